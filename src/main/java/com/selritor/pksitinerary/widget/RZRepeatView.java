/*
 * Shows a set of local or remote images as pages of a ViewFlipper that turns every 3 seconds, and
 * draws a row of dots near the bottom edge with the current page's dot filled. An addItemView
 * overload fills the pages and sets totleCount. startRepeat then starts both the flipper and a
 * self-reposting task that moves currentIndex in step with it, and stopRepeat or detaching stops
 * both. Touches go through a GestureDetector: a press halts the cycle, a fling turns the page and
 * restarts it, and a tap reports the shown page to the click listener.
 */
package com.selritor.pksitinerary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.List;

public class RZRepeatView extends ViewFlipper {

    /**
     * Values for setIndicatorPos; dispatchDraw puts the dots at the left for LEFT, centered for
     * CENTER, and at the right for any other value.
     */
    public static final int LEFT = 11;
    public static final int CENTER = 12;
    public static final int RIGHT = 13;

    /**
     * Selects in instanceImgView between loading a drawable resource id and loading a URL through
     * Glide.
     */
    private static final int SOURCE_LOCAL = 0x1;
    private static final int SOURCE_NETWORK = 0x2;

    private static final String TAG = "RZRepeatView";

    // 定时器
    private Handler handlerFlipper;

    // 滑动监听器。
    private GestureDetector mGestureDetector;

    // 计时器
    private Handler handlerAuto;

    // 定时器任务
    private Runnable autoIndicator = new Runnable() {
        @Override
        public void run() {
            // Advances the dot with wraparound, so with totleCount 3 it goes 0, 1, 2, 0, and then
            // redraws. The message to handlerAuto posts this task again 3000 ms later, so it keeps
            // repeating until removed from handlerFlipper.
            currentIndex++;
            if (currentIndex == totleCount)
                currentIndex = 0;
            invalidate();
            handlerAuto.sendEmptyMessage(currentIndex);
        }
    };

    /**
     * Index of the filled dot; it follows the flipper on its own timer and is reset from
     * getDisplayedChild after each manual page change.
     */
    private int currentIndex = 0;
    /**
     * Item count from the last addItemView call; autoIndicator wraps the index at it and
     * dispatchDraw sizes the dot row from it.
     */
    private int totleCount;
    private Paint mPaint;
    /**
     * Values are in pixels: dot centers sit 3 radii apart, and the row is divider * 1.5 = 24 px
     * above the bottom.
     */
    private float radius = 8;
    private float divider = 8 * 2;
    private int indicatorColor = Color.LTGRAY;
    private int indicatorPos = CENTER;
    private RZRepeatView.OnRZRepearViewClickListener listener;

    public RZRepeatView(Context context) {
        this(context, null);
    }

    public RZRepeatView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setDither(true);
        mPaint.setColor(indicatorColor);
        mPaint.setStrokeWidth(2);

        // Same 3000 ms as the autoIndicator delay, so pages and dots change together.
        setFlipInterval(3000);

        // A Handler made with no argument is bound to the looper of the constructing thread, so
        // both handlers run their work on that thread.
        handlerFlipper = new Handler();

        handlerAuto = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                handlerFlipper.postDelayed(autoIndicator, 3000);
            }
        };

        mGestureDetector  = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener(){

            // Returning true claims the gesture, so the later fling and tap events reach this
            // listener. The cycle stays stopped until a fling with more than one page or
            // startRepeat restarts it.
            public boolean onDown(MotionEvent e) {
                // 获取焦点，并停止自动滑动
                stopFlipping();// 关闭自动滑动
                handlerFlipper.removeCallbacks(autoIndicator);// 停止自动滚动的线程
                return true;
            }

            public boolean onFling(MotionEvent e1, MotionEvent e2,
                                   float velocityX, float velocityY) {
                // 手指离开时，如果是向右快速划动，显示前一页。
                // 如果是向左快速划动，显示后一页。
                if (e1.getX() < e2.getX()
                        && Math.abs(velocityX) > 50) {
                    showPrevious();
                }
                if (e1.getX() > e2.getX()
                        && Math.abs(velocityX) > 50) {
                    showNext();
                }
                // 刷新界面
                currentIndex = getDisplayedChild();
                invalidate();
                // onDown stopped flipping, so restart it from the page now shown.
                if (totleCount > 1) {
                    startFlipping();
                    handlerFlipper.postDelayed(autoIndicator, 3000);
                }
                return true;
            }


            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // The index passed is the child displayed at the moment of the tap.
                if (listener != null){
                    listener.onRZRepearViewClick(RZRepeatView.this ,getDisplayedChild());
                }
                return true;
            }
        });
    }

    /**
     * 提供本地图片集合
     * @param repeatList
     */
    public void addItemView(int[] repeatList){
        // Empty input leaves pages and totleCount unchanged. Unlike the List overload, the array
        // overloads append to any pages already present.
        if(repeatList.length == 0){
            return;
        }

        for (int resId : repeatList){
            addView(instanceImgView(resId ,null ,SOURCE_LOCAL));
        }
        totleCount = repeatList.length;
        invalidate();
    }

    public void addItemView(List<String> repeatList){
        if(repeatList.size() == 0){
            return;
        }

        // Stops the cycle before clearing the old pages; startRepeat must be called again
        // afterwards.
        if(getChildCount() > 0){
            stopRepeat();
            removeAllViews();
        }

        for(int i = 0 ; i < repeatList.size(); i++){
            addView(instanceImgView(0 ,repeatList.get(i) ,SOURCE_NETWORK));
        }
        totleCount = repeatList.size();
        invalidate();
    }

    public void addItemView(String[] repeatList){
        if(repeatList.length == 0){
            return;
        }

        for (String url : repeatList){
            addView(instanceImgView(0 ,url ,SOURCE_NETWORK));
        }
        totleCount = repeatList.length;
        invalidate();
    }

    /**
     * Builds one center-cropped page. SOURCE_LOCAL uses only resId; any other source uses only
     * imgUrl, loaded with a cross-fade.
     */
    private ImageView instanceImgView(@Nullable int resId ,@Nullable String imgUrl , int source){
        ImageView iv = new ImageView(getContext());
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if(source == SOURCE_LOCAL){
            iv.setImageResource(resId);
        }else{
            Glide.with(getContext()).load(imgUrl).transition(
                    new DrawableTransitionOptions().crossFade()).into(iv);
        }
        return iv;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float startX = 0;
        int childCount = getChildCount();
        // Dots appear only with two or more children. The current one is filled and the rest are
        // drawn as 2 px outlines.
        if (childCount > 1) {
            for(int i= 0 ; i<childCount ; i++){
                if (i==currentIndex) {
                    mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                } else {
                    mPaint.setStyle(Paint.Style.STROKE);
                }

                if (indicatorPos == LEFT){
                    startX = divider * 1.5f;
                }else if(indicatorPos == CENTER){
                    // Centers a row 3 * radius * totleCount wide. With width 720, radius 8 and 3
                    // items, startX = 360 - 36 = 324, giving centers at 324, 348 and 372.
                    // getWidth()/2 is integer division.
                    startX = getWidth()/2 - (2 * radius * totleCount + (radius * totleCount * 1.0f)) / 2;
                }else{
                    // Right-aligns the same row: with width 720 and 3 items, startX = 720 - 72 =
                    // 648.
                    startX = getWidth() - (2 * radius * totleCount + (radius * totleCount * 1.0f));
                }

                float cx = radius * i * 3 + startX;
                float cy = getHeight() - divider * 1.5f;
                canvas.drawCircle(cx, cy, radius, mPaint);
            }
        }
    }

    public int getIndicatorColor() {
        return indicatorColor;
    }

    public int getIndicatorPos() {
        return indicatorPos;
    }

    public void nextImg() {
        showNext();
        currentIndex = getDisplayedChild();
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the pending autoIndicator task so it stops reposting itself once the view leaves
        // the window.
        stopRepeat();
    }

    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes to the gesture detector, and since onDown returns true each press is
        // consumed here.
        return mGestureDetector .onTouchEvent(event);
    }

    public void prevImg() {
        showPrevious();
        currentIndex = getDisplayedChild();
        invalidate();
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        mPaint.setColor(indicatorColor);
        invalidate();
    }

    public void setIndicatorPos(int pos){
        this.indicatorPos = pos;
        invalidate();
    }

    public void setOnRZRepearViewClickListener(RZRepeatView.OnRZRepearViewClickListener listener){
        this.listener = listener;
    }

    /**启动轮播图**/
    public void startRepeat(){
        // Does nothing while already flipping or with fewer than two items. Otherwise it resets
        // the page and the dot to 0 so both timers start aligned.
        if(!isFlipping() && totleCount > 1){
            this.currentIndex = 0;
            setDisplayedChild(0);
            startFlipping();
            handlerFlipper.postDelayed(autoIndicator, 3000);
        }
    }

    /**停止轮播图**/
    public void stopRepeat(){
        if(isFlipping()){
            stopFlipping();// 关闭自动滑动
            handlerFlipper.removeCallbacks(autoIndicator);// 停止自动滚动的线程
        }
    }

    public interface OnRZRepearViewClickListener{
        void onRZRepearViewClick(RZRepeatView rzRepeatView, int index);
    }
}
