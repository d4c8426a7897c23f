/*
 * Draws a loading spinner: a translucent dark rounded square with three concentric arcs that turn
 * at different speeds and directions. A ValueAnimator repeating every 90 ms drives it: each repeat
 * advances the three start angles in changeRange and requests a redraw, and onDraw reads those
 * angles to place the arcs. Visibility and animator state move together: start shows a GONE view
 * and runs the animator, stop cancels it and hides the view, and attach and detach resume or
 * cancel it. The color, stroke and corner setters change paints or fields and redraw.
 */
package com.selritor.pksitinerary.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import java.lang.reflect.Method;

public class RZLoadingView extends View{

    /**
     * Paints for the outer, center and inner arcs and the background; init gives each arc paint a
     * 7-pixel stroke with round caps.
     */
    private Paint mPaintO;
    private Paint mPaintC;
    private Paint mPaintI;
    private Paint mPaintB;//Background
    /**
     * Bounds for each shape, rebuilt on every draw around the view's center so they follow size
     * changes.
     */
    private RectF rectF_O;
    private RectF rectF_C;
    private RectF rectF_I;
    private RectF rectF_B;//Background
    /**
     * Start angles in degrees for the three arcs, stepped once per animator repeat by changeRange.
     */
    private float degressO;
    private float degressC;
    private float degressI;
    /**
     * Half side lengths of each shape's bounding square, measured from the center; the
     * background's 65 gives a 130-pixel square, the same as the minimum size in onMeasure.
     */
    private float rangeO;
    private float rangeC;
    private float rangeI;
    private float rangeB;
    private float roundCornerRadius;

    private ValueAnimator animator;

    public RZLoadingView(Context context) {
        super(context);
        init();
    }

    public RZLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RZLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RZLoadingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Moves the outer arc forward 40 degrees, the center arc back 30 and the inner arc forward 20
     * per call, keeping each within 0 to 360. The outer angle runs 0, 40 ... 320, then 360 is
     * reset to 0, repeating every nine calls; the center angle starts at 0, so the first call
     * gives -30, which wraps to 360, then counts down 330, 300 ... 0 and wraps again.
     */
    private void changeRange() {
        degressO += 40f;
        degressC -= 30f;
        degressI += 20f;
        if (degressO >= 360f){
            degressO = 0f;
        }
        if (degressC <= 0f){
            degressC = 360f;
        }
        if (degressI >= 360f){
            degressI = 0f;
        }
    }

    private void init() {
        //mPaintO
        mPaintO = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintO.setDither(true);
        mPaintO.setStrokeCap(Paint.Cap.ROUND);
        mPaintO.setStrokeJoin(Paint.Join.ROUND);
        mPaintO.setStrokeWidth(7f);
        mPaintO.setColor(Color.WHITE);
        mPaintO.setStyle(Paint.Style.STROKE);
        //mPaintC
        mPaintC = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintC.setDither(true);
        mPaintC.setStrokeCap(Paint.Cap.ROUND);
        mPaintC.setStrokeJoin(Paint.Join.ROUND);
        mPaintC.setStrokeWidth(7f);
        mPaintC.setColor(Color.parseColor("#d9d9d9"));
        mPaintC.setStyle(Paint.Style.STROKE);
        //mPaintI
        mPaintI = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintI.setDither(true);
        mPaintI.setStrokeCap(Paint.Cap.ROUND);
        mPaintI.setStrokeJoin(Paint.Join.ROUND);
        mPaintI.setStrokeWidth(7f);
        mPaintI.setColor(Color.parseColor("#b3b3b3"));
        mPaintI.setStyle(Paint.Style.STROKE);
        //mPaintB
        mPaintB = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintB.setDither(true);
        mPaintB.setARGB(178,0,0,0);
        mPaintB.setStyle(Paint.Style.FILL_AND_STROKE);

        rectF_O = new RectF();
        rectF_C = new RectF();
        rectF_I = new RectF();
        rectF_B = new RectF();

        degressO = 0f;
        degressC = 0f;
        degressI = 0f;
        rangeO = 55f;
        rangeC = 35f;
        rangeI = 15f;
        rangeB = 65f;
        roundCornerRadius = 15f;

        // Starts hidden; start() treats GONE as meaning the spinner is not yet running.
        setVisibility(GONE);

        // Setting a listener makes the view clickable, so taps on the spinner are consumed here
        // instead of reaching views beneath it.
        setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {

            }
        });

        // Repeats without end on a 90 ms cycle; the animated value is never read, only the repeat
        // callback matters.
        animator = ValueAnimator.ofFloat(0,1f);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.setRepeatCount(-1);
        animator.setDuration(90);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation)
            {

            }

            @Override
            public void onAnimationEnd(Animator animation)
            {

            }

            @Override
            public void onAnimationCancel(Animator animation)
            {

            }

            @Override
            public void onAnimationRepeat(Animator animation)
            {
                // Each repeat steps the angles and asks for a redraw, which postInvalidate allows
                // from any thread.
                changeRange();
                postInvalidate();
            }
        });

    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Integer center of the view; every shape is a square around it, so a view larger than 130
        // pixels keeps the spinner in the middle.
        int width = (int) getWidth()/2;
        int height = (int) getHeight()/2;

        rectF_B.set(width - rangeB, height - rangeB, width + rangeB, height + rangeB);
        canvas.drawRoundRect(rectF_B,roundCornerRadius,roundCornerRadius,mPaintB);

        rectF_O.set(width - rangeO, height - rangeO, width + rangeO, height + rangeO);
        rectF_C.set(width - rangeC, height - rangeC, width + rangeC, height + rangeC);
        rectF_I.set(width - rangeI, height - rangeI, width + rangeI, height + rangeI);

        // Arcs are not joined to the center and sweep 80, 60 and 40 degrees from their current
        // start angles, so the rings differ in length as well as speed.
        canvas.drawArc(rectF_O, degressO, 80f, false, mPaintO);
        canvas.drawArc(rectF_C, degressC, 60f, false, mPaintC);
        canvas.drawArc(rectF_I, degressI, 40f, false, mPaintI);

    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int minSize = 130;

        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);

        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);

        // Exact sizes are kept but raised to at least 130; an AT_MOST side becomes 130 whatever
        // its limit, and any other combination, UNSPECIFIED included, gives 130 by 130. For
        // example, EXACTLY 100 by EXACTLY 300 measures as 130 by 300.
        if (wMode == MeasureSpec.EXACTLY && hMode == MeasureSpec.EXACTLY){
            setMeasuredDimension(wSize < minSize ? minSize : wSize
                    , hSize < minSize ? minSize : hSize);
        }else if (wMode == MeasureSpec.EXACTLY && hMode == MeasureSpec.AT_MOST){
            setMeasuredDimension(wSize, minSize);
        }else if (wMode == MeasureSpec.AT_MOST && hMode == MeasureSpec.EXACTLY){
            setMeasuredDimension(minSize, hSize);
        }else {
            setMeasuredDimension(minSize, minSize);
        }

    }

    /**
     * Expects at least three entries in outer, center, inner order; a shorter array throws
     * ArrayIndexOutOfBoundsException after the entries it does hold are applied, and no redraw is
     * posted.
     */
    public void setAllColors(int[] colors){
        mPaintO.setColor(colors[0]);
        mPaintC.setColor(colors[1]);
        mPaintI.setColor(colors[2]);
        postInvalidate();
    }

    public void setCenterCOlor(int color){
        mPaintC.setColor(color);
        postInvalidate();
    }

    public void setInnerColor(int color){
        mPaintI.setColor(color);
        postInvalidate();
    }

    public void setOutterColor(int color){
        mPaintO.setColor(color);
        postInvalidate();
    }


    /**
     * Only the background fill changes; each component runs from 0 to 255, and the default is
     * black at alpha 178.
     */
    public void setRoundBackground(int a, int r, int g, int b) {
        mPaintB.setARGB(a, r, g, b);
        postInvalidate();
    }

    public void setRoundCornerRadius(float roundCornerRadius) {
        this.roundCornerRadius = roundCornerRadius;
        postInvalidate();
    }

    /**
     * Values above 10 become 10 and values at or below 0 become 1, for the three arc paints only:
     * 12 becomes 10, -3 becomes 1, 5 is kept.
     */
    public void setStrokeWidth(float strokeWidth) {
        if (strokeWidth > 10f) {
            strokeWidth = 10f;
        }else if (strokeWidth <= 0f) {
            strokeWidth = 1f;
        }
        mPaintO.setStrokeWidth(strokeWidth);
        mPaintC.setStrokeWidth(strokeWidth);
        mPaintI.setStrokeWidth(strokeWidth);
        postInvalidate();
    }

    public void start(){
        // Acts only when the view is GONE and the animator is idle, so repeated calls do not
        // restart it; a view made INVISIBLE elsewhere is not started here.
        if (getVisibility() == View.GONE && !animator.isStarted()){
            setVisibility(View.VISIBLE);
            // With system animations turned off, set a duration scale through the hidden API so the spinner still runs
            float durationScale = Settings.Global.getFloat(getContext().getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 0.0f);
            // A missing setting also reads as 0.0 through the default argument. setDurationScale
            // is static, hence the null receiver, so the 0.5 scale applies to other ValueAnimators
            // as well and turns each 90 ms cycle into 45 ms; if the lookup fails the error is only
            // printed and the animator starts anyway.
            if (durationScale == 0.0f) {
                try {
                    Method method = ValueAnimator.class.getMethod("setDurationScale",new Class[]{float.class});
                    method.invoke(null,0.5f);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            animator.start();
        }
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes a visible spinner on reattach, since onDetachedFromWindow cancels the animator.
        if (getVisibility() == View.VISIBLE && !animator.isStarted()){
            animator.start();
        }
    }

    @Override protected void onDetachedFromWindow() {
        // Cancelled before super so the repeat callback stops requesting redraws for a detached
        // view.
        animator.cancel();
        super.onDetachedFromWindow();
    }

    public void stop(){
        // Only a visible view is affected, so a second stop does nothing; cancelling before hiding
        // stops further redraw requests.
        if (getVisibility() == View.VISIBLE){
            animator.cancel();
            setVisibility(View.GONE);
        }
    }
}
