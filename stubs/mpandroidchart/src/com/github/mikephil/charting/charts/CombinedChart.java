// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: bars and lines in one frame.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.LineDataSet;

/**
 * Bars with lines over them in one x/y frame. Half a slot is kept free before the first and after
 * the last x so the outer bars are whole.
 */
public class CombinedChart extends BarLineChartBase<CombinedData> {
    public CombinedChart(Context context) {
        super(context);
        init();
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        getXAxis().setSpaceMin(0.5f);
        getXAxis().setSpaceMax(0.5f);
    }

    @Override
    protected void drawData(Canvas canvas) {
        // Bars always come first, then lines; MPAndroidChart follows its draw order setting.
        if (mData.getBarData() != null) drawBars(canvas, mData.getBarData());
        if (mData.getLineData() != null) {
            for (LineDataSet set : mData.getLineData().getDataSets()) drawLine(canvas, set);
        }
    }
}
