// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: the slices of a pie.
package com.github.mikephil.charting.data;

import java.util.List;

/** The slices of a pie; colours go to the slices in turn. */
public class PieDataSet extends DataSet<PieEntry> {
    private float sliceSpace = 0f;

    public PieDataSet(List<PieEntry> entries, String label) {
        super(entries, label);
    }

    /** The gap between slices, in dp. */
    public void setSliceSpace(float space) {
        // Kept as given in this stub. MPAndroidChart clamps it to 0..20 dp and stores pixels.
        sliceSpace = space;
    }

    public float getSliceSpace() {
        return sliceSpace;
    }
}
