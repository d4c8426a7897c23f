// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: a bar.
package com.github.mikephil.charting.data;

/** One bar: x (its slot) and y (its height). */
public class BarEntry extends Entry {
    public BarEntry(float x, float y) {
        super(x, y);
    }
}
