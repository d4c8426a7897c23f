/*
 * Tests the performance chart (FeatCombinedAct), its search form, the detail of one month and the
 * pie row of the home feed, against policies that seed() adds to the backend store. seed() runs
 * once for the whole class. policy() writes a policies row and one main policy_lines row that
 * points at the new row's generated ins_code. The test years come from the current calendar year,
 * so the data always lands in this year and last year. Chart values are read straight from the
 * first bar data set. The search form's result is passed back to the chart activity by
 * receiveResult.
 */
package com.selritor.pksitinerary.view.feat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.PieEntry;
import com.google.gson.JsonObject;
import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.StandInTest;
import com.selritor.pksitinerary.view.MainActy;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import backend.Store;

/** The chart, its search, a tapped month, the month's policies and the home's pie row. */
public class FeatTest extends StandInTest {
    /**
     * Taken from the clock when the class loads, so the seeds, the extras and the expected yyyyMM
     * values all agree on the current year.
     */
    static final int YEAR = Calendar.getInstance().get(Calendar.YEAR);
    static final String INO = "TS-" + YEAR + "-1101";

    /** Inserts a policy with one main product line; dates are yyyy-MM-dd. */
    static void policy(int cno, int manCode, String received, String effective, String product, int fyp, String insNo) {
        JsonObject p = new JsonObject();
        p.addProperty("cno", cno);
        p.addProperty("man_code", manCode);
        p.addProperty("ins_no", insNo);
        p.addProperty("supplier", "測試人壽");
        p.addProperty("receive_date", received + "T00:00:00");
        p.addProperty("effe_date", effective + "T00:00:00");
        p.addProperty("insured_name", "測試被保人");
        p.addProperty("pay_type", "Y");
        // insert returns the generated ins_code, which links the product line to this policy.
        int code = backend.store().insert("policies", "ins_code", p);
        JsonObject l = new JsonObject();
        l.addProperty("ins_code", code);
        l.addProperty("kind", 1);
        l.addProperty("pro_name", product);
        l.addProperty("main", true);
        l.addProperty("yperiod", 20);
        l.addProperty("fyp", fyp);
        l.addProperty("fya", fyp / 4);
        backend.store().insert("policy_lines", l);
    }

    /**
     * Runs once before every test of the class, and nothing here removes the rows, so all the
     * tests share them.
     */
    @BeforeClass
    public static void seed() {
        // kfg01 (8001) has no seeded policies: received in November, effective in December this
        // year, and one of last November to compare with.
        policy(10000, 8001, YEAR + "-11-28", YEAR + "-12-03", "測試終身壽險", 50000, INO);
        // Together with the first policy, this gives November 50000 this year against 20000 last
        // year, a 30000 difference.
        policy(10000, 8001, (YEAR - 1) + "-11-10", (YEAR - 1) + "-11-15", "測試終身壽險", 20000, "TS-OLD");
        // for the home's pie: received in January, so within "January to this month" all year
        policy(10000, 8001, YEAR + "-01-02", YEAR + "-01-05", "測試醫療保險", 30000, "TS-JAN");
        // sic01's company (30045): no policies last year, one this year
        backend.store().delete("policies", r -> Store.num(r, "cno") == 30045
                && Store.str(r, "receive_date").startsWith(String.valueOf(YEAR - 1)));
        // After the deletion above, this is the only policy of cno 30045 in either year, so a
        // search for last year finds nothing.
        policy(30045, 3001, YEAR + "-02-05", YEAR + "-02-10", "測試終身壽險", 40000, "TS-SIC");
    }

    static float bar(CombinedChart chart, int month) {
        // Months are 1-based, so month 11 reads the entry at index 10 of the first bar data set.
        return ((CombinedData) chart.getData()).getBarData().getDataSets().get(0).getEntryForIndex(month - 1).getY();
    }

    static CombinedChart loaded(FeatCombinedAct act) {
        CombinedChart chart = act.findViewById(R.id.chart1);
        // Chart data is set only after the asynchronous load, so the chart is returned only once
        // that has happened.
        waitFor(() -> chart.getData() != null);
        return chart;
    }

    /** Picks an entry of the list dialog the view opens. */
    static void pick(View opener, int index) {
        opener.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The index is passed as both position and id. The idle below runs the click handler and
        // anything it posts.
        dialog.getListView().performItemClick(null, index, index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make a tap for the chart's touch
        // handling.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void chartShowsTheDifferenceToLastYearAndATapOpensThatMonth() {
        loggedInAs("kfg01", "kfg1234");
        FeatCombinedAct act = Robolectric.buildActivity(FeatCombinedAct.class).setup().get();
        CombinedChart chart = loaded(act);
        // 30000 is this November's 50000 less last November's 20000.
        assertEquals(30000f, bar(chart, 11), 0.01f);
        // The line data holds one entry for each of the 12 months.
        assertEquals(12, ((CombinedData) chart.getData()).getLineData().getDataSets().get(0).getEntryCount());

        // Draws the chart once into an off-screen bitmap of its own size before the synthetic tap
        // is sent to it.
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)));
        float dp = chart.getResources().getDisplayMetrics().density;
        // A point 6 dp inside the right edge, at half the height, falls on the December bar.
        tap(chart, chart.getWidth() - 6 * dp, chart.getHeight() / 2f);   // the last month
        Intent detail = shadowOf(act).getNextStartedActivityForResult().intent;
        assertEquals(ActFeatDetail.class.getName(), detail.getComponent().getClassName());
        // Both ends of the range carry the tapped month in yyyyMM form, the year times 100 plus
        // 12.
        assertEquals(YEAR * 100 + 12, detail.getIntExtra("p1", 0));
        assertEquals(YEAR * 100 + 12, detail.getIntExtra("p2", 0));
        assertEquals(1, detail.getIntExtra("tp", 0));
        assertEquals(3, detail.getIntExtra("ft", 0));
    }

    @Test
    public void searchReloadsTheChartWithThePickedBasisAndStatistic() {
        loggedInAs("kfg01", "kfg1234");
        FeatCombinedAct act = Robolectric.buildActivity(FeatCombinedAct.class).setup().get();
        CombinedChart chart = loaded(act);
        ((Toolbar) act.findViewById(R.id.mToolBar)).getMenu().performIdentifierAction(101, 0);
        Intent open = shadowOf(act).getNextStartedActivityForResult().intent;
        assertEquals(ActFeatSearch.class.getName(), open.getComponent().getClassName());

        ActFeatSearch search = Robolectric.buildActivity(ActFeatSearch.class, open).setup().get();
        pick(search.findViewById(R.id.mTextTP), 1);   // effective date
        pick(search.findViewById(R.id.mTextFT), 1);   // number of policies
        search.findViewById(R.id.mSearchBut).performClick();
        assertTrue(search.isFinishing());
        shadowOf(act).receiveResult(open, Activity.RESULT_OK, shadowOf(search).getResultIntent());

        // After the reload, the December bar must reach 1, which is where the first seeded
        // policy's effective date (12-03) falls.
        waitFor(() -> bar(chart, 12) == 1f);
        assertEquals(0f, bar(chart, 11), 0f);
    }

    @Test
    public void searchOfAYearWithoutDataKeepsTheChart() {
        loggedInAs("sic01", "sic1234");
        FeatCombinedAct act = Robolectric.buildActivity(FeatCombinedAct.class).setup().get();
        CombinedChart chart = loaded(act);
        Object shown = chart.getData();
        ((Toolbar) act.findViewById(R.id.mToolBar)).getMenu().performIdentifierAction(101, 0);
        Intent open = shadowOf(act).getNextStartedActivityForResult().intent;
        ActFeatSearch search = Robolectric.buildActivity(ActFeatSearch.class, open).setup().get();
        pick(search.findViewById(R.id.mTextYear), 1);   // last year
        search.findViewById(R.id.mSearchBut).performClick();
        // Toasts are reset before the result is delivered, so the wait sees only a toast from this
        // reload.
        ShadowToast.reset();
        shadowOf(act).receiveResult(open, Activity.RESULT_OK, shadowOf(search).getResultIntent());

        waitFor(() -> ShadowToast.shownToastCount() > 0);
        // The same data object is still set, so the empty year did not replace the chart. February
        // still shows this year's 40000.
        assertSame(shown, chart.getData());
        assertEquals(40000f, bar(chart, 2), 0.01f);
    }

    @Test
    public void homeFeedStartsWithThePieOfMyProductsThisYear() {
        loggedInAs("kfg01", "kfg1234");
        MainActy main = Robolectric.buildActivity(MainActy.class, new Intent().putExtra("RCode", "KFG")).setup().get();
        RecyclerView feed = main.findViewById(R.id.mRecyView);
        waitFor(() -> feed.getAdapter().getItemCount() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The pie is the first row of the home feed, and it is read once the feed has items and
        // the looper is idle.
        PieChart pie = feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.pie_chart);
        List<String> slices = new ArrayList<>();
        for (PieEntry e : pie.getData().getDataSet().getEntries()) {
            slices.add(e.getLabel());
        }
        // Passes the slice labels as the failure message, so a missing label shows what the pie
        // held.
        assertTrue(slices.toString(), slices.contains("測試醫療保險3.0"));
    }

    @Test
    public void detailListsMyPoliciesOfTheTappedMonth() {
        loggedInAs("kfg01", "kfg1234");
        Intent intent = new Intent().putExtra("tp", 1).putExtra("ft", 3)
                .putExtra("p1", YEAR * 100 + 11).putExtra("p2", YEAR * 100 + 11)
                .putExtra("featStrs", new String[]{String.valueOf(YEAR), "受理業績", "差異"});
        ActFeatDetail act = Robolectric.buildActivity(ActFeatDetail.class, intent).setup().get();
        RecyclerView list = act.findViewById(R.id.mRecyView);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        // kfg01's only policy in this November is INO. The other seeds fall in last year or in
        // January.
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(INO, ((TextView) row.findViewById(R.id.lblINo)).getText().toString());
    }
}
