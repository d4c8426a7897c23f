/*
 * Fills a rectangle in which one side, chosen by position, is replaced by a quadratic curve
 * bulging outward. The curve's ends are pulled in from that edge by distance, and its control
 * point lies the same distance beyond the edge, so the curve just touches the edge at its
 * midpoint. onDraw rebuilds the path from the current size on every draw, and each setter changes
 * the side, inset or color and then requests a redraw.
 */
package com.selritor.pksitinerary.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;

import com.selritor.pksitinerary.utils.DpToPxTool;

public class RZRectRoundView extends View {
    /**
     * Which side is curved, one of TOP, LEFT, RIGHT or BOTTOM; init sets BOTTOM.
     */
    private int position;
    private Paint mPaint;
    private Path mPath;
    /**
     * Inset of the curve's ends from the curved edge, holding the result of DpToPxTool.Dp2px; init
     * uses 20.
     */
    private int distance;

    public static final int TOP = 1;
    public static final int LEFT = 2;
    public static final int RIGHT = 3;
    public static final int BOTTOM = 4;

    public RZRectRoundView(Context context) {
        this(context,null);
    }

    public RZRectRoundView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RZRectRoundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RZRectRoundView(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context){
        position = BOTTOM;

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setDither(true);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaint.setColor(Color.parseColor("#bdbdbd"));

        mPath = new Path();

        distance = DpToPxTool.Dp2px(context,20);
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final int width = getWidth();
        final int height = getHeight();

        // Reset so segments from earlier draws do not pile up in the path.
        mPath.reset();

        // Any value other than the four constants matches no case, so nothing is drawn.
        switch (position){
            case TOP:
                mPath.moveTo(0,height);
                mPath.lineTo(0,distance);
                mPath.quadTo(width/2,-distance,width,distance);
                mPath.lineTo(width,height);
                mPath.close();

                canvas.drawPath(mPath,mPaint);
                break;
            case LEFT:
                mPath.moveTo(width,height);
                mPath.lineTo(distance,height);
                mPath.quadTo(-distance,height/2,distance,0);
                mPath.lineTo(width,0);
                mPath.close();

                canvas.drawPath(mPath,mPaint);
                break;
            case RIGHT:
                mPath.moveTo(0,0);
                mPath.lineTo(width - distance,0);
                mPath.quadTo(width + distance,height/2,width - distance,height);
                mPath.lineTo(0,height);
                mPath.close();

                canvas.drawPath(mPath,mPaint);
                break;
            // Example: height 200 and distance 40 put the ends at y 160 and the control at y 240;
            // a quadratic's midpoint is a quarter of each end plus half the control, 40 + 120 + 40
            // = 200, so the curve meets the bottom edge at x = width/2.
            case BOTTOM:
                mPath.moveTo(0,0);
                mPath.lineTo(0,height - distance);
                mPath.quadTo(width/2,height + distance,width,height - distance);
                mPath.lineTo(width,0);
                mPath.close();

                canvas.drawPath(mPath,mPaint);
                break;
        }
    }

    @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Takes the value before Dp2px, as init's 20 does, and stores the converted result.
     */
    public void setDistance(int distance) {
        this.distance = DpToPxTool.Dp2px(getContext(),distance);
        postInvalidate();
    }

    /**
     * Any int is stored unchecked; values outside the four constants leave onDraw drawing nothing.
     */
    public void setPosition(int position){
        this.position = position;
        postInvalidate();
    }

    public void setRectRoundColor(@ColorInt int color){
        mPaint.setColor(color);
        postInvalidate();
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse, leaving the
     * color unchanged.
     */
    public void setRectRoundColor(String sColor){
        mPaint.setColor(Color.parseColor(sColor));
        postInvalidate();
    }

}
