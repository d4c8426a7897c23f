// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: the lines of a chart.
package com.github.mikephil.charting.data;

/** The line series of a chart. */
public class LineData extends ChartData<LineDataSet> {
    public LineData(LineDataSet... sets) {
        super(sets);
    }
}
