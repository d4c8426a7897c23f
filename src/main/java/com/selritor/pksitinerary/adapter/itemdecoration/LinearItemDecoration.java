/*
 * Reserves and paints a solid divider under each row of a RecyclerView that uses a vertical
 * LinearLayoutManager, leaving out one chosen row. getItemOffsets adds mDividerSize pixels below
 * each row. onDraw then fills that gap with mPaint's color, from the left padding to the width
 * minus the right padding. Any other layout manager, or a horizontal list, gets no gap and no
 * drawing.
 */
package com.selritor.pksitinerary.adapter.itemdecoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LinearItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Passed as skipPosition so that no row is left out.
     */
    public static final int NONE = -1;

    private int mDividerSize;
    private Paint mPaint;
    private int skipPosition;

    /**
     * @param dividerSize   分割线大小
     * @param color         画笔颜色
     * @param skipPosition  指定那个位置没有间隔（-1：全有间隔）
     */
    public LinearItemDecoration(int dividerSize, @ColorInt int color, int skipPosition) {
        super();
        mDividerSize = dividerSize;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setDither(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(color);
        this.skipPosition = skipPosition;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The base call leaves outRect at zero, so the skipped row keeps no extra space.
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {//只处理LinearLayoutManager
            int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
            // For a view with no adapter position this returns RecyclerView.NO_POSITION, which is
            // -1, so with NONE that view also gets no gap.
            int adapterPosition = parent.getChildAdapterPosition(view);
            if (orientation == RecyclerView.VERTICAL &&
                    adapterPosition != skipPosition) {//指定列表的位置不添加间隔
                outRect.set(0, 0, 0, mDividerSize);
            }
        }

    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {//只处理LinearLayoutManager
            int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
            if (orientation == RecyclerView.VERTICAL) {
                drawVerticlDivider(c, parent);
            }
        }
    }

    /**
     * 画横向的分割线
     */
    private void drawVerticlDivider(Canvas canvas, RecyclerView parent) {
        int childCount = parent.getChildCount();
        int leftMargin = parent.getPaddingLeft();
        int rightMargin = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < childCount; i++) {
            // Unlike getItemOffsets, this compares skipPosition with i, the index among the child
            // views now attached, not with an adapter position.
            if (i == skipPosition) {//指定位置不画分割线
                continue;
            }
            View view = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            // With a bottom of 200, no margin or Y translation and a divider size of 2, the
            // rectangle spans 200 to 202.
            int top = view.getBottom() + layoutParams.bottomMargin + Math.round(ViewCompat.getTranslationY(view));
            int bottom = view.getBottom() + mDividerSize;
            canvas.drawRect(leftMargin, top, rightMargin, bottom, mPaint);
        }
    }


}
