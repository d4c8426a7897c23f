/*
 * Lays out its children left to right in rows, starting a new row whenever the next child, margins
 * included, would pass the width left inside the padding. onMeasure measures each visible child
 * and runs that wrap rule to find the widest row and the sum of row heights, then sizes itself
 * from them unless its specs are EXACTLY. onLayout repeats the same walk to place each child at
 * its row's x offset and at the row's top. Margins count toward both spacing and wrapping, which
 * is why every child is given MarginLayoutParams. Children that are GONE take no space.
 */
package com.selritor.pksitinerary.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class RZFlowView extends ViewGroup {
    public RZFlowView(Context context) {
        super(context);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Returning MarginLayoutParams lets the layout_margin attributes of XML children be read.
        return new MarginLayoutParams(getContext(), attrs);
    }

    public RZFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Wraps params that fail checkLayoutParams, keeping their width and height with zero
        // margins.
        return new MarginLayoutParams(p);
    }

    public RZFlowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RZFlowView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Accepts only margin params, so a child added with plain LayoutParams is converted
        // before the cast in onLayout.
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Used when a child is added without params; margins start at zero.
        return new MarginLayoutParams(MarginLayoutParams.MATCH_PARENT, MarginLayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        // line_width is the current row's width so far, main the x offset where the next child
        // starts, height the top of the current row, and line_height the tallest child in it.
        int line_width = 0;
        int line_height = 0;
        int height = 0;
        int main = 0;
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            if (childView.getVisibility() != View.GONE) {
                MarginLayoutParams layoutParams = (MarginLayoutParams) childView.getLayoutParams();
                int child_width = childView.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin;
                int child_height = childView.getMeasuredHeight() + layoutParams.topMargin + layoutParams.bottomMargin;
                line_width = line_width + child_width;
                // Wraps when the running row width including margins passes the width inside the
                // padding; the row's tallest child sets how far down the next row starts.
                if (line_width > getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) {
                    // The child that overflowed opens the new row at x 0. A first child wider than
                    // the row adds a zero height here and stays at the top-left edge.
                    line_width = child_width;
                    height += line_height;
                    main = 0;
                    line_height = child_height;
                } else {
                    line_height = Math.max(line_height, child_height);
                }
                // left and top add only the leading margins; main then advances by the full
                // margin-inclusive width, so the trailing margin separates this child from the
                // next.
                int left = getPaddingLeft() + main + layoutParams.leftMargin;
                int top = getPaddingTop() + height + layoutParams.topMargin;
                int right = (left + childView.getMeasuredWidth());
                int bottom = (top + childView.getMeasuredHeight());
                childView.layout(left, top, right, bottom);
                main += child_width;
            }
        }
    }

    @Override
    protected void onMeasure(int wMS, int hMS) {
        super.onMeasure(wMS, hMS);
        int wsize = MeasureSpec.getSize(wMS);
        int hsize = MeasureSpec.getSize(hMS);
        int wmode = MeasureSpec.getMode(wMS);
        int hmode = MeasureSpec.getMode(hMS);
        int childCount = getChildCount();
        int line_width = 0;
        int line_height = 0;
        int width = 0;
        int height = 0;
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            if (childView.getVisibility() != View.GONE) {
                // measureChildWithMargins gets the full specs with nothing counted as used, so
                // each child may claim the whole width and height; it relies on the child having
                // MarginLayoutParams.
                measureChildWithMargins(childView, wMS, 0, hMS, 0);
                MarginLayoutParams layoutParams;
                if (childView.getLayoutParams() instanceof MarginLayoutParams) {
                    layoutParams = (MarginLayoutParams) childView.getLayoutParams();
                } else {
                    layoutParams = new MarginLayoutParams(0, 0);
                }
                int child_width = childView.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin;
                int child_height = childView.getMeasuredHeight() + layoutParams.topMargin + layoutParams.bottomMargin;
                line_width = line_width + child_width;
                // Worked example with 100 px inside the padding and children 40, 40 and 30 px
                // wide: the rows are 80 and 30, width becomes 80 when the third child wraps, and
                // the total height is the taller of the first two children plus the third.
                if (line_width > wsize - getPaddingLeft() - getPaddingRight()) {
                    // line_width minus child_width is the width of the row just closed, before the
                    // wrapping child was added.
                    width = Math.max(width, line_width - child_width);
                    line_width = child_width;
                    height += line_height;
                    line_height = child_height;

                } else {
                    line_height = Math.max(line_height, child_height);
                }
            }
        }
        // The last row is closed after the loop, so its height and width are always added.
        height += line_height;
        width = Math.max(width, line_width);
        // Under EXACTLY the given sizes win; otherwise the sum of row heights and widest row are
        // used, with the padding around them.
        setMeasuredDimension(wmode == MeasureSpec.EXACTLY ? wsize : width + getPaddingLeft() + getPaddingRight(),
                hmode == MeasureSpec.EXACTLY ? hsize : height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        // False because this group does not scroll, so a tapped child shows its pressed state at
        // once rather than after the tap timeout.
        return false;
    }
}
