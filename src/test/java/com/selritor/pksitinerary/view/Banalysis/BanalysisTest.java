/*
 * Drives the analysis screens through Robolectric against the in-test store. A schedule row is
 * inserted, counted in a label's week cell on ActBanalysis, listed on ActBanalysisDetail and
 * opened in ActBanalysisCus, where moveToTomorrowAndSave changes its dates and reminder and saves
 * it. The first test then reads the stored row and the AlarmManager shadow to check the new times
 * and the alarm's trigger and payload. The second feeds ActBanalysisCus a detail bean with no
 * inserted row and expects a failure toast with the screen left open. Each screen is built from
 * the Intent the previous one started, so the steps only work in this order.
 */
package com.selritor.pksitinerary.view.Banalysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.StandInTest;
import com.selritor.pksitinerary.adapter.UtilAdapter;
import com.selritor.pksitinerary.module.bean.BanalysisBean;
import com.selritor.pksitinerary.module.bean.BanalysisDetailBean;
import com.selritor.pksitinerary.module.bean.ItemBean;
import com.selritor.pksitinerary.service.AlarmBroadcast;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import backend.Store;

/** The analysis lists, and a listed schedule moved to a new day with its reminder alarm. */
public class BanalysisTest extends StandInTest {

    /** The schedule labels FragHome hands on (APPFlag TP 1 of the user). */
    private static ArrayList<ItemBean> labels() {
        // Collects the store's labels with tp 1, company 10000 and man_code 0 or 1001.
        ArrayList<ItemBean> out = new ArrayList<>();
        for (JsonObject l : backend.store().find("labels", r -> Store.num(r, "tp") == 1
                && Store.num(r, "cno") == 10000 && (Store.num(r, "man_code") == 0 || Store.num(r, "man_code") == 1001))) {
            // Each row is copied under the capitalised property names that ItemBean is read from,
            // then parsed by Gson.
            JsonObject b = new JsonObject();
            b.addProperty("MSType", Store.num(l, "mstype"));
            b.addProperty("MSItem", Store.str(l, "ms_item"));
            b.addProperty("Colors", Store.str(l, "colors"));
            out.add(new Gson().fromJson(b, ItemBean.class));
        }
        return out;
    }

    /**
     * Waits until the adapter has rows, then drains the main looper so the RecyclerView lays them
     * out and findViewHolderForAdapterPosition can return their holders.
     */
    private static RecyclerView listOf(android.app.Activity a) {
        RecyclerView list = a.findViewById(R.id.mRecyView);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    /**
     * Opens the date picker behind viewId, sets the day and confirms with the positive button. The
     * month is passed as getMonthValue() - 1 because DatePickerDialog counts months from 0, so
     * March goes in as 2.
     */
    private static void pickDate(int viewId, android.app.Activity a, LocalDate day) {
        a.findViewById(viewId).performClick();
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves the follow-up to tomorrow, same times, with a reminder 15 minutes before, and saves it. */
    private static void moveToTomorrowAndSave(ActBanalysisCus cus) {
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        pickDate(R.id.mTextTimeS_Date, cus, tomorrow);
        pickDate(R.id.mTextTimeE_Date, cus, tomorrow);
        // Opens the reminder choice list and clicks position 3; the first test's alarm checks
        // depend on that entry meaning 15 minutes before the start.
        cus.findViewById(R.id.mTextTimeTip).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 3, 3);
        // The save button comes last, so the stored row and the alarm reflect both new dates and
        // the chosen reminder.
        cus.findViewById(R.id.mInsEditBut).performClick();
    }

    @Test
    public void aScheduleOfThisWeekIsCountedListedAndMovedWithItsAlarm() {
        loggedInAs("agent01", "pks1234");
        String today = LocalDate.now().toString();
        // The schedule starts at today's midnight and lasts 30 minutes, under label 7002 for
        // man_code 1001, so it falls into this week's count.
        JsonObject row = new JsonObject();
        row.addProperty("man_code", 1001);
        row.addProperty("mstype", 7002);
        row.addProperty("cus_code", 0);
        row.addProperty("cus_name", "周杰");
        row.addProperty("subject", "續約提醒");
        row.addProperty("location", "台中市西屯區");
        row.addProperty("sdate", today + "T00:00:00");
        row.addProperty("edate", today + "T00:30:00");
        row.addProperty("poup_date", "1900-01-01T00:00:00");
        row.addProperty("remark", "");
        row.addProperty("deleted", false);
        // The generated mscode is kept so the same row can be found after the move.
        int msCode = backend.store().insert("schedules", "mscode", row);

        // Passes the labels under SCHE_ITEMLIST, the key ActBanalysis is started with.
        Intent fromHome = new Intent(RuntimeEnvironment.getApplication(), ActBanalysis.class)
                .putParcelableArrayListExtra("SCHE_ITEMLIST", labels());
        ActBanalysis analysis = Robolectric.buildActivity(ActBanalysis.class, fromHome).setup().get();
        RecyclerView rows = listOf(analysis);
        // The week cell of the label 電話聯繫 (7002) counts today's schedule.
        List<?> data = ((UtilAdapter) rows.getAdapter()).getListData();
        // The row's position is found by label name rather than assumed; if no row carries that
        // label, the loop runs past the end and throws.
        int at = 0;
        while (!"電話聯繫".equals(((BanalysisBean) data.get(at)).getMSItem())) at++;
        TextView week = rows.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.lblwk);
        assertEquals("1", week.getText().toString());
        // Tapping the week cell must start ActBanalysisDetail with VIEWINDEX 0.
        week.performClick();
        Intent next = shadowOf(analysis).getNextStartedActivity();
        assertEquals(0, next.getIntExtra(ActBanalysis.VIEWINDEX, -1));

        // The detail list is built from that Intent and must hold only the inserted schedule; a
        // tap on its row starts ActBanalysisCus.
        ActBanalysisDetail detail = Robolectric.buildActivity(ActBanalysisDetail.class, next).setup().get();
        RecyclerView schedules = listOf(detail);
        assertEquals(1, schedules.getAdapter().getItemCount());
        schedules.findViewHolderForAdapterPosition(0).itemView.performClick();
        next = shadowOf(detail).getNextStartedActivity();

        ActBanalysisCus cus = Robolectric.buildActivity(ActBanalysisCus.class, next).setup().get();
        assertEquals("電話聯繫", ((TextView) cus.findViewById(R.id.mTextLab)).getText().toString());
        moveToTomorrowAndSave(cus);
        // Waiting on isFinishing means the save went through and the screen closed itself.
        waitFor(cus::isFinishing);
        LocalDate tomorrow = LocalDate.now().plusDays(1);

        JsonObject moved = backend.store().first("schedules", Store.eq("mscode", msCode));
        assertEquals(tomorrow + "T00:00:00", Store.str(moved, "sdate"));
        assertEquals(tomorrow + "T00:30:00", Store.str(moved, "edate"));
        // The reminder rings 15 minutes before the start.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) cus.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm();
        // The trigger time is checked at minute resolution. With the start at tomorrow's local
        // midnight, the expected minute is (start - 900000 ms) / 60000, so seconds added by the
        // app cannot fail the test.
        long start = tomorrow.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        assertEquals((start - 15 * 60000) / 60000, alarm.getTriggerAtMs() / 60000);
        Intent ring = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmBroadcast.class.getName(), ring.getComponent().getClassName());
        // The alarm must target AlarmBroadcast through an immutable PendingIntent, and the
        // notification strings must carry the customer name at index 1.
        assertTrue(shadowOf(alarm.operation).isImmutable());
        assertEquals("周杰", ring.getStringArrayExtra("NOTIFI_STR")[1]);
        // poup_date holds the reminder time: 15 minutes before tomorrow 00:00 is 23:45 of today,
        // which is why tomorrow.minusDays(1) is used.
        assertTrue(Store.str(moved, "poup_date").startsWith(tomorrow.minusDays(1) + "T23:45"));
    }

    @Test
    public void anEditTheServerRefusesSaysSoAndStays() {
        loggedInAs("agent01", "pks1234");
        // A follow-up whose schedule no longer exists (deleted elsewhere).
        String today = LocalDate.now().toString();
        JsonObject bean = new JsonObject();
        bean.addProperty("MSCode", 7999);
        bean.addProperty("MSType", 7001);
        bean.addProperty("CusName", "周杰");
        bean.addProperty("Subject", "續約提醒");
        bean.addProperty("Location", "");
        bean.addProperty("SDate", today + "T00:00:00");
        bean.addProperty("EDate", today + "T00:30:00");
        bean.addProperty("PoupDate", "1900-01-01T00:00:00");
        // Starts ActBanalysisCus directly with the keys ActBanalysisDetail uses, BAD_BEAN and
        // BAD_ITEMLIST, skipping the two list screens.
        Intent fromDetail = new Intent(RuntimeEnvironment.getApplication(), ActBanalysisCus.class)
                .putExtra(ActBanalysisDetail.BAD_BEAN, new Gson().fromJson(bean, BanalysisDetailBean.class))
                .putParcelableArrayListExtra(ActBanalysisDetail.BAD_ITEMLIST, labels());
        ActBanalysisCus cus = Robolectric.buildActivity(ActBanalysisCus.class, fromDetail).setup().get();
        moveToTomorrowAndSave(cus);
        // The refused save must show sche_edit_fail and leave the screen open.
        waitFor(() -> cus.getString(R.string.sche_edit_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(cus.isFinishing());
    }
}
