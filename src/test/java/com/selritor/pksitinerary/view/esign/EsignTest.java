/*
 * Drives the e-sign list, its search form and a single case under Robolectric as agent01, who is
 * logged in before each test. Activities are opened through start(), which records each controller
 * so that the @After hook can tear them down, newest first. Row counts are compared with
 * esign_docs rows in the backend store. search() fills in the ActEsignSearch form and hands its
 * result back to ActEsign by hand, and open() taps a row to start ActEsignContext. Sending a
 * receipt is checked through the button state, a toast and the signed count in the store.
 */
package com.selritor.pksitinerary.view.esign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.StandInTest;
import com.selritor.pksitinerary.adapter.base.BaseAdapter;
import com.selritor.pksitinerary.adapter.factory.ITypeVH;
import com.selritor.pksitinerary.module.bean.EsignBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Store;

/** The e-sign list and search, and an e-sign case: its files, sending the receipt. */
public class EsignTest extends StandInTest {
    /**
     * Controllers of the activities opened through start(), in start order, so they can be torn
     * down after the test.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void login() {
        loggedInAs("agent01", "pks1234");
    }

    @After
    public void leave() {
        // Teardown runs in reverse start order, so screens opened from the list end before the
        // list does. The idle then runs whatever their teardown posted to the main looper.
        for (int i = started.size() - 1; i >= 0; i--) started.get(i).pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, so its views exist when the
        // test reads them.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        return c.get();
    }

    private static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /**
     * Idles first so that pending layout places the rows. findViewHolderForAdapterPosition gives
     * null for a row that has not been laid out.
     */
    private static RecyclerView.ViewHolder row(RecyclerView list, int i) {
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(i);
    }

    /** The home grid's e-sign item starts ActEsign without extras; it lists the unsigned items. */
    private ActEsign esignList() {
        ActEsign esign = start(ActEsign.class, new Intent());
        RecyclerView list = esign.findViewById(R.id.mRecyView);
        waitFor(() -> count(list) > 0);
        return esign;
    }

    /** Searches every job type of the user with the given sign state (0 unsigned, 1 signed). */
    private void search(ActEsign esign, int signState) {
        Toolbar bar = esign.findViewById(R.id.mToolBar);
        // Menu item 101 starts the search form for a result.
        bar.getMenu().performIdentifierAction(101, 0);
        // Taking the intent from the for-result queue leaves the same start in the plain started
        // queue. The next line drops it there, so a later open() reads the row's intent and not
        // this one.
        Intent form = shadowOf(esign).getNextStartedActivityForResult().intent;
        shadowOf(esign).getNextStartedActivity();
        assertEquals(ActEsignSearch.class.getName(), form.getComponent().getClassName());
        ActEsignSearch s = start(ActEsignSearch.class, form);
        s.findViewById(R.id.mTextType).performClick();
        AlertDialog types = (AlertDialog) ShadowDialog.getLatestDialog();
        // Checks every job type in the dialog, passing i as both the position and the id.
        for (int i = 0; i < types.getListView().getCount(); i++) types.getListView().performItemClick(null, i, i);
        types.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        s.findViewById(R.id.mTextPayType).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, signState, signState);
        s.findViewById(R.id.mSearchBut).performClick();
        assertTrue(s.isFinishing());
        // Hands the form's result code and intent back to ActEsign, as if the form had returned to
        // it on its own.
        shadowOf(esign).receiveResult(form, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
    }

    /** How many of agent01's items the stand-in holds in this sign state. */
    private static int items(boolean signed) {
        // Counts the store's items for man_code 1001 that are in the given state, so the expected
        // list size follows the seeded data.
        return backend.store().find("esign_docs", r -> Store.num(r, "man_code") == 1001
                && Store.bool(r, "signed") == signed).size();
    }

    /** The row of the item with this delivery code. */
    private static int position(RecyclerView list, String dlvCode) {
        List<ITypeVH> rows = ((BaseAdapter) list.getAdapter()).getListData();
        for (int i = 0; i < rows.size(); i++) {
            // Compares the delivery codes as strings, and casts every row to EsignBean, so the
            // list must hold only items.
            if (dlvCode.equals(((EsignBean) rows.get(i)).getDlvCode())) return i;
        }
        throw new AssertionError("not listed: " + dlvCode);
    }

    /** Opens the item at this row of the list, as a tap does. */
    private ActEsignContext open(ActEsign esign, int i) {
        RecyclerView list = esign.findViewById(R.id.mRecyView);
        // The tap goes to the mPaperAdapter view inside the row, not to the row itself.
        row(list, i).itemView.findViewById(R.id.mPaperAdapter).performClick();
        Intent next = shadowOf(esign).getNextStartedActivity();
        assertEquals(ActEsignContext.class.getName(), next.getComponent().getClassName());
        return start(ActEsignContext.class, next);
    }

    @Test
    public void listShowsUnsignedItemsAndSearchFindsSignedOnes() {
        ActEsign esign = esignList();
        RecyclerView list = esign.findViewById(R.id.mRecyView);
        assertEquals(items(false), count(list));
        search(esign, 1);
        waitFor(() -> list.getVisibility() == View.VISIBLE && count(list) == items(true));
    }

    @Test
    public void caseShowsItsFilesAndSendingMarksItSigned() {
        ActEsign esign = esignList();
        RecyclerView list = esign.findViewById(R.id.mRecyView);
        // The signed count is taken before sending, so that the send can be seen as exactly one
        // more.
        int signed = items(true);
        ActEsignContext cont = open(esign, position(list, "5201"));
        EsignBean item = cont.getIntent().getParcelableExtra("電子簽署");
        // An unsigned case is opened with sign "0".
        assertEquals("0", cont.getIntent().getStringExtra("sign"));
        RecyclerView files = cont.findViewById(R.id.mRecyView);
        waitFor(() -> count(files) == 2);

        Button send = cont.findViewById(R.id.btnesign);
        send.performClick();
        // The button is disabled and the toast is shown straight after the click, while the store
        // is only polled afterwards until one more item counts as signed.
        assertFalse(send.isEnabled());
        assertEquals(cont.getString(R.string.esign_check_send), ShadowToast.getTextOfLatestToast());
        waitFor(() -> items(true) == signed + 1);

        // The signed search lists it, and its case no longer offers the receipt.
        search(esign, 1);
        waitFor(() -> list.getVisibility() == View.VISIBLE && count(list) == signed + 1);
        ActEsignContext again = open(esign, position(list, item.getDlvCode()));
        EsignBean done = again.getIntent().getParcelableExtra("電子簽署");
        assertEquals(item.getDlvCode(), done.getDlvCode());
        // Once signed, the case carries a sign date and hides the send button.
        assertNotNull(done.getSign_Date());
        assertEquals(View.GONE, again.findViewById(R.id.btnesign).getVisibility());
    }

    /** A send the server refuses (the item was signed for elsewhere meanwhile) still reads as sent. */
    @Test
    public void refusedSendStillShowsSent() {
        ActEsign esign = esignList();
        ActEsignContext cont = open(esign, position(esign.findViewById(R.id.mRecyView), "5202"));
        // Marks 5202 signed in the store after its case has opened but before the send. The server
        // then refuses the send, yet the screen still disables the button, shows the sent toast
        // and stays open.
        backend.store().update("esign_docs", Store.eq("dlv_code", 5202), r -> r.addProperty("signed", 1));
        Button send = cont.findViewById(R.id.btnesign);
        send.performClick();
        assertFalse(send.isEnabled());
        assertEquals(cont.getString(R.string.esign_check_send), ShadowToast.getTextOfLatestToast());
        assertFalse(cont.isFinishing());
    }
}
