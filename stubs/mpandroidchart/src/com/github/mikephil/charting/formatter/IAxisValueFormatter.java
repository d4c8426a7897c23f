// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: axis-label text.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/** Turns an axis position into its label. */
public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);

    /** The decimals the labels carry (used to pick the default step of the axis). */
    int getDecimalDigits();
}
