/*
 * Covers the schedule tab of MainActy, the add and edit forms, a customer's schedule list, the
 * customer picker, and the reminder alarm and notification, checked against the backend's
 * schedules and customers tables. Helpers insert schedules directly, open MainActy with the extra
 * a login passes, and find rows either by exact count or by a predicate over adapter data. Forms
 * are built from the intents the lists started for result and driven through their list dialogs
 * and date pickers. Each form is then checked by its result code and by the stored row. Every test
 * that opens MainActy pauses, stops and destroys it at the end.
 */
package com.selritor.pksitinerary.view.sche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.StandInTest;
import com.selritor.pksitinerary.adapter.base.BaseAdapter;
import com.selritor.pksitinerary.module.bean.ItemBean;
import com.selritor.pksitinerary.module.bean.ScheBean;
import com.selritor.pksitinerary.module.bean.TodayBean;
import com.selritor.pksitinerary.service.AlarmBroadcast;
import com.selritor.pksitinerary.view.MainActy;
import com.selritor.pksitinerary.view.cus.CusScheActy;
import com.selritor.pksitinerary.widget.RZBottomBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.function.Predicate;

import backend.Store;

/**
 * The schedule tab, adding, editing and deleting entries, the customer picker and the
 * reminder, against the stand-in's APPSche.
 */
public class ScheduleTest extends StandInTest {
    /**
     * The application context is shared by the tests for intents, string lookups and system
     * services.
     */
    private static final Context app = RuntimeEnvironment.getApplication();

    /** A live schedule of the given agent, from start for one hour. */
    private static int addSchedule(int manCode, LocalDateTime start, String name, String subject) {
        // LocalDateTime.toString leaves out seconds when they are zero, so a 10:00 start prints as
        // "…T10:00", and the appended ":00" makes it "…T10:00:00". Returns the generated mscode.
        JsonObject row = new JsonObject();
        row.addProperty("man_code", manCode);
        row.addProperty("mstype", 3001);
        row.addProperty("cus_code", 0);
        row.addProperty("cus_name", name);
        row.addProperty("subject", subject);
        row.addProperty("location", "台北");
        row.addProperty("sdate", start.toString() + ":00");
        row.addProperty("edate", start.plusHours(1).toString() + ":00");
        row.addProperty("poup_date", "1900-01-01T00:00:00");
        row.addProperty("remark", "");
        row.addProperty("event_id", "");
        row.addProperty("deleted", false);
        return backend.store().insert("schedules", "mscode", row);
    }

    /**
     * Returns the first row whose mscode matches, or null when none does.
     */
    private static JsonObject schedule(int msCode) {
        return backend.store().first("schedules", Store.eq("mscode", msCode));
    }

    private static View fragView(ActivityController<MainActy> main, String tag) {
        // Throws NullPointerException if no fragment with this tag has been added.
        return main.get().getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** MainActy as a login leaves it; tab 1 of the bottom bar is the schedule. */
    private static ActivityController<MainActy> openMain(String uid, String password, int tab) {
        loggedInAs(uid, password);
        // The RCode extra carries the value a login passes to MainActy. With tab 0, no bottom-bar
        // tap is made and the first tab stays shown.
        Intent intent = new Intent(app, MainActy.class).putExtra("RCode", "PKS");
        ActivityController<MainActy> main = Robolectric.buildActivity(MainActy.class, intent).setup();
        if (tab != 0) {
            ((RZBottomBar) main.get().findViewById(R.id.mBottomBar)).getChildAt(tab).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        return main;
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int count, int position) {
        // Waits for the count to equal count exactly, so a list holding more rows than expected
        // never satisfies the wait.
        waitFor(() -> list.getAdapter().getItemCount() == count);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position);
    }

    /** The holder of the first row the test accepts, once the list shows one. */
    private static RecyclerView.ViewHolder rowWhere(RecyclerView list, Predicate<Object> test) {
        BaseAdapter adapter = (BaseAdapter) list.getAdapter();
        // The one-element array lets the lambda record the index it found. The scan restarts on
        // every poll until a matching item appears.
        int[] at = {-1};
        waitFor(() -> {
            for (int i = 0; i < adapter.getItemCount(); i++) {
                if (test.test(adapter.getListData().get(i))) {
                    at[0] = i;
                    return true;
                }
            }
            return false;
        });
        list.scrollToPosition(at[0]);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(at[0]);
    }

    /** Taps entry i of the latest list dialog (labels, reminders). */
    private static void pickFromDialog(int i) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The click uses i as both position and id, and the idle then runs the dialog's click
        // handler.
        dialog.getListView().performItemClick(null, i, i);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sets a date through the form's date picker, as the user would. */
    private static void pickDate(Activity form, int viewId, LocalDate day) {
        form.findViewById(viewId).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so 5 March becomes updateDate(year, 2, 5).
        dialog.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity form, int viewId, String text) {
        ((EditText) form.findViewById(viewId)).setText(text);
    }

    private static String text(Activity form, int viewId) {
        return ((TextView) form.findViewById(viewId)).getText().toString();
    }

    /** CusScheActy of a customer (as CusReadActy opens it), once its schedules are listed. */
    private static CusScheActy customerSchedules(String name, int cusCode, int count) {
        loggedInAs("agent01", "pks1234");
        Intent intent = new Intent(app, CusScheActy.class).putExtra("SCHE_NAME", name).putExtra("SCHE_CUSCODE", cusCode);
        CusScheActy cus = Robolectric.buildActivity(CusScheActy.class, intent).setup().get();
        // Returns only once the list holds exactly count rows.
        row(cus.findViewById(R.id.mRecyView), count, 0);
        return cus;
    }

    // Error path: a day without schedules (agent04 has none at all).
    @Test
    public void emptyDayShowsTheNoScheduleText() {
        ActivityController<MainActy> main = openMain("agent04", "pks0000", 1);
        // The day loads asynchronously, so the toast text is polled for.
        waitFor(() -> app.getString(R.string.sche_no_anysche).equals(ShadowToast.getTextOfLatestToast()));
        main.pause().stop().destroy();
    }

    // The next seven days from the tab's menu; an entry opens the editor; the label filter.
    @Test
    public void weekListOpensTheEditor() {
        // Two days ahead keeps the entry out of today's list but inside the seven-day range.
        int msCode = addSchedule(1001, LocalDate.now().plusDays(2).atTime(10, 0), "林小華", "下週拜訪");
        ActivityController<MainActy> main = openMain("agent01", "pks1234", 1);
        View tab = fragView(main, "FragSche");
        SwipeRefreshLayout spinner = tab.findViewById(R.id.mSwipeView);
        // One load at a time: the presenter keeps one list for all its answers.
        waitFor(() -> !spinner.isRefreshing());
        ((Toolbar) tab.findViewById(R.id.mToolBar)).getMenu().performIdentifierAction(R.id.sche_week, 0);
        // The week load is also waited out before its rows are scanned.
        waitFor(() -> !spinner.isRefreshing());
        RecyclerView.ViewHolder row = rowWhere(tab.findViewById(R.id.mRecyView),
                o -> ((ScheBean) o).getMSCode() == msCode);
        assertEquals("下週拜訪", ((TextView) row.itemView.findViewById(R.id.mTextSub)).getText().toString());
        row.itemView.findViewById(R.id.mScheAdapter).performClick();
        Intent edit = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        assertEquals(ScheEditActy.class.getName(), edit.getComponent().getClassName());
        assertEquals(msCode, ((ScheBean) edit.getParcelableExtra("SCHE_BEAN")).getMSCode());
        // The label filter: under another label the range has nothing.
        ArrayList<ItemBean> labels = edit.getParcelableArrayListExtra("SCHE_ITEMLIST");
        // Picks the first label whose type differs from the entry's: if label 0 has type 3001,
        // label 1 is used, otherwise label 0.
        int other = labels.get(0).getMSType() == 3001 ? 1 : 0;
        ((Toolbar) tab.findViewById(R.id.mToolBar)).getMenu().performIdentifierAction(R.id.sche_lab, 0);
        // The dialog's entries sit one position after the matching label in the label list.
        pickFromDialog(other + 1);
        RecyclerView list = tab.findViewById(R.id.mRecyView);
        // Both an empty list and the no-schedule toast are required, so an old empty state alone
        // does not pass.
        waitFor(() -> list.getAdapter().getItemCount() == 0
                && app.getString(R.string.sche_no_anysche).equals(ShadowToast.getTextOfLatestToast()));
        main.pause().stop().destroy();
    }

    // January's grid begins with days of the December before (CalendarAdapter's year roll).
    @Test
    public void januaryGridStartsInThePreviousDecember() {
        ActivityController<MainActy> main = openMain("agent01", "pks1234", 1);
        View tab = fragView(main, "FragSche");
        // This is 1 January of next year.
        LocalDate jan1 = LocalDate.now().withDayOfYear(1).plusYears(1);
        // One tap for each month from now through December; starting in October, that is three
        // taps, reaching next January.
        for (int i = LocalDate.now().getMonthValue(); i <= 12; i++) tab.findViewById(R.id.mImgNext).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = tab.findViewById(R.id.mCldRecyView);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        // DayOfWeek values run from Monday = 1 to Sunday = 7, and % 7 turns Sunday into 0, giving
        // the Sunday on or before 1 January. If 1 January is a Wednesday (3), the first grid day
        // is three days earlier, in December.
        LocalDate first = jan1.minusDays(jan1.getDayOfWeek().getValue() % 7);
        assertEquals(first.toString(), ((Toolbar) tab.findViewById(R.id.mToolBar)).getSubtitle().toString());
        main.pause().stop().destroy();
    }

    // Add from a customer's schedules, with a label and a reminder five minutes before.
    @Test
    public void addFromCustomerSchedulesStoresItAndSetsTheReminder() {
        // Customer 6002 is expected to already have one schedule before the add.
        CusScheActy cus = customerSchedules("張美惠", 6002, 1);
        cus.findViewById(R.id.mFabBut).performClick();
        IntentForResult add = shadowOf(cus).getNextStartedActivityForResult();
        ArrayList<ItemBean> labels = add.intent.getParcelableArrayListExtra("SCHE_ITEMLIST");
        ScheInsActy form = Robolectric.buildActivity(ScheInsActy.class, add.intent).setup().get();
        assertEquals("張美惠", text(form, R.id.mTextName));
        type(form, R.id.mEditSub, "保單說明");
        type(form, R.id.mEditMap, "板橋");
        form.findViewById(R.id.mTextLab).performClick();
        pickFromDialog(0);
        form.findViewById(R.id.mTextTimeTip).performClick();
        // Entry 2 of the reminder dialog; the stored reminder below is checked as five minutes
        // before the start.
        pickFromDialog(2);
        // A start already past is refused before anything is sent.
        pickDate(form, R.id.mTextTimeS_Date, LocalDate.now().minusDays(1));
        form.findViewById(R.id.mInsEditBut).performClick();
        assertEquals(app.getString(R.string.sche_time_error), ShadowToast.getTextOfLatestToast());
        // Nothing was stored, so the past start was refused on the device side.
        assertNull(backend.store().first("schedules", Store.eq("subject", "保單說明")));
        LocalDate day = LocalDate.now().plusDays(1);
        pickDate(form, R.id.mTextTimeS_Date, day);
        // The end date is moved as well, so the end does not fall before the new start.
        pickDate(form, R.id.mTextTimeE_Date, day);
        form.findViewById(R.id.mInsEditBut).performClick();
        waitFor(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        JsonObject saved = backend.store().first("schedules", Store.eq("subject", "保單說明"));
        // The stored start is rebuilt from the chosen day and the time the form shows.
        LocalDateTime start = LocalDateTime.parse(day + "T" + text(form, R.id.mTextTimeS_Time));
        assertEquals(6002, Store.num(saved, "cus_code"));
        assertEquals(labels.get(0).getMSType(), Store.num(saved, "mstype"));
        assertEquals(start + ":00", Store.str(saved, "sdate"));
        assertEquals(start.minusMinutes(5) + ":00", Store.str(saved, "poup_date"));
        AlarmManager alarms = (AlarmManager) form.getSystemService(Context.ALARM_SERVICE);
        ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        // Both sides are divided down to whole minutes, so differences in seconds or milliseconds
        // do not fail the check.
        assertEquals(start.minusMinutes(5).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli() / 60000,
                alarm.triggerAtTime / 60000);
        // Index 1 of NOTIFI_STR holds the customer name, as in the broadcast test below.
        assertEquals("張美惠", shadowOf(alarm.operation).getSavedIntent().getStringArrayExtra("NOTIFI_STR")[1]);

        // The result is delivered by hand, and the list must then reload to two rows.
        shadowOf(cus).receiveResult(add.intent, Activity.RESULT_OK, null);
        row(cus.findViewById(R.id.mRecyView), 2, 0);
    }

    // Edit an entry opened from a customer's schedules; its reminder stays as it was.
    @Test
    public void editFromCustomerSchedulesUpdatesTheEntry() {
        LocalDateTime start = LocalDate.now().plusDays(5).atTime(14, 0);
        int msCode = addSchedule(1001, start, "許文彬", "保單檢視");
        // A reminder one hour before the start is set, so the edit can be checked for leaving it
        // unchanged.
        backend.store().update("schedules", Store.eq("mscode", msCode),
                r -> r.addProperty("poup_date", start.minusHours(1) + ":00"));
        CusScheActy cus = customerSchedules("許文彬", 0, 1);
        ((RecyclerView) cus.findViewById(R.id.mRecyView)).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.mScheAdapter).performClick();
        IntentForResult edit = shadowOf(cus).getNextStartedActivityForResult();
        ScheEditActy form = Robolectric.buildActivity(ScheEditActy.class, edit.intent).setup().get();
        assertEquals("保單檢視", text(form, R.id.mEditSub));
        assertEquals(start.toLocalDate().toString(), text(form, R.id.mTextTimeS_Date));
        type(form, R.id.mEditSub, "保單檢視與加保");
        form.findViewById(R.id.mInsEditBut).performClick();
        waitFor(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        JsonObject saved = schedule(msCode);
        assertEquals("保單檢視與加保", Store.str(saved, "subject"));
        assertEquals(start + ":00", Store.str(saved, "sdate"));
        assertEquals(start.minusHours(1) + ":00", Store.str(saved, "poup_date"));
    }

    // Error path: the stand-in refuses the edit of an entry deleted meanwhile.
    @Test
    public void refusedEditShowsTheEditFailure() {
        int msCode = addSchedule(1001, LocalDate.now().plusDays(3).atTime(9, 0), "吳美玲", "電話確認");
        CusScheActy cus = customerSchedules("吳美玲", 0, 1);
        ((RecyclerView) cus.findViewById(R.id.mRecyView)).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.mScheAdapter).performClick();
        Intent edit = shadowOf(cus).getNextStartedActivityForResult().intent;
        ScheEditActy form = Robolectric.buildActivity(ScheEditActy.class, edit).setup().get();
        // The entry is marked deleted after the form has loaded it, so the save targets a deleted
        // entry.
        backend.store().update("schedules", Store.eq("mscode", msCode), r -> r.addProperty("deleted", true));
        form.findViewById(R.id.mInsEditBut).performClick();
        waitFor(() -> app.getString(R.string.sche_edit_fail).equals(ShadowToast.getTextOfLatestToast()));
        // The form stays open on the failure rather than finishing.
        assertFalse(form.isFinishing());
    }

    // Delete an entry of today's home feed after the confirm.
    @Test
    public void deleteFromTheHomeFeedAfterConfirm() {
        // A start at 00:00 today puts the entry in today's home feed for agent02, man code 1002.
        int msCode = addSchedule(1002, LocalDate.now().atTime(0, 0), "黃志明", "今日說明");
        ActivityController<MainActy> main = openMain("agent02", "pks5678", 0);
        RecyclerView feed = fragView(main, "FragHome").findViewById(R.id.mRecyView);
        rowWhere(feed, o -> o instanceof TodayBean && ((TodayBean) o).getMSCode() == msCode)
                .itemView.findViewById(R.id.mScheAdapter).performClick();
        Intent edit = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        // The home feed hands the editor a TodayBean, not a ScheBean.
        assertTrue(edit.getParcelableExtra("SCHE_BEAN") instanceof TodayBean);
        ScheEditActy form = Robolectric.buildActivity(ScheEditActy.class, edit).setup().get();
        assertEquals("今日說明", text(form, R.id.mEditSub));
        form.findViewById(R.id.mInsDeleteBut).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // Deletion sets the deleted flag; the row itself remains in the table.
        assertTrue(Store.bool(schedule(msCode), "deleted"));
        main.pause().stop().destroy();
    }

    // Without a customer the name field opens the picker; the chosen one comes back.
    @Test
    public void pickerHandsTheChosenCustomerBack() {
        loggedInAs("agent01", "pks1234");
        // The form starts with an empty label list, today as both dates, and no customer extras.
        Intent intent = new Intent(app, ScheInsActy.class)
                .putParcelableArrayListExtra("SCHE_ITEMLIST", new ArrayList<ItemBean>())
                .putExtra("SCHE_SDATE", LocalDate.now().toString()).putExtra("SCHE_EDATE", LocalDate.now().toString());
        ScheInsActy form = Robolectric.buildActivity(ScheInsActy.class, intent).setup().get();
        form.findViewById(R.id.mTextName).performClick();
        IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(ScheCusListActy.class.getName(), pick.intent.getComponent().getClassName());
        ScheCusListActy picker = Robolectric.buildActivity(ScheCusListActy.class, pick.intent).setup().get();
        RecyclerView list = picker.findViewById(R.id.mRecyView);
        // The picker is expected to list exactly 1001's customers that are not deleted.
        int count = backend.store().find("customers", r -> Store.num(r, "man_code") == 1001 && !Store.bool(r, "deleted")).size();
        RecyclerView.ViewHolder row = row(list, count, 0);
        row.itemView.performClick();
        // The result intent is set on the tap, together with finishing the picker.
        Intent back = shadowOf(picker).getResultIntent();
        assertTrue(picker.isFinishing());
        JsonObject chosen = backend.store().first("customers", Store.eq("mccode", back.getIntExtra("SCHE_CUSCODE", 0)));
        assertEquals(Store.str(chosen, "cus_name"), back.getStringExtra("SCHE_NAME"));
        // Delivering the picker's result by hand fills the form's name field.
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, back);
        assertEquals(Store.str(chosen, "cus_name"), text(form, R.id.mTextName));
    }

    // The alarm's broadcast posts the reminder, replacing the one of the entry's old start.
    @Test
    public void alarmPostsTheReminderInPlaceOfTheOldOne() {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first reminder is posted under id 206030.
        app.sendBroadcast(new Intent(app, AlarmBroadcast.class).putExtra("NOTIFI_ID", 206030)
                .putExtra("NOTIFI_STR", new String[]{"5分鐘前", "林小華", "台北"}));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(nm).size());
        // NOTIFI_ORI_ID names the earlier reminder, so the count staying at 1 shows the new one
        // replaced it instead of being added beside it.
        app.sendBroadcast(new Intent(app, AlarmBroadcast.class).putExtra("NOTIFI_ID", 206130)
                .putExtra("NOTIFI_ORI_ID", 206030).putExtra("NOTIFI_STR", new String[]{"準時", "林小華", ""}));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(nm).size());
        Notification n = shadowOf(nm).getNotification(206130);
        // The title is built from the sche_alarm_title format with the name, and the text is
        // element 0 of NOTIFI_STR.
        assertEquals(app.getString(R.string.sche_alarm_title, "林小華"), n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("準時", n.extras.getString(Notification.EXTRA_TEXT));
    }
}
