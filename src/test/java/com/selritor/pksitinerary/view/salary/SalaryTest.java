/*
 * Seeds two pay runs once for the class, each with a single pay line in the current year: a salary
 * run for man code 1001 (tp 1, period 2) and a consulting run for 8001 (tp 4, period 3). Tests
 * open SalaryZActy, reach the shown tab's list through nested fragment tags, and find a row by its
 * title. From one of the row's amount labels they open SalaryDetailActy. The checks cover the
 * detail lines, the notice shown when an amount has no lines, and the toast for a year without
 * consulting data.
 */
package com.selritor.pksitinerary.view.salary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.StandInTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import backend.Store;

/** The salary reports of the year, an amount's detail, and their empty cases. */
public class SalaryTest extends StandInTest {
    /**
     * Read once at class load, so the seeded runs and the screen's current year agree unless the
     * year changes mid-run.
     */
    static final int YEAR = Calendar.getInstance().get(Calendar.YEAR);

    /**
     * Inserts a pay_runs row and keeps its generated "ct" key, then inserts one pay_lines row
     * linked by that key. For example, run(1001, 1, 2, …, 12000) produces the month row whose
     * amount reads 12000.
     */
    static void run(int manCode, int tp, int period, String item, int stp, String name, int amount) {
        JsonObject r = new JsonObject();
        r.addProperty("cno", 10000);
        r.addProperty("man_code", manCode);
        r.addProperty("tp", tp);
        r.addProperty("yr", YEAR);
        r.addProperty("period", period);
        r.addProperty("item", item);
        r.addProperty("keep", 0);
        int ct = backend.store().insert("pay_runs", "ct", r);
        JsonObject l = new JsonObject();
        l.addProperty("ct", ct);
        l.addProperty("stp", stp);
        l.addProperty("ins_code", 0);
        l.addProperty("b_name", name);
        l.addProperty("fyc", amount);
        backend.store().insert("pay_lines", l);
    }

    /**
     * Runs once for the whole class, so the seeded runs are shared by every test rather than
     * reinserted.
     */
    @BeforeClass
    public static void seed() {
        run(1001, 1, 2, "測試薪資", 1, "測試首年度佣金", 12000);
        run(8001, 4, 3, "測試管顧", 1, "測試管顧佣金", 9000);
    }

    /** The list of the report tab shown now, once it has rows. */
    static RecyclerView rowsOf(Activity act, int tp) {
        // Idling attaches the tab fragment. The child tag is "FragUniteSalary" plus tp, so tp 1
        // and tp 4 resolve to different tabs. The second idle, after rows arrive, lays out their
        // holders.
        shadowOf(Looper.getMainLooper()).idle();
        View frag = ((SalaryZActy) act).getSupportFragmentManager().findFragmentByTag("FragSalaryZ")
                .getChildFragmentManager().findFragmentByTag("FragUniteSalary" + tp).getView();
        RecyclerView list = frag.findViewById(R.id.mRecyView);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    /**
     * Walks the laid-out holders only, so a row without a holder throws NullPointerException. When
     * no title matches, an AssertionError names the missing title.
     */
    static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View v = list.findViewHolderForAdapterPosition(i).itemView;
            if (((TextView) v.findViewById(R.id.mTextTitle)).getText().toString().equals(title)) return v;
        }
        throw new AssertionError("no row " + title);
    }

    /**
     * label is the id of the view tapped, which picks the amount column whose detail opens.
     */
    static Intent detailOf(Activity act, View row, int label) {
        row.findViewById(label).performClick();
        Intent open = shadowOf(act).getNextStartedActivity();
        assertEquals(SalaryDetailActy.class.getName(), open.getComponent().getClassName());
        return open;
    }

    @Test
    public void salaryMonthOpensTheDetailOfAnAmount() {
        loggedInAs("agent01", "pks1234");
        SalaryZActy act = Robolectric.buildActivity(SalaryZActy.class).setup().get();
        // The title joins the run's item, its period and 月份; item 測試薪資 with period 2 gives
        // 測試薪資2月份.
        View month = row(rowsOf(act, 1), "測試薪資2月份");
        assertEquals("12000", ((TextView) month.findViewById(R.id.mTextA)).getText().toString());

        SalaryDetailActy detail = Robolectric.buildActivity(SalaryDetailActy.class,
                detailOf(act, month, R.id.btnmTextA)).setup().get();
        RecyclerView lines = detail.findViewById(R.id.mRecyView);
        waitFor(() -> lines.getAdapter().getItemCount() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, lines.getAdapter().getItemCount());
        assertEquals("測試首年度佣金", ((TextView) lines.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.lbltype)).getText().toString());
    }

    @Test
    public void anAmountWithoutRowsSaysTheMonthHasNoDetail() {
        loggedInAs("agent01", "pks1234");
        SalaryZActy act = Robolectric.buildActivity(SalaryZActy.class).setup().get();
        View month = row(rowsOf(act, 1), "測試薪資2月份");
        SalaryDetailActy detail = Robolectric.buildActivity(SalaryDetailActy.class,
                detailOf(act, month, R.id.btnmTextO02)).setup().get();
        TextView notice = detail.findViewById(R.id.tvNotice);
        waitFor(() -> notice.getVisibility() == View.VISIBLE);
        assertEquals(detail.getString(R.string.salary_no_detail), notice.getText().toString());
        assertEquals(0, ((RecyclerView) detail.findViewById(R.id.mRecyView)).getAdapter().getItemCount());
    }

    @Test
    public void consultingTabOfKfgAndItsYearWithoutData() {
        loggedInAs("kfg01", "kfg1234");
        // Removing last year's consulting runs for 8001 makes the year chosen below come back
        // empty.
        backend.store().delete("pay_runs", r -> Store.num(r, "man_code") == 8001 && Store.num(r, "yr") == YEAR - 1);
        SalaryZActy act = Robolectric.buildActivity(SalaryZActy.class).setup().get();
        // This login shows the consulting tab and hides the fifth tab.
        assertEquals(View.VISIBLE, act.findViewById(R.id.salary_four).getVisibility());
        assertEquals(View.GONE, act.findViewById(R.id.salary_five).getVisibility());
        act.findViewById(R.id.salary_four).performClick();
        RecyclerView list = rowsOf(act, 4);
        row(list, "測試管顧3月份");

        // The toast count is reset so the wait below counts only a toast raised by the year
        // choice.
        ShadowToast.reset();
        act.findViewById(R.id.mTextYear).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("無任何管顧傭金資料", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
