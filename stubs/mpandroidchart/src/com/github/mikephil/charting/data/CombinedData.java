// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: bars and lines in one chart.
package com.github.mikephil.charting.data;

/**
 * Bars and lines drawn in one frame. Its series are the bar series first, then the line series;
 * a Highlight's data-set index counts in that order.
 */
public class CombinedData extends ChartData<DataSet<? extends Entry>> {
    private BarData barData;
    private LineData lineData;

    public CombinedData() {
        super();
    }

    public void setData(BarData data) {
        barData = data;
        rebuild();
    }

    public void setData(LineData data) {
        lineData = data;
        rebuild();
    }

    public BarData getBarData() {
        return barData;
    }

    public LineData getLineData() {
        return lineData;
    }

    private void rebuild() {
        dataSets.clear();
        if (barData != null) dataSets.addAll(barData.getDataSets());
        if (lineData != null) dataSets.addAll(lineData.getDataSets());
    }
}
