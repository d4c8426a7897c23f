/*
 * Opens one customer from the list that CustomersTest sets up and follows it into its sub-screens:
 * policies, labels, schedules and special days. rowsOf reads the adapter's backing list directly,
 * tapRowOf clicks a laid-out row or a view inside it, and follow checks the class of the next
 * started activity and builds it. Tests check what the screens show and the backend rows they
 * write. Where a test marks a customer deleted or inserts a schedule, it undoes that in a finally
 * block so later tests see the seeded data.
 */
package com.selritor.pksitinerary.view.cus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.UtilAdapter;
import com.selritor.pksitinerary.adapter.factory.ITypeVH;
import com.selritor.pksitinerary.module.bean.CusDayBean;
import com.selritor.pksitinerary.module.bean.CusLabelBean;
import com.selritor.pksitinerary.module.bean.PaperBean;
import com.selritor.pksitinerary.module.bean.ScheBean;
import com.selritor.pksitinerary.view.paper.PaperContActy;
import com.selritor.pksitinerary.view.sche.ScheInsActy;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;

import backend.Store;

/** One customer read-only, with its labels, policies, schedules and special days. */
public class CusDetailTest extends CustomersTest {

    /**
     * Returns the list behind the UtilAdapter rather than laid-out views, so counts and beans are
     * available even for rows not on screen. The cast fails for any other adapter type.
     */
    private static List<ITypeVH> rowsOf(Activity screen) {
        RecyclerView rv = screen.findViewById(R.id.mRecyView);
        return ((UtilAdapter) rv.getAdapter()).getListData();
    }

    /**
     * A viewId of 0 clicks the whole row; any other id clicks that child of the row. Idling first
     * makes sure the holder at that position is bound.
     */
    private static void tapRowOf(Activity screen, int at, int viewId) {
        RecyclerView rv = screen.findViewById(R.id.mRecyView);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(at);
        (viewId == 0 ? h.itemView : h.itemView.findViewById(viewId)).performClick();
    }

    /**
     * Fails fast when the screen started a different activity, then builds the expected one from
     * the recorded intent.
     */
    private static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    @Test
    public void readOnlyCustomerShowsTheRecordAndItsPolicies() {
        openCustomers();
        CusReadActy read = openFromList(CusReadActy.class, "林子翔").get();
        assertEquals("林子翔", ((TextView) read.findViewById(R.id.mTextName)).getText().toString());
        assertEquals("2010-07-21", ((TextView) read.findViewById(R.id.mTextBir)).getText().toString());
        read.findViewById(R.id.mImgPhone).performClick();
        // The phone icon opens a popup window, and its tel entry starts an intent with a tel: URI.
        shadowOf(main.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.mTextPopupTel).performClick();
        assertEquals("tel:02-27001234", shadowOf(read).getNextStartedActivity().getData().toString());

        read.findViewById(R.id.mImgPaper).performClick();
        CusPaperActy papers = follow(read, CusPaperActy.class);
        waitFor(() -> rowsOf(papers).size() > 0);
        // The read-only customer has exactly one policy.
        assertEquals(1, rowsOf(papers).size());
        assertEquals("NS2023-000815", ((PaperBean) rowsOf(papers).get(0)).getIns_No());
        tapRowOf(papers, 0, 0);
        Intent cont = shadowOf(papers).getNextStartedActivity();
        assertEquals(PaperContActy.class.getName(), cont.getComponent().getClassName());
        // getBooleanExtra defaults to false here, so the check fails if the flag is missing from
        // the intent.
        assertTrue(cont.getBooleanExtra("PAPER_ISFROMCUS", false));
    }

    @Test
    public void labelsTickAndUntickOnTheCustomer() {
        openCustomers();
        CusCanEditInsActy edit = openFromList(CusCanEditInsActy.class, "陳怡君").get();
        edit.findViewById(R.id.mImgList).performClick();
        // The list icon opens a popup window whose label entry starts ActCusLabel.
        shadowOf(main.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.mTextPopupLab).performClick();
        ActCusLabel labels = follow(edit, ActCusLabel.class);
        waitFor(() -> rowsOf(labels).size() > 0);
        // The customer's own tag first, ticked; every other tag after it, and that one not again.
        CusLabelBean first = (CusLabelBean) rowsOf(labels).get(0);
        // Tag 4002 is already attached to this customer, so it comes first with TP 1 (ticked).
        assertEquals(4002, first.getMSType());
        assertEquals(1, first.getTP());
        // Records the position of tag 4001 so it can be ticked below.
        int vip = -1;
        for (int i = 1; i < rowsOf(labels).size(); i++) {
            CusLabelBean b = (CusLabelBean) rowsOf(labels).get(i);
            assertFalse(b.getMSType() == 4002);
            if (b.getMSType() == 4001) vip = i;
        }
        tapRowOf(labels, vip, R.id.mchkbox);
        // After ticking, the row at position 1 is ticked, which puts ticked tags ahead of unticked
        // ones.
        waitFor(() -> ((CusLabelBean) rowsOf(labels).get(1)).getTP() == 1);
        // The customer's label rows, stored under mccode 4002, grow from one to two.
        assertEquals(2, backend.store().find("customer_labels", Store.eq("mccode", 4002)).size());
        tapRowOf(labels, 0, R.id.mchkbox);
        // Unticking tag 4002 leaves one label row, and tag 4001 moves to the top of the list.
        waitFor(() -> backend.store().find("customer_labels", Store.eq("mccode", 4002)).size() == 1
                && ((CusLabelBean) rowsOf(labels).get(0)).getMSType() == 4001);
        RecyclerView rv = labels.findViewById(R.id.mRecyView);
        shadowOf(Looper.getMainLooper()).idle();
        // The row now at position 0 (tag 4001) still shows its box checked after the reload.
        assertTrue(((CheckBox) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mchkbox)).isChecked());
        // A refused attach (the customer deleted meanwhile) says so, and the box does not stay ticked.
        backend.store().update("customers", Store.eq("mccode", 4002), r -> r.addProperty("deleted", true));
        try {
            tapRowOf(labels, 1, R.id.mchkbox);
            waitFor(() -> text(R.string.unite_insert_fail).equals(ShadowToast.getTextOfLatestToast()));
            shadowOf(Looper.getMainLooper()).idle();
            // After the refusal, the row's box reverts to unchecked.
            assertFalse(((CheckBox) rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.mchkbox)).isChecked());
        } finally {
            backend.store().update("customers", Store.eq("mccode", 4002), r -> r.addProperty("deleted", false));
        }
    }

    @Test
    public void schedulesOfTheCustomerAreCountedAndCanBeAdded() {
        // Builds a schedule row of man_code 1001 for customer 6003, the customer opened below.
        JsonObject s = new JsonObject();
        s.addProperty("man_code", 1001);
        s.addProperty("mstype", 3003);
        s.addProperty("cus_code", 6003);
        s.addProperty("cus_name", "陳建宏");
        s.addProperty("subject", "簽約");
        s.addProperty("location", "台北");
        // It runs all day, so whatever the hour it is still to come (Type 1) and counts as today's.
        s.addProperty("sdate", LocalDate.now() + "T00:00:00");
        s.addProperty("edate", LocalDate.now().plusDays(1) + "T00:00:00");
        s.addProperty("poup_date", "1900-01-01T00:00:00");
        s.addProperty("remark", "");
        s.addProperty("deleted", false);
        // insert returns the new row's mscode, which the finally block uses to remove exactly this
        // schedule.
        int mscode = backend.store().insert("schedules", "mscode", s);
        try {
            openCustomers();
            CusCanEditInsActy edit = openFromList(CusCanEditInsActy.class, "陳建宏").get();
            edit.findViewById(R.id.mImgSche).performClick();
            CusScheActy sche = follow(edit, CusScheActy.class);
            // Three schedules including the inserted one.
            waitFor(() -> rowsOf(sche).size() == 3);
            ViewGroup all = sche.findViewById(R.id.mRZTextAll);
            ViewGroup today = sche.findViewById(R.id.mRZTextToday);
            // Each summary group shows its count in its second child: 3 in all, 1 today.
            assertEquals("3 筆", ((TextView) all.getChildAt(1)).getText().toString());
            assertEquals("1 筆", ((TextView) today.getChildAt(1)).getText().toString());
            assertTrue(((TextView) today.getChildAt(1)).getTextSize() > 0);
            sche.findViewById(R.id.mFabBut).performClick();
            Intent add = shadowOf(sche).getNextStartedActivity();
            assertEquals(ScheInsActy.class.getName(), add.getComponent().getClassName());
            // The add button passes customer 6003's code to ScheInsActy as SCHE_CUSCODE.
            assertEquals(6003, add.getIntExtra("SCHE_CUSCODE", 0));
            // after a long-press delete, a tap on the row that took its place opens that schedule
            ((RecyclerView) sche.findViewById(R.id.mRecyView)).findViewHolderForAdapterPosition(1).itemView
                    .findViewById(R.id.mScheAdapter).performLongClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            tapRowOf(sche, 1, R.id.mScheAdapter);
            // The opened schedule must be 3009, the one that moved into position 1 after the
            // delete.
            assertEquals(3009, ((ScheBean) shadowOf(sche).getNextStartedActivity().getParcelableExtra("SCHE_BEAN")).getMSCode());
        } finally {
            // Runs even when an assertion fails, so the inserted schedule never outlives the test.
            backend.store().delete("schedules", Store.eq("mscode", mscode));
        }
    }

    @Test
    public void specialDaysAreListedAddedEditedAndDeleted() {
        openCustomers();
        CusCanEditInsActy edit = openFromList(CusCanEditInsActy.class, "李大同").get();
        edit.findViewById(R.id.btnsetday).performClick();
        ActCusDay days = follow(edit, ActCusDay.class);
        // The customer starts with two seeded special days.
        waitFor(() -> rowsOf(days).size() == 2);

        days.findViewById(R.id.mFabBut).performClick();
        Intent addIntent = shadowOf(days).getNextStartedActivity();
        ActCusDayAdd add = Robolectric.buildActivity(ActCusDayAdd.class, addIntent).setup().get();
        ((EditText) add.findViewById(R.id.txtTarget)).setText("李大同");
        ((EditText) add.findViewById(R.id.txtReason)).setText("升遷");
        add.findViewById(R.id.btnsend).performClick();
        // Sending finishes the add screen at once; the store write is then awaited separately.
        assertTrue(add.isFinishing());
        waitFor(() -> backend.store().first("customer_days", Store.eq("reason", "升遷")) != null);
        // Returns to the days list as if the add screen had closed, so it reloads and shows three
        // rows.
        shadowOf(days).receiveResult(addIntent, Activity.RESULT_OK, null);
        waitFor(() -> rowsOf(days).size() == 3);

        // Row 0 is the seeded day whose reason is "生日".
        tapRowOf(days, 0, 0);
        Intent editIntent = shadowOf(days).getNextStartedActivity();
        ActCusDayUpdate upd = Robolectric.buildActivity(ActCusDayUpdate.class, editIntent).setup().get();
        assertEquals("生日", ((EditText) upd.findViewById(R.id.txtReason)).getText().toString());
        ((EditText) upd.findViewById(R.id.txtReason)).setText("六十大壽");
        upd.findViewById(R.id.btnsend).performClick();
        waitFor(() -> backend.store().first("customer_days", Store.eq("reason", "六十大壽")) != null);
        shadowOf(days).receiveResult(editIntent, Activity.RESULT_OK, null);
        // After the edit result, the reloaded row 0 carries the new reason.
        waitFor(() -> "六十大壽".equals(((CusDayBean) rowsOf(days).get(0)).getReason()));

        tapRowOf(days, 0, 0);
        Intent delIntent = shadowOf(days).getNextStartedActivity();
        ActCusDayUpdate del = Robolectric.buildActivity(ActCusDayUpdate.class, delIntent).setup().get();
        // Delete asks for confirmation; the positive button confirms it.
        del.findViewById(R.id.btndelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> backend.store().first("customer_days", Store.eq("reason", "六十大壽")) == null);
        shadowOf(days).receiveResult(delIntent, Activity.RESULT_OK, null);
        // Once the day is deleted and the list reloads, it is back to two rows.
        waitFor(() -> rowsOf(days).size() == 2);
    }
}
