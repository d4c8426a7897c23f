// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: the data of a pie.
package com.github.mikephil.charting.data;

/** The one series of a pie. */
public class PieData extends ChartData<PieDataSet> {
    public PieData(PieDataSet set) {
        super(set);
    }

    public PieDataSet getDataSet() {
        return dataSets.isEmpty() ? null : dataSets.get(0);
    }

    /** The sum of all slice values. */
    public float getYValueSum() {
        float sum = 0f;
        PieDataSet s = getDataSet();
        if (s != null) for (PieEntry e : s.getEntries()) sum += e.getValue();
        return sum;
    }
}
