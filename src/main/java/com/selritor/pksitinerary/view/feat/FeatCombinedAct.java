/*
 * Shows twelve self and twelve overall figures for a year in a combined chart, and lets the user
 * refine the query or drill into one period. onCreate sends the first FeatPresenter request for
 * the current year. The presenter answers through getFeatDataSuccess, which rounds the values into
 * selfList and allList, and setChart then draws them through CombinedChartManager. Search criteria
 * come back from ActFeatSearch in onActivityResult, update date, tpIndex and ftIndex, and trigger
 * a new request. Tapping a chart value opens ActFeatDetail for the single period built from date
 * and the tapped x.
 */
package com.selritor.pksitinerary.view.feat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.base.BaseActy;
import com.selritor.pksitinerary.module.IFeatModule;
import com.selritor.pksitinerary.module.bean.FeatBean;
import com.selritor.pksitinerary.presenter.FeatPresenter;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FeatCombinedAct extends BaseActy implements IFeatModule {
    /**
     * Request codes for startActivityForResult: ACT for the search screen, ACTDETAIL for the
     * detail screen.
     */
    public static final int ACT = 4000;
    public static final int ACTDETAIL = 4001;

    private Toolbar mToolBar;
    private CombinedChart mCombinedChart1;   // 折線 + 長條

    private FeatPresenter featPresenter;
    private ArrayList<Integer> selfList;  //自己業績
    private ArrayList<Integer> allList;   //全部業績
    /**
     * These defaults (1 and 3) match the values hard-coded in the first request in onCreate. They
     * are sent to the detail screen until a search result replaces them.
     */
    private int tpIndex = 1;
    private int ftIndex = 3;
    private String date = "2019";
    private String[] featStrs = {"2019", "受理業績", "業績"};
    /**
     * Both values are overwritten on every tap before they are put into the Intent.
     */
    private int startPeriod = 201809, endPeriod = 201809;

    /**
     * 將取得之業績數值轉為整數，存入清單
     *
     * @param selfArray 個人業績
     * @param allArray  平均業績
     */
    private void dataForChart(double[] selfArray, double[] allArray) {
        // Both lists are always filled together, so checking selfList alone is enough to decide
        // whether to clear both.
        if (selfList.size() > 0) {
            selfList.clear();
            allList.clear();
        }
        // The pattern has no fraction digits and no grouping, so each value is rounded with
        // DecimalFormat's default half-even mode. For example, 1234.5 becomes "1234" and 1235.5
        // becomes "1236".
        NumberFormat nf = new DecimalFormat("############");
        for (int i = 0; i < selfArray.length; i++) {
            // allArray must be at least as long as selfArray. A rounded value outside the int
            // range makes parseInt throw NumberFormatException.
            selfList.add(Integer.parseInt(nf.format(selfArray[i])));
            allList.add(Integer.parseInt(nf.format(allArray[i])));
        }
    }

    private void setChart() {
        //取資料參數組合。
        List<String> chartLabel = new ArrayList<>();
        int i = 0;
        // The loop runs size + 1 times, so 12 values produce the labels "1" through "13".
        while (i <= allList.size()) {
            i++;
            chartLabel.add(String.valueOf(i));
        }

        //Self
        List<List<Float>> chartValueSelf = new ArrayList<>();
        List<Float> valueSelf = new ArrayList<>();
        for (int iS = 0; iS < selfList.size(); iS++) {
            valueSelf.add(selfList.get(iS) * 1f);
        }
        chartValueSelf.add(valueSelf);

        //All
        List<List<Float>> chartValueAll = new ArrayList<>();
        List<Float> valueAll = new ArrayList<>();
        for (int iS = 0; iS < allList.size(); iS++) {
            valueAll.add(allList.get(iS) * 1f);
        }
        chartValueAll.add(valueAll);

        //條狀圖顏色
        List<Integer> barChartColors = new ArrayList<>();
        barChartColors.add(Color.parseColor("#33CCFF"));
        //折線圖顏色
        List<Integer> lineChartColors = new ArrayList<>();
        lineChartColors.add(Color.RED);
        lineChartColors.add(Color.YELLOW);

        //設置名稱
        List<String> chartLabels = new ArrayList<>();
        //Combined_item chart 數據的名字。
        chartLabels.add("個人");
        chartLabels.add("平均");

        CombinedChartManager manager1 = new CombinedChartManager(mCombinedChart1);
        // Only the first list in each wrapper and the first of each color and label list are
        // passed to the manager. The bar color is passed twice.
        manager1.showCombinedChart(chartLabel, chartValueSelf.get(0), chartValueAll.get(0), chartLabels.get(0), chartLabels.get(1),
                barChartColors.get(0), lineChartColors.get(0), barChartColors.get(0), 0);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_feat_combined;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only ACT is handled. Results for ACTDETAIL fall to default and do nothing.
        switch (requestCode) {
            case ACT:
                if (resultCode == Activity.RESULT_OK) {
                    featStrs = data.getStringArrayExtra("FEAT_STRS");
                    int[] iType = data.getIntArrayExtra("FEAT_TYPE");
                    date = featStrs[0];
                    // The search screen returns zero-based indexes, and the request uses them plus
                    // one. For example, FEAT_TYPE {0, 2} gives tpIndex 1 and ftIndex 3, the same
                    // as the defaults.
                    tpIndex = iType[0] + 1;
                    ftIndex = iType[1] + 1;
                    featPresenter.getFeatData(cno, manCode, rCode, buildSignature(), imei, featStrs[0], tpIndex, ftIndex, 0);
                }
                break;
            default:
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the "2019" default with the current year. This value is both the year requested
        // below and the prefix for tapped periods.
        date = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        // Both lists must exist before the request is sent, because getFeatDataSuccess writes into
        // them.
        selfList = new ArrayList<>();
        allList = new ArrayList<>();
        featPresenter = new FeatPresenter(this, this);
        featPresenter.getFeatData(cno, manCode, rCode, buildSignature(), imei, date, 1, 3, 0);
        mToolBar = findViewById(R.id.mToolBar);
        mToolBar.setTitle(getResources().getString(R.string.unite_home_feat));
        mToolBar.setTitleTextColor(Color.WHITE);
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Item id 101 is the id the menu listener checks below to open the search screen.
        mToolBar.getMenu().add(0, 101, 1, getResources().getString(R.string.feat_chart))
                .setIcon(R.drawable.ic_unite_search_toolbar_24dp)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        mToolBar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == 101) {
                    Intent act = new Intent(FeatCombinedAct.this, ActFeatSearch.class);
                    startActivityForResult(act, ACT);
                }
                return true;
            }
        });

        mCombinedChart1 = findViewById(R.id.chart1);
        mCombinedChart1.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry entry, Highlight highlight) {
                Intent intent = new Intent(FeatCombinedAct.this, ActFeatDetail.class);
                intent.putExtra("tp", tpIndex);
                intent.putExtra("ft", ftIndex);
                // The period is date followed by the two-digit x + 1. For example, date "2019"
                // with x 2 gives 201903, and x 10 gives 201911. Start and end are always the same
                // period.
                if ((entry.getX() + 1) >= 10) {
                    startPeriod = Integer.parseInt(date + String.format("%.0f", entry.getX() + 1));
                    endPeriod = Integer.parseInt(date + String.format("%.0f", entry.getX() + 1));
                } else {
                    startPeriod = Integer.parseInt(date + String.format("0%.0f", entry.getX() + 1));
                    endPeriod = Integer.parseInt(date + String.format("0%.0f", entry.getX() + 1));
                }
                intent.putExtra("p1", startPeriod);
                intent.putExtra("p2", endPeriod);
                intent.putExtra("featStrs", featStrs);
                startActivityForResult(intent, ACTDETAIL);
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    @Override
    public void getFeatDataSuccess(List<FeatBean> dataBeans) {
        // Only the first bean is used. An empty list throws IndexOutOfBoundsException.
        FeatBean data = dataBeans.get(0);
        double u1 = data.getU1();
        double u2 = data.getU2();
        double u3 = data.getU3();
        double u4 = data.getU4();
        double u5 = data.getU5();
        double u6 = data.getU6();
        double u7 = data.getU7();
        double u8 = data.getU8();
        double u9 = data.getU9();
        double u10 = data.getU10();
        double u11 = data.getU11();
        double u12 = data.getU12();

        double m1 = data.getM1();
        double m2 = data.getM2();
        double m3 = data.getM3();
        double m4 = data.getM4();
        double m5 = data.getM5();
        double m6 = data.getM6();
        double m7 = data.getM7();
        double m8 = data.getM8();
        double m9 = data.getM9();
        double m10 = data.getM10();
        double m11 = data.getM11();
        double m12 = data.getM12();

        // The u getters fill the self series and the m getters fill the all series, in order 1 to
        // 12, so array index 0 becomes chart x 0.
        double[] self = {u1, u2, u3, u4, u5, u6, u7, u8, u9, u10, u11, u12};
        double[] all = {m1, m2, m3, m4, m5, m6, m7, m8, m9, m10, m11, m12};

        dataForChart(self, all);
        setChart();
    }

    @Override
    public void getFeatDataFail(int resultCode, String resultDesc) {
        // Only shows the message. The lists and the chart keep the previous data.
        showToast(resultDesc);
    }
}
