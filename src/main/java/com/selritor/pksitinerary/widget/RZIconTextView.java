/*
 * A TextView whose left, top and right compound drawables come from XML attributes or the two
 * setters and are forced to a configured width and height, falling back to each drawable's own
 * size when a size is zero. It can also draw a thin grey line along its bottom edge. The
 * constructor reads all attributes once and applies the drawables; each setter replaces one
 * drawable and applies all three again with the sizes read at creation.
 */
package com.selritor.pksitinerary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.selritor.pksitinerary.R;

/**
 * A TextView with left, right and top icons of a set size, and an optional line under it.
 */
public class RZIconTextView extends AppCompatTextView {
    private boolean drawUnderLine;
    private int leftWidth, leftHeight, rightWidth, rightHeight, topWidth, topHeight;
    private Drawable left, right, top;
    /**
     * Colour and a stroke of one density-independent pixel are set in the constructor; it is used
     * only for the underline.
     */
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RZIconTextView(Context context) {
        this(context, null);
    }

    public RZIconTextView(Context context, AttributeSet attrs) {
        // Uses the platform textViewStyle as the default style, so the view takes the theme's
        // normal TextView look.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public RZIconTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Sizes default to 0, and sized reads 0 as "use the intrinsic size".
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RZIconTextView, defStyleAttr, 0);
        drawUnderLine = array.getBoolean(R.styleable.RZIconTextView_drawUnderLine, false);
        left = array.getDrawable(R.styleable.RZIconTextView_leftDrawable);
        leftWidth = array.getDimensionPixelSize(R.styleable.RZIconTextView_leftDrawableWidth, 0);
        leftHeight = array.getDimensionPixelSize(R.styleable.RZIconTextView_leftDrawableHeight, 0);
        right = array.getDrawable(R.styleable.RZIconTextView_rightDrawable);
        rightWidth = array.getDimensionPixelSize(R.styleable.RZIconTextView_rightDrawableWidth, 0);
        rightHeight = array.getDimensionPixelSize(R.styleable.RZIconTextView_rightDrawableHeight, 0);
        top = array.getDrawable(R.styleable.RZIconTextView_topDrawable);
        topWidth = array.getDimensionPixelSize(R.styleable.RZIconTextView_topDrawableWidth, 0);
        topHeight = array.getDimensionPixelSize(R.styleable.RZIconTextView_topDrawableHeight, 0);
        // Recycled once every value has been read; the TypedArray is not used after this.
        array.recycle();
        linePaint.setColor(Color.parseColor("#d9d9d9"));
        // One dp in pixels: on a screen with density 3.0 the stroke is 3 px wide.
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        applyDrawables();
    }

    public void setLeftDrawable(int resId) {
        // The width and height set in XML still apply to the new drawable.
        left = ContextCompat.getDrawable(getContext(), resId);
        applyDrawables();
    }

    public void setRightDrawable(int resId) {
        right = ContextCompat.getDrawable(getContext(), resId);
        applyDrawables();
    }

    private void applyDrawables() {
        // setCompoundDrawables draws each drawable at its bounds, so sized must set them first;
        // the bottom slot is always empty.
        setCompoundDrawables(sized(left, leftWidth, leftHeight), sized(top, topWidth, topHeight),
                sized(right, rightWidth, rightHeight), null);
    }

    /**
     * Changes the given drawable's bounds and returns the same object. For example, width 48 and
     * height 0 on a 24×24 icon give bounds of 48×24. A null drawable passes through unchanged.
     */
    private static Drawable sized(Drawable drawable, int width, int height) {
        if (drawable != null) {
            drawable.setBounds(0, 0, width > 0 ? width : drawable.getIntrinsicWidth(),
                    height > 0 ? height : drawable.getIntrinsicHeight());
        }
        return drawable;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawUnderLine) {
            // The line is centred one stroke width above the bottom: with a height of 120 and a 3
            // px stroke it runs at y = 117 and covers 115.5 to 118.5, staying inside the view.
            float y = getHeight() - linePaint.getStrokeWidth();
            canvas.drawLine(0, y, getWidth(), y, linePaint);
        }
    }
}
