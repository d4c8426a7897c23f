// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: the drawing area.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/** The area of a chart view that the values are drawn in (the view minus its offsets, legend and axis labels). */
public class ViewPortHandler {
    private final RectF contentRect = new RectF();

    public RectF getContentRect() {
        return contentRect;
    }

    public float contentWidth() {
        return contentRect.width();
    }

    public float contentHeight() {
        return contentRect.height();
    }

    public void setContentRect(float left, float top, float right, float bottom) {
        contentRect.set(left, top, right, bottom);
    }
}
