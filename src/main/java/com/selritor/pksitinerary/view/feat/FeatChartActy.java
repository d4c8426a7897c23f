/*
 * Shows a line chart comparing two integer series, one for the user and one for everyone, taken
 * from the Intent that started the screen. onCreate calls initView, which reads the extras
 * "FEAT_STRS", "FEAT_TYPE", "FEAT_SELF" and "FEAT_ALL", wires the toolbar back arrow to finish(),
 * and then passes the extras to initChartData. initChartData styles the description, legend and
 * axes, builds one data set per list with the list position as x, and then animates and redraws
 * the chart.
 */
package com.selritor.pksitinerary.view.feat;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.base.BaseActy;
import com.selritor.pksitinerary.utils.ChartFormater;

import java.util.ArrayList;

public class FeatChartActy extends BaseActy {
    private Toolbar mToolBar;
    private LineChart mLineChart;

    /**
     * Preconditions: featStrs and feats each need at least two elements, and listAll must be at
     * least as long as listSelf. The loop below reads listAll at every index of listSelf. If any
     * of these is missing or too short, the method throws before the chart gets its data.
     */
    private void initChartData(String[] featStrs, int[] feats, ArrayList<Integer> listSelf, ArrayList<Integer> listAll) {
        //標頭說明
        Description des = new Description();
        // Joins the first two strings with a space. For example, {"2019", "受理業績"} gives "2019
        // 受理業績".
        des.setText(String.format("%s %s", featStrs[0], featStrs[1]));
        des.setTextSize(16f);
        des.setTextAlign(Paint.Align.RIGHT);
        des.setTextColor(Color.parseColor("#2d7cce"));
        mLineChart.setDescription(des);
        mLineChart.setScaleEnabled(true);
        mLineChart.setDoubleTapToZoomEnabled(false);
        mLineChart.setDragEnabled(true);
        // Resets any zoom or pan before the chart is set up. It is called again after setData, so
        // the new data starts fully zoomed out.
        mLineChart.fitScreen();

        //圖例說明
        Legend lg = mLineChart.getLegend();
        lg.setForm(Legend.LegendForm.CIRCLE);
        lg.setDirection(Legend.LegendDirection.RIGHT_TO_LEFT);

        //X軸
        XAxis xAxis = mLineChart.getXAxis();
        // Adds no padding after the largest x, so the last point sits on the right edge of the
        // chart.
        xAxis.setSpaceMax(0);
        xAxis.setPosition(XAxis.XAxisPosition.BOTH_SIDED);
        xAxis.setTextSize(10f);
        xAxis.setTextColor(Color.BLACK);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setValueFormatter(new ChartFormater(3));

        //Y軸
        YAxis yAxis = mLineChart.getAxisLeft();
        YAxis yAxisR = mLineChart.getAxisRight();
        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxis.setTextSize(11);

        if (feats[1] == 4) {
            yAxis.setValueFormatter(new ChartFormater(2));
        } else {
            yAxis.setValueFormatter(new ChartFormater(1));
        }

        yAxisR.setTextSize(11);
        if (feats[1] == 4) {
            yAxisR.setValueFormatter(new ChartFormater(2));
        } else {
            yAxisR.setValueFormatter(new ChartFormater(1));
        }

        //填入資料
        ArrayList<Entry> Aentry = new ArrayList<>();
        ArrayList<Entry> Bentry = new ArrayList<>();
        // Each list position becomes the x value of both series. For example, listSelf [5, 8] and
        // listAll [6, 7] give A = (0,5),(1,8) and B = (0,6),(1,7).
        for (int i = 0, len = listSelf.size(); i < len; i++) {
            float x = i;
            float y = listSelf.get(i);
            Aentry.add(new Entry(x, y));
            y = listAll.get(i);
            Bentry.add(new Entry(x, y));
        }

        LineDataSet data1 = new LineDataSet(Aentry, getResources().getString(R.string.feat_myself));
        LineDataSet data2 = new LineDataSet(Bentry, getResources().getString(R.string.feat_all));
        data1.setLineWidth(2f);
        data1.setCircleRadius(5f);
        data1.setDrawCircleHole(false);
        data1.setCircleColor(Color.parseColor("#ffcc99"));
        data1.setDrawValues(true);
        data1.setHighLightColor(Color.TRANSPARENT);
        data1.setHighlightEnabled(true);
        data1.setValueTextColor(Color.BLUE);
        data1.setValueTextSize(12f);
        data1.setColor(Color.parseColor("#ff9900"));

        data2.setLineWidth(2f);
        data2.setCircleRadius(5f);
        data2.setDrawCircleHole(false);
        data2.setCircleColor(Color.parseColor("#ffb3b3"));
        data2.setDrawValues(true);
        data2.setHighLightColor(Color.TRANSPARENT);
        data2.setHighlightEnabled(true);
        data2.setValueTextColor(Color.BLUE);
        data2.setValueTextSize(12f);
        data2.setColor(Color.parseColor("#ff5050"));

        // data1 (self) is added before data2 (all), and the legend shows them in that order.
        LineData lineData = new LineData(data1, data2);
        mLineChart.setData(lineData);
        // Both axes animate over 1000 ms with a bounce ease. invalidate then forces a redraw with
        // the new data.
        mLineChart.animateXY(1000, 1000, Easing.EasingOption.EaseOutBounce, Easing.EasingOption.EaseOutBounce);
        mLineChart.fitScreen();
        mLineChart.invalidate();
    }

    private void initView() {
        Intent intent = getIntent();
        // Each getter returns null if its extra was not supplied. initChartData would then throw
        // when it indexes or sizes that value.
        String[] featStrs = intent.getStringArrayExtra("FEAT_STRS");
        int[] iType = intent.getIntArrayExtra("FEAT_TYPE");
        ArrayList<Integer> listSelf = intent.getIntegerArrayListExtra("FEAT_SELF");
        ArrayList<Integer> listAll = intent.getIntegerArrayListExtra("FEAT_ALL");
        mToolBar = findViewById(R.id.mToolBar);
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //設定LineChart
        mLineChart = findViewById(R.id.mLineChart);
        // Must run after mLineChart is assigned, because initChartData configures that view
        // directly.
        initChartData(featStrs, iType, listSelf, listAll);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_feat_chart_acty;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }
}
