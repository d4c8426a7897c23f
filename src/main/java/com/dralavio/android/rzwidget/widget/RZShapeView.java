/*
 * Image view that shows its image only where its background is opaque: the background, rasterized
 * to a bitmap, is drawn into an offscreen layer and the image is drawn over it with SRC_IN. The
 * image setters refresh both bitmaps through updateBitmaps, onMeasure records the measured size,
 * and onDraw scales both bitmaps to a square of the shorter side before compositing. A background
 * must be set before any image setter, since updateBitmaps throws without one.
 */
package com.dralavio.android.rzwidget.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 自定义View：显示形状图像
 */
public class RZShapeView extends AppCompatImageView {

    private static final String TAG = RZShapeView.class.getSimpleName();
    private static final ScaleType DEFAULT_SCALE_TYPE = ScaleType.CENTER_INSIDE;
    private static final Bitmap.Config DEFAULT_CONFIG = Bitmap.Config.ARGB_8888;
    /**
     * SRC_IN keeps source pixels only where the destination already has alpha, scaled by that
     * alpha; this cuts the image to the background's shape.
     */
    private static final Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

    private Bitmap backgroundBitmap;
    private Bitmap foregroundBitmap;
    private Paint paint;

    private int viewWidth;
    private int viewHeight;

    public RZShapeView(Context context) {
        this(context, null);
    }

    public RZShapeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RZShapeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The bitmaps in onDraw are drawn at the canvas origin, so their placement does not follow
        // this scale type.
        super.setScaleType(DEFAULT_SCALE_TYPE);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);   // 设置抗锯齿
        paint.setDither(true);                      // 设置抖动
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 获取View测量大小
        viewWidth = getMeasuredWidth();
        // These are the sizes super actually measured, not the sizes offered by the parent's
        // measure specs.
        viewHeight = getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 图片为空不绘制
        if (backgroundBitmap == null || foregroundBitmap == null) {
            // Either bitmap being null, including when no image is set, skips drawing entirely.
            return;
        }

        // 1.创建图层
        int layer = canvas.saveLayer(0f, 0f,
                viewWidth, viewHeight, paint, Canvas.ALL_SAVE_FLAG);

        // 2.绘制掩盖层，并获取较小边长作为背景和遮盖层的宽高
        int diameter = Math.min(viewWidth, viewHeight);
        // Both are stretched to diameter x diameter, e.g. 200x200 in a 300x200 view, regardless of
        // their aspect ratio, and drawn at the top-left; the fields are replaced, so later draws
        // scale the already scaled copies.
        backgroundBitmap = Bitmap.createScaledBitmap(backgroundBitmap, diameter, diameter, false);
        foregroundBitmap = Bitmap.createScaledBitmap(foregroundBitmap, diameter, diameter, false);
        canvas.drawBitmap(backgroundBitmap, 0, 0, paint);

        // 3.绘制原图层
        paint.setXfermode(xfermode);
        // Drawn inside the layer saved above, so SRC_IN composites against the background only,
        // not against what is already on the view's canvas.
        canvas.drawBitmap(foregroundBitmap, 0, 0, paint);
        // Cleared so the background drawn on the next pass is not itself composited with SRC_IN.
        paint.setXfermode(null);

        // 4.恢复绘制图层
        canvas.restoreToCount(layer);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        updateBitmaps();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateBitmaps();
    }

    @Override
    public void setImageResource(@DrawableRes int resId) {
        super.setImageResource(resId);
        updateBitmaps();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        updateBitmaps();
    }

    private void updateBitmaps() {
        // 1.获取设置背景图（掩盖层）
        if (getBackground() == null) {
            // Thrown from inside the image setters, so the background must be assigned before any
            // of them is called.
            throw new IllegalArgumentException("You should assign a background.");
        }
        backgroundBitmap = drawableToBitmap(getBackground());

        // 2.获取原图
        foregroundBitmap = drawableToBitmap(getDrawable());

        // 3.重绘
        invalidate();
    }

    /**
     * Drawable 转 bitmap
     * @return bitmap 源图像素化bitmap
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        // The test is on the view's image, not the argument: with no image set the background
        // converts to null too, and onDraw draws nothing.
        if (getDrawable() == null) {
            return null;
        }

        // 直接返回背景显示图片
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        try {
            // 生成对应像素的bitmap格式
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(), DEFAULT_CONFIG);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (Exception e) {                // 创建bitmap失败时返回null
            e.printStackTrace();
            return null;
        }
    }
}
