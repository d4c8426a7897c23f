// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: a line series.
package com.github.mikephil.charting.data;

import java.util.List;

/** A series drawn as a line through its points, with a circle on each point. */
public class LineDataSet extends DataSet<Entry> {
    private float lineWidth = 1.5f;
    private float circleRadius = 3f;
    private boolean drawCircleHole = true;
    private Integer circleColor;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    /** Width in dp. */
    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    /** Radius in dp. */
    public void setCircleRadius(float radius) {
        circleRadius = radius;
    }

    public float getCircleRadius() {
        return circleRadius;
    }

    public void setDrawCircleHole(boolean enabled) {
        drawCircleHole = enabled;
    }

    public boolean isDrawCircleHoleEnabled() {
        return drawCircleHole;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    /** The circle colour; the line colour until one is set. */
    public int getCircleColor() {
        // Falling back to the line colour is this stub's own rule. MPAndroidChart keeps a separate
        // list of circle colours.
        return circleColor == null ? getColor() : circleColor;
    }
}
