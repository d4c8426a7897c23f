// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: a point of a chart.
package com.github.mikephil.charting.data;

/** One value of a chart: x (the slot, e.g. the month index) and y (the value). */
public class Entry {
    private float x;
    private float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
