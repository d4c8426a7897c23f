// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: the bars of a chart.
package com.github.mikephil.charting.data;

/** The bar series of a chart; bars of several series stand side by side in each slot. */
public class BarData extends ChartData<BarDataSet> {
    /**
     * MPAndroidChart's default is 0.85.
     */
    private float barWidth = 0.6f;

    public BarData(BarDataSet... sets) {
        super(sets);
    }

    /** The width of all bars of one slot together, as a part of the slot (0..1). */
    public void setBarWidth(float width) {
        barWidth = width;
    }

    public float getBarWidth() {
        return barWidth;
    }
}
