/*
 * Draws one pie chart inside a list row from a comma-separated remark string. bindViewData resets
 * the running total, styles the chart through pie, and splits the remark into alternating names
 * and numbers held in two parallel arrays. setData then turns those arrays into slices, colors, a
 * value formatter and the centre total. setData returns 1, which is stored in a flag so that every
 * later bind on the same holder leaves the chart as it is.
 */
package com.selritor.pksitinerary.adapter.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.base.BaseViewHolder;
import com.selritor.pksitinerary.module.bean.TodayBean;

import java.util.ArrayList;

public class FeatDetailViewHolder extends BaseViewHolder {
    /**
     * Parallel to proname: index i holds the number that follows the i-th name. Both arrays have
     * 100 slots, so a remark with more than 100 pairs throws ArrayIndexOutOfBoundsException.
     */
    private Double[] pieValue = new Double[100];
    private Double total =  new Double("0");
    private ConstraintLayout mAdapter;
    private String[] proname = new String[100];
    /**
     * Set to 1 once setData has run; while it is 1, bindViewData does nothing.
     */
    private int one = 0;

    private PieChart mPieChart;
    private LinearLayout mPieLL;

    public FeatDetailViewHolder(View itemView) {
        super(itemView);

        mAdapter = getView(R.id.mAdapter);
        mPieChart = getView(R.id.pie_chart);
        mPieLL = getView(R.id.mPieLL);
    }

    @Override
    public void bindViewData(Context context, Object data, int position) {
        if (one != 1) {
            total = 0.0;
            TodayBean todayBean = (TodayBean) data;
            pie(context);
            // Only a bean of type 0 supplies its remark. Any other type keeps the empty string,
            // which splits to one empty element, so no pair is formed and the centre shows 0.0.
            String s = "";
            if (todayBean.getType() == 0) {
                s = todayBean.getRemark();
            }
            // Remark alternates "name,value,name,value,..."
            String[] str = s.split(",");

            // Example: "A,10,B,2.5" gives proname {A, B}, pieValue {10.0, 2.5} and total 12.5. A
            // non-numeric value throws NumberFormatException.
            int n1 = 0, n2 = 0;
            for (int i = 0; i < str.length; i++) {
                if (i % 2 == 0) {
                    proname[n1] = str[i];
                    n1++;
                } else {
                    pieValue[n2] = Double.parseDouble(str[i]);
                    total = total + Double.parseDouble(str[i]);
                    n2++;
                }
            }

            // Integer division counts only whole pairs, so a trailing name without a value is
            // ignored: five elements give 2.
            int sf = setData((str.length / 2), context);
            one = sf;
        }
    }

    @Override
    public View[] getClickViews() {
        return new View[0];
    }

    @Override
    public View[] getLongClickViews() {
        return new View[0];
    }

    /**
     * Builds slices for the first count pairs and pushes them into the chart; always returns 1.
     */
    private int setData(int count, Context context) {
        ArrayList<PieEntry> entries = new ArrayList<>();

        for (int i = 0; i < count; i++) {
            // Values of 0.04 or less get no slice or legend entry, but they are still included in
            // total.
            if (pieValue[i] > 0.04) {
                // Values are shifted by 1 for the chart; labels and formatter subtract it again
                float xx = Float.parseFloat("" + (pieValue[i] + 1));
                String ss = proname[i] + String.format("%.1f", (xx - 1));
                entries.add(new PieEntry(xx, ss));
            }
        }

        // Ten fixed colors come first, then the three library templates. Slices take the colors in
        // order and wrap back to the start when there are more slices than colors.
        PieDataSet dataSet = new PieDataSet(entries, "");
        ArrayList<Integer> colors = new ArrayList<Integer>();
        colors.add(Color.parseColor("#2ECC71"));
        colors.add(Color.parseColor("#3498DB"));
        colors.add(Color.parseColor("#E74C3C"));
        colors.add(Color.parseColor("#F1C40F"));
        colors.add(Color.parseColor("#FF9999"));
        colors.add(Color.parseColor("#FF9900"));
        colors.add(Color.parseColor("#336666"));
        colors.add(Color.parseColor("#0066CC"));
        colors.add(Color.parseColor("#999966"));
        colors.add(Color.parseColor("#6666CC"));

        for (int c : ColorTemplate.JOYFUL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.MATERIAL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.COLORFUL_COLORS)
            colors.add(c);

        dataSet.setSliceSpace(1f);
        dataSet.setColors(colors);

        dataSet.setDrawValues(false);

        PieData data = new PieData(dataSet);
        // The data-level call applies to every data set in this PieData, so values are drawn even
        // though the set was told not to draw them.
        data.setDrawValues(true);
        data.setValueTextColor(Color.BLUE);// 金額的字體顏色
        data.setValueTextSize(12f); // 金額的字體大小
        data.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return "" + String.format("%.1f", (value - 1));
            }
        });

        mPieChart.setCenterText(String.format("%.1f", total));
        mPieChart.setData(data);

        mPieChart.highlightValues(null);

        mPieChart.invalidate();

        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;

        // One percent of the screen width, truncated: 1080 pixels gives 10.8 and an offset of 10
        // on the left and right.
        double db2 = width - width * 0.99;


        int int1 = (int) db2;
        mPieChart.setExtraOffsets(int1, 0.f, int1, 0.f);

        return 1;
    }

    /**
     * Sets the chart's look and legend. Because it runs before the data is set, the 3000 ms
     * bouncing Y animation plays as the chart is first filled.
     */
    public void pie(Context context) {
        mPieChart.setUsePercentValues(false);
        mPieChart.getDescription().setText(context.getString(R.string.pie_title));
        mPieChart.setDragDecelerationFrictionCoef(0.95f);
        mPieChart.setDrawEntryLabels(false);//餅圖字體

        //最中心
        mPieChart.setDrawHoleEnabled(true);//圓圈
        mPieChart.setTransparentCircleColor(Color.WHITE);
        mPieChart.setTransparentCircleAlpha(110);

        mPieChart.setHoleRadius(45f);//圓圈大小
        mPieChart.setTransparentCircleRadius(51f);//第一層圓大小

        mPieChart.setDrawCenterText(true);

        mPieChart.setRotationAngle(0);// 旋轉

        mPieChart.setRotationEnabled(true);
        mPieChart.setHighlightPerTapEnabled(false);

        mPieChart.animateY(3000, Easing.EasingOption.EaseOutBounce);


        //標籤
        Legend l = mPieChart.getLegend();

        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setFormSize(10f);
        l.setFormToTextSpace(5f);
        l.setDrawInside(false);
        l.setWordWrapEnabled(true);
        l.setXEntrySpace(5f);
        l.setYEntrySpace(2f);

        l.setTextSize(14f);
    }
}
