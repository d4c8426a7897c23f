/*
 * Image view that paints its drawable through a BitmapShader, either as a circle with an optional
 * solid or linear-gradient ring or as a rounded rectangle. Each image setter, setPadding and
 * onSizeChanged funnel into updateShader, which rasterizes the drawable, scales the shader, sizes
 * the square image and border rectangles, and recomputes radius and gradient. onDraw only reads
 * that cached state. Styled attributes are read once in initAttributes. The property setters
 * change fields or the border paint and then only invalidate, without recomputing geometry. The
 * gradient direction comes from matching gradientStartType against the private GRADIEN_ codes.
 */
package com.dralavio.android.rzwidget.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.dralavio.android.rzwidget.R;

public class RZCircleView extends AppCompatImageView {

    private static final String TAG = RZCircleView.class.getSimpleName();
    /**
     * Pixel format for bitmaps rasterized from non-bitmap drawables; ARGB_8888 keeps an alpha
     * channel, so transparent areas of such drawables stay transparent in the shader.
     */
    private static final Bitmap.Config DEFAULT_CONFIG = Bitmap.Config.ARGB_8888;

    /**
     * ShapeType
     */
    private int shapeType = -1;

    /**
     * 边框画笔色
     */
    private int borderColor = Color.BLACK;

    /**
     * 边框画笔宽
     */
    private int borderWidth = 0;

    /**
     * 圆角矩形圆角半径
     */
    private int rectRadius;

    /**
     * 是否使用线性渐变色
     */
    private boolean linearGradient = false;

    /**
     * 渐变色数组
     */
    private int[] gradientColors = new int[]{0xFFFF6666, 0xFFFF9966, 0xFFFFFF66};

    /**
     * 渐变色开始点
     * <p>
     * GRADIEN_BOTTOM_LEFT：画板左下角
     * GRADIEN_LEFT：左边界中心
     * GRADIEN_TOP_LEFT：画板左上角
     * GRADIEN_TOP：中间上边界
     * GRADIEN_TOP_RIGHT：画板右上角
     * GRADIEN_RIGHT：右边界中心
     * GRADIEN_BOTTOM_RIGHT：画板右下角
     * GRADIEN_BOTTOM：底边界中心
     * </p>
     */
    public int gradientStartType = 2147483646;

    /**
     * 图片显示矩形
     */
    private RectF imageRect;

    /**
     * 边框显示矩形
     */
    private RectF borderRect;

    /**
     * 渐变色显示矩形
     */
    private RectF gradientRect;

    /**
     * 内部图片画笔
     */
    private Paint imagePaint;

    /**
     * 边框画笔
     */
    private Paint borderPaint;

    /**
     * 显示源图像素化后的bitmap数据
     */
    private Bitmap bitmap;

    /**
     * 变形矩阵
     */
    private Matrix shaderMatrix;

    /**
     * 圆圈半径
     */
    private int radius;

    /**
     * 线性渐变对象
     */
    private LinearGradient gradient;

    /* ------------------------------- 构造方法 ------------------------------- */

    public RZCircleView(Context context) {
        // Delegates through the three-argument constructor so every construction path runs
        // initAttributes.
        this(context, null);
    }

    public RZCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RZCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs after super, so any setter call arriving while the superclass constructor runs
        // finds the paints, rectangles and matrix not yet created; updateShader's zero-size early
        // return keeps those calls from reaching them.
        initAttributes(context, attrs, defStyleAttr);
    }

    /**
     * 初始化所有属性
     *
     * @param context      上下文
     * @param attrs        属性
     * @param defStyleAttr 默认的样式
     */
    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // Reads the RZCircleView styleable from the XML attributes and defStyleAttr; the
        // TypedArray must be recycled, as done below, once every value has been copied out.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RZCircleView, defStyleAttr, 0);
        borderColor = array.getColor(R.styleable.RZCircleView_rz_borderColor, Color.BLACK);
        borderWidth = array.getDimensionPixelSize(R.styleable.RZCircleView_rz_borderWidth, 0);
        // The default corner radius is 15dp in pixels, e.g. 30 at density 2.0 (15 * 2.0 + 0.5 =
        // 30.5, truncated to 30).
        rectRadius = array.getDimensionPixelSize(R.styleable.RZCircleView_rz_rectRadius, dpToPx(15));
        // -1 is the circle shape; any other value selects the rounded rectangle in onDraw.
        shapeType = array.getInt(R.styleable.RZCircleView_rz_shapeType, -1);
        array.recycle();

        imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        imagePaint.setDither(true);   // 防抖动,可让位图更加清晰、
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setDither(true);
        // STROKE makes drawCircle paint only a ring of borderWidth centred on the given radius,
        // which onDraw relies on when it insets the border radius by half the width.
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(borderColor);

        // Allocated once here and mutated in place by updateShader and updateGradient, so drawing
        // needs no new rectangles or matrices.
        imageRect = new RectF();
        borderRect = new RectF();
        gradientRect = new RectF();
        shaderMatrix = new Matrix();
    }

    /* ------------------------------- 核心方法 ------------------------------- */

    /**
     * 当view的大小发生改变
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size changes the shader scale, the square side and the radius, so all cached
        // geometry is rebuilt.
        updateShader();                 // 更新图片
    }

    /**
     * 绘制
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Both guards are needed: a drawable can exist while bitmap is null when drawableToBitmap
        // failed to rasterize it.
        if (getDrawable() == null) {
            return;                     // 图片为空时不进行绘制
        }
        if (bitmap == null) {
            return;                     // bitmap为空时不进行绘制
        }

        // Only -1 draws a circle with a border; every other value, including -2, draws the rounded
        // rectangle with no border.
        switch (shapeType) {
            case -1:
                // 先绘制内部显示图片
                canvas.drawCircle(imageRect.centerX(), imageRect.centerY(),
                        radius, imagePaint);
                // 再绘制边框
                if (borderWidth > 0) {
                    // 绘制渐变色
                    if (linearGradient) {
                        // The shader is reassigned on every draw, so toggling linearGradient takes
                        // effect at the next invalidate.
                        borderPaint.setShader(gradient);
                    } else {
                        borderPaint.setShader(null);
                    }
                    // A stroke straddles its path, so the radius is inset by half the width to
                    // keep the ring inside borderRect: side 200 and width 10 give radius 95,
                    // painting from 90 to 100 out from the centre.
                    canvas.drawCircle(borderRect.centerX(), borderRect.centerY(),
                            (borderRect.width() - borderWidth) / 2.0f, borderPaint);
                }
                break;
            default:
                // Both corner radii are rectRadius in pixels; imageRect is the square or, for -2,
                // the whole view.
                canvas.drawRoundRect(imageRect, rectRadius, rectRadius, imagePaint);
                break;
        }
    }

    /* ------------------------------- 核心方法 ------------------------------- */

    @Override
    public void setImageBitmap(Bitmap bm) {
        // Each image setter calls super first so getDrawable inside updateShader already returns
        // the new image.
        super.setImageBitmap(bm);
        updateShader();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateShader();
    }

    @Override
    public void setImageResource(@DrawableRes int resId) {
        super.setImageResource(resId);
        updateShader();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        updateShader();
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        // Padding changes the radius computed in updateRadius, so the shader state is rebuilt as
        // well.
        updateShader();
    }


    /**
     * 更新Shader
     * 根据BitmapShader变形相应的bitmap使其适应控件大小
     * <p>
     * 1)使用drawableToBitmap()方法将Drawable转化成bitmap对象
     * 2)利用bitmap生成BitmapShader，源图大于控件时按比例缩小
     * 3)shaderMatrix作用：通过BitmapShader.setLocalMatrix(shaderMatrix)对bitmap进行缩放
     */
    private void updateShader() {
        // 1.使用原图生成bitmap数据
        bitmap = drawableToBitmap(getDrawable());
        // Before first layout both sizes are 0: the bitmap is cached but imagePaint and
        // shaderMatrix are not touched, and onSizeChanged repeats the work once real sizes exist.
        // Only both sides zero stops here; a view with a single zero side continues.
        if (getWidth() == 0 && getHeight() == 0) {
            return;
        }

        // 2.bitmap空判断
        if (bitmap == null) {
            // imagePaint keeps its previous shader, but onDraw returns early because bitmap is
            // null.
            invalidate();
            return;
        }

        // 3.源图宽高大于等于控件宽高时缩小，否则缩放系数为1
        int vWidth = getWidth();
        int vHeight = getHeight();                          // 控件宽高
        float vScaleX = 1.0f;
        float vScaleY = 1.0f;

        float bmWidth = bitmap.getWidth();                  // 源图宽高
        float bmHeight = bitmap.getHeight();
        shaderMatrix.set(null);
        // Each axis is scaled on its own and only shrunk, never enlarged: a 400x200 bitmap in a
        // 200x200 view gets scaleX 0.5 and scaleY 1.0 (200 >= 200 gives 200/200), so the aspect
        // ratio is not kept.
        if (bmWidth >= vWidth) {
            vScaleX = vWidth * 1.0f / bmWidth;                // 缩小
        }
        if (bmHeight >= vHeight) {
            vScaleY = vHeight * 1.0f / bmHeight;
        }

        // 4.根据原图的bitmap对象生成bitmapShader
        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // The local matrix maps the bitmap from the view's top-left origin; with CLAMP, areas
        // beyond the scaled bitmap repeat its edge pixels.
        shaderMatrix.setScale(vScaleX, vScaleY);            // 设置缩放比例
        bitmapShader.setLocalMatrix(shaderMatrix);          // 通过bitmapShader作相对变换填充到画布模型
        imagePaint.setShader(bitmapShader);                 // 添加如画笔

        // 5.视图宽高取最小边作为形状边长
        int vShapeSize = Math.min(vWidth, vHeight);

        // 6.创建显示图像矩阵和边框矩阵
        imageRect.set(0, 0, vShapeSize, vShapeSize);
        // -2 widens the image rectangle to the whole view for the rounded-rectangle branch;
        // borderRect stays square because only the circle branch draws it.
        if (shapeType == -2) {
            imageRect.set(0, 0, vWidth, vHeight);
        }
        borderRect.set(0, 0, vShapeSize, vShapeSize);

        // 7.更新半径和渐变器
        updateRadius();                                 // 更新圆形半径
        // updateGradient reads borderRect, so it must run after borderRect is set above.
        updateGradient();                               // 更细渐变器

        // 8.进行绘制
        invalidate();
    }

    /**
     * Drawable 转 bitmap
     *
     * @return bitmap 源图像素化bitmap
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        // Null comes back for a null drawable and when rasterizing fails; callers treat null as
        // nothing to draw.
        if (drawable == null) {
            return null;
        }

        if (drawable instanceof BitmapDrawable) {
            // Returns the drawable's own bitmap at its pixel size, not a copy sized to the
            // drawable's bounds.
            return ((BitmapDrawable) drawable).getBitmap();             // 直接返回bitmap对象
        }

        // Drawables with no intrinsic size report -1, e.g. a ColorDrawable, and createBitmap
        // throws IllegalArgumentException for a non-positive side; the catch turns that into null.
        try {
            // 生成对应像素的bitmap格式
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(), DEFAULT_CONFIG);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (Exception e) {                                        // 创建bitmap失败时返回null
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 更新Radius半径
     */
    private void updateRadius() {
        // Unlike imageRect and borderRect, the radius excludes padding: width 300 and height 200
        // with 10 px on every side give 280/2 = 140 and 180/2 = 90, so radius is 90.
        int vCanvasWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int vCanvasHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Integer halving drops a remainder, so an inner side of 181 gives 90.
        radius = Math.min(vCanvasWidth / 2, vCanvasHeight / 2);
    }

    /**
     * 更新线性渐变器
     */
    private void updateGradient() {
        // gradientRect holds the start point in left/top and the end point in right/bottom, not a
        // sorted rectangle; RectF.set keeps the order given, so BOTTOM_RIGHT runs from (width,
        // height) to (0, 0).
        switch (gradientStartType) {
            case GRADIEN_BOTTOM_RIGHT:
                gradientRect.set(borderRect.width(), borderRect.height(), 0, 0);
                break;
            case GRADIEN_BOTTOM:
                gradientRect.set(borderRect.width() / 2.0f, borderRect.height(),
                        borderRect.width() / 2.0f, 0);
                break;
            case GRADIEN_BOTTOM_LEFT:
                gradientRect.set(0, borderRect.height(), borderRect.width(), 0);
                break;
            case GRADIEN_RIGHT:
                gradientRect.set(borderRect.width(), borderRect.height() / 2.0f,
                        0, borderRect.height() / 2.0f);
                break;
            case GRADIEN_LEFT:
                gradientRect.set(0, borderRect.height() / 2.0f, borderRect.width(),
                        borderRect.height() / 2.0f);
                break;
            case GRADIEN_TOP_RIGHT:
                gradientRect.set(borderRect.width(), 0, 0, borderRect.height());
                break;
            case GRADIEN_TOP:
                gradientRect.set(borderRect.width() / 2, 0,
                        borderRect.width() / 2, borderRect.height());
                break;
            case GRADIEN_TOP_LEFT:
                gradientRect.set(0, 0, borderRect.width(), borderRect.height());
                break;
            // An unmatched code keeps the points from the previous call. The LinearGradient below
            // has null positions, which spreads gradientColors evenly between the two points, and
            // CLAMP holds the end colors beyond them.
            default:
                break;
        }
        // 设置线性渐变器
        gradient = new LinearGradient(gradientRect.left, gradientRect.top,
                gradientRect.right, gradientRect.bottom, gradientColors, null, Shader.TileMode.CLAMP);
    }

    /* ---------------------------------------- 辅助方法 ---------------------------------------- */

    /**
     * Android机密度系数转换
     *
     * @param dp 需要转换的值
     * @return px值
     */
    private int dpToPx(float dp) {
        // Adding 0.5 before the cast rounds positive values to nearest: 3dp at density 1.5 gives
        // 4.5 + 0.5 = 5.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /* ---------------------------------------- 属性设置 ---------------------------------------- */
    //region 属性设置：形状、外观

    /**
     * ShapeType：设置控件形状
     * -1显示为圆形
     * 其他显示为圆角矩形（-2时铺满控件）
     */
    public void setShapeType(int shaperType) {
        // Only invalidates, so imageRect is not resized here; the rectangle set for -2 is applied
        // when updateShader next runs.
        this.shapeType = shaperType;
        invalidate();
    }

    public int getShapeType() {
        return this.shapeType;
    }

    /**
     * 设置边框颜色
     * 参数可以直接传递颜色值
     * 如：0xFFFF0000 、 Color.RED
     */
    public int getBorderColor() {
        return this.borderColor;
    }

    public void setBorderColor(@ColorInt int color) {
        if (color == Color.BLACK) {
            return;                 // 黑色不进行重新赋值
        }
        this.borderColor = color;
        this.borderPaint.setColor(this.borderColor);
        invalidate();
    }

    /**
     * Color.parseColor throws IllegalArgumentException for an unknown color string.
     */
    public void setBorderColor(String color) {
        // 如果设置为黑色则直接返回
        if (Color.parseColor(color) == Color.BLACK) {
            return;
        }

        // 更新颜色并重新绘制画布
        borderColor = Color.parseColor(color);
        borderPaint.setColor(borderColor);
        invalidate();
    }

    /**
     * 设置边框 Width
     * 单位默认是 dp
     */
    public int getBorderWidth() {
        return this.borderWidth;
    }

    /**
     * Input is in dp while getBorderWidth returns pixels; zero or negative values are ignored.
     */
    public void setBorderWidth(int dp) {
        if (dp <= 0) {
            return;
        }
        this.borderWidth = dpToPx(dp);
        this.borderPaint.setStrokeWidth(this.borderWidth);
        invalidate();
    }

    /**
     * RectRaduis :
     * 设置矩形圆脚半径
     */
    public int getRectRadius() {
        return this.rectRadius;
    }

    /**
     * Input is in dp while getRectRadius returns pixels; zero or negative values are ignored.
     */
    public void setRectRadius(int dp) {
        if (dp <= 0) {
            return;
        }
        this.rectRadius = dpToPx(dp);
        this.borderPaint.setStrokeWidth(this.borderWidth);
        invalidate();
    }

    /* ---------------------------------------- 渐变色属性设置 ---------------------------------------- */

    /**
     * 设置是否显示渐变色
     */
    public void setLinearGradient(boolean isUsed) {
        // Read at draw time, in the circle branch only and only when borderWidth is above 0.
        this.linearGradient = isUsed;
        invalidate();
    }

    /**
     * 设置渐变色：使用颜色值
     */
    public int[] getGradientColors() {
        return gradientColors;
    }

    /**
     * Stores the array reference itself, not a copy; the LinearGradient that onDraw uses is
     * rebuilt from it only when updateShader runs.
     */
    public void setGradientColors(int[] gradientColors) {
        this.gradientColors = gradientColors;
        invalidate();
    }

    // 设置渐变色开始点
    public void setGradienStartType(int StartType) {
        // Expects one of the GRADIEN_ codes; the value is applied when updateShader next calls
        // updateGradient.
        this.gradientStartType = StartType;
        invalidate();
    }

    /* ---------------------------------------- 渐变色开始点标识 ---------------------------------------- */
    private static final int GRADIEN_BOTTOM = 0x7FFFFFF8;            // 底边界中心
    /**
     * The codes are the distinct values 0x7FFFFFF7 to 0x7FFFFFFE; the field default 2147483646
     * equals 0x7FFFFFFE, which is GRADIEN_TOP_LEFT, a diagonal from the top-left to the
     * bottom-right corner.
     */
    private static final int GRADIEN_BOTTOM_RIGHT = 0x7FFFFFF7;      // 画板右下角
    private static final int GRADIEN_RIGHT = 0x7FFFFFFA;             // 右边界中心
    private static final int GRADIEN_TOP_RIGHT = 0x7FFFFFFC;         // 画板右上角
    private static final int GRADIEN_TOP = 0x7FFFFFFD;               // 中间上边界
    private static final int GRADIEN_TOP_LEFT = 0x7FFFFFFE;          // 画板左上角
    private static final int GRADIEN_LEFT = 0x7FFFFFFB;             // 左边界中心
    private static final int GRADIEN_BOTTOM_LEFT = 0x7FFFFFF9;      // 画板左下角


}
