/*
 * Draws a bar series and a line series together on one MPAndroidChart CombinedChart. The
 * constructor caches the chart's three axes. Each call to showCombinedChart restyles the chart
 * through initChart, installs a label formatter that maps x indices to the given labels, and
 * builds bar and line data from the two lists. It then attaches the data, a shared value formatter
 * and text style, and redraws. Both series put their values at x indices from 0 and use only the
 * left y axis.
 */
package com.selritor.pksitinerary.view.feat;

import android.graphics.Color;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 組合圖 (長條 + 折線)
 * <p>
 * Draws one series as bars and a second as a line in the same CombinedChart. Values are placed at
 * x = 0, 1, 2 ...; the x axis shows xAxisValues[x] under each one, so extra labels are not shown.
 */
public class CombinedChartManager {

    /**
     * The chart and its axes are fixed at construction; every styling call below goes through
     * these cached references.
     */
    private CombinedChart mCombinedChart;
    private YAxis leftAxis;
    private YAxis rightAxis;
    private XAxis xAxis;

    public CombinedChartManager(CombinedChart combinedChart) {
        this.mCombinedChart = combinedChart;
        leftAxis = mCombinedChart.getAxisLeft();
        rightAxis = mCombinedChart.getAxisRight();
        xAxis = mCombinedChart.getXAxis();
    }

    /**
     * 初始化圖表樣式
     */
    private void initChart() {
        //不顯示描述
        mCombinedChart.getDescription().setEnabled(false);
        mCombinedChart.setDoubleTapToZoomEnabled(false);
        // With scaling and double-tap zoom both off, the user cannot zoom the chart.
        mCombinedChart.setScaleEnabled(false);

        //圖例
        Legend legend = mCombinedChart.getLegend();
        legend.setForm(Legend.LegendForm.SQUARE);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setTextSize(12f);

        //Y軸：只用左邊
        rightAxis.setEnabled(false);
        leftAxis.setDrawGridLines(true);
        leftAxis.setTextColor(Color.DKGRAY);

        //X軸
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(Color.DKGRAY);
        // A granularity of 1 keeps axis labels on whole indices, which matches the integer cast in
        // the label formatter.
        xAxis.setGranularity(1f);
    }

    /**
     * 顯示組合圖
     *
     * @param xAxisValues  X軸標籤，第 i 個值顯示 xAxisValues[i]
     * @param barChartY    長條圖數值
     * @param lineChartY   折線圖數值
     * @param barName      長條圖名稱 (圖例)
     * @param lineName     折線圖名稱 (圖例)
     * @param barColor     長條圖顏色
     * @param lineColor    折線圖顏色
     * @param valueColor   數值文字顏色
     * @param valueDigits  數值小數位數
     */
    public void showCombinedChart(final List<String> xAxisValues, List<Float> barChartY, List<Float> lineChartY,
                                  String barName, String lineName, int barColor, int lineColor,
                                  int valueColor, final int valueDigits) {
        initChart();
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The value is truncated to an int index. With three labels, x = 2 shows the third
                // label, while x = 3 or x = -1 shows "".
                int i = (int) value;
                return (i >= 0 && i < xAxisValues.size()) ? xAxisValues.get(i) : "";
            }

            @Override
            public int getDecimalDigits() {
                return 0;
            }
        });

        CombinedData combinedData = new CombinedData();
        combinedData.setData(getBarData(barChartY, barName, barColor));
        // CombinedData stores bar data and line data separately by type, so this second call does
        // not replace the bars.
        combinedData.setData(getLineData(lineChartY, lineName, lineColor));
        // These are set after both data objects are added, so the colour, size and formatter reach
        // both the bar set and the line set.
        combinedData.setValueTextColor(valueColor);
        combinedData.setValueTextSize(9f);
        combinedData.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // For example, with valueDigits 2 the value 1234.5 becomes "1,234.50", and with
                // valueDigits 0 it becomes "1,235". The grouping and decimal marks follow the
                // device's default locale.
                return String.format(Locale.getDefault(), "%,." + valueDigits + "f", value);
            }
        });
        mCombinedChart.setData(combinedData);
        mCombinedChart.invalidate();
    }

    /**
     * 長條圖資料
     */
    private BarData getBarData(List<Float> barChartY, String barName, int barColor) {
        ArrayList<BarEntry> entries = new ArrayList<>();
        // Bar i sits at x = i; an empty list gives an empty bar set.
        for (int i = 0; i < barChartY.size(); i++) {
            entries.add(new BarEntry(i, barChartY.get(i)));
        }
        BarDataSet barDataSet = new BarDataSet(entries, barName);
        barDataSet.setColor(barColor);
        BarData barData = new BarData(barDataSet);
        // Each bar takes 0.6 of one x unit, leaving a 0.4 gap between neighbouring bars.
        barData.setBarWidth(0.6f);
        return barData;
    }

    /**
     * 折線圖資料
     */
    private LineData getLineData(List<Float> lineChartY, String lineName, int lineColor) {
        ArrayList<Entry> entries = new ArrayList<>();
        // The line uses the same x indices as the bars, so point i sits over bar i when both lists
        // have the same length.
        for (int i = 0; i < lineChartY.size(); i++) {
            entries.add(new Entry(i, lineChartY.get(i)));
        }
        LineDataSet lineDataSet = new LineDataSet(entries, lineName);
        lineDataSet.setColor(lineColor);
        lineDataSet.setCircleColor(lineColor);
        lineDataSet.setLineWidth(2f);
        lineDataSet.setCircleRadius(3f);
        return new LineData(lineDataSet);
    }
}
