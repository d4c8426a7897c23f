// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: a y axis.
package com.github.mikephil.charting.components;

/** A vertical axis (left or right) with labels at a round step outside the drawing area. */
public class YAxis extends AxisBase {
    public enum YAxisLabelPosition { OUTSIDE_CHART }

    private YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;
    /**
     * Fixed in this stub. MPAndroidChart lets setLabelCount change it.
     */
    private final int labelCount = 6;

    public void setPosition(YAxisLabelPosition position) {
        this.position = position;
    }

    /** About how many labels the axis shows (the step is rounded, so it may be a few more). */
    public int getLabelCount() {
        return labelCount;
    }
}
