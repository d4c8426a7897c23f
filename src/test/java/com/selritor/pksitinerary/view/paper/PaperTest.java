/*
 * Tests the policy tab of MainActy, its search form, a policy's PaperContActy tabs, its attachment
 * list and the policy list opened from a customer. Before each test the user logs in as agent01.
 * Every activity goes through start, which keeps its controller so that @After can destroy them
 * all, newest first. A search captures the form's startActivityForResult intent, runs PaperSActy
 * with it and hands the form's result back to MainActy with receiveResult.
 */
package com.selritor.pksitinerary.view.paper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.StandInTest;
import com.selritor.pksitinerary.module.bean.CusBean;
import com.selritor.pksitinerary.view.FragPaper;
import com.selritor.pksitinerary.view.MainActy;
import com.selritor.pksitinerary.view.cus.CusPaperActy;
import com.selritor.pksitinerary.view.cus.CusReadActy;
import com.selritor.pksitinerary.widget.RZBottomBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

import java.util.ArrayList;
import java.util.List;

/** The policy tab and search, a policy's detail, content, beneficiaries and insured, and its attachments. */
public class PaperTest extends StandInTest {
    /**
     * Controllers in the order their activities were started.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void login() {
        loggedInAs("agent01", "pks1234");
    }

    /** The tab fragments are shared instances: leave each screen as the user would. */
    @After
    public void leave() {
        // Destroyed newest first, the way Back would leave stacked screens.
        for (int i = started.size() - 1; i >= 0; i--) started.get(i).pause().stop().destroy();
        // Runs the callbacks the destroys have posted, so the next test starts from a quiet
        // looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        return c.get();
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int i) {
        // Idles so the list is laid out before a holder is asked for.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(i);
    }

    private static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /** MainActy after a login, on tab 4 (policies), with the first list loaded. */
    private MainActy paperTab() {
        MainActy main = start(MainActy.class, new Intent().putExtra("RCode", "PKS"));
        RZBottomBar bar = main.findViewById(R.id.mBottomBar);
        // Child index 3 is the fourth tab, the policy tab.
        bar.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = paperList(main);
        waitFor(() -> count(list) > 0);
        return main;
    }

    private static FragPaper paperFrag(MainActy main) {
        return (FragPaper) main.getSupportFragmentManager().findFragmentByTag("FragPaper");
    }

    private static RecyclerView paperList(MainActy main) {
        return paperFrag(main).getView().findViewById(R.id.mRecyView);
    }

    /** Opens the search form from the tab's toolbar, fills it, and hands its result back. */
    private void search(MainActy main, String insNo) {
        Toolbar bar = paperFrag(main).getView().findViewById(R.id.mToolBar);
        // The toolbar action's id is FragPaper.REQUEST_PAPER_S.
        bar.getMenu().performIdentifierAction(FragPaper.REQUEST_PAPER_S, 0);
        Intent form = shadowOf(main).getNextStartedActivityForResult().intent;
        // Robolectric also records this launch in the plain queue; dropping it here means later
        // getNextStartedActivity calls see the row's launch, not the form.
        shadowOf(main).getNextStartedActivity();
        assertEquals(PaperSActy.class.getName(), form.getComponent().getClassName());
        PaperSActy s = start(PaperSActy.class, form);
        ((EditText) s.findViewById(R.id.mEditInsNo)).setText(insNo);
        CheckBox allDates = s.findViewById(R.id.chkTimeA);
        // performClick toggles, so it is only clicked when the box is not yet checked.
        if (!allDates.isChecked()) allDates.performClick();
        s.findViewById(R.id.mSearchBut).performClick();
        assertTrue(s.isFinishing());
        // Delivers the form's result code and intent to MainActy, just as a real return from the
        // form would.
        shadowOf(main).receiveResult(form, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
    }

    @Test
    public void policyTabListsMyPoliciesAndSearchNarrowsThem() {
        MainActy main = paperTab();
        RecyclerView list = paperList(main);
        assertTrue(count(list) > 1);
        search(main, "CL2024");
        waitFor(() -> list.getVisibility() == View.VISIBLE && count(list) == 1);
        TextView insNo = row(list, 0).itemView.findViewById(R.id.mTextInsNo);
        assertTrue(insNo.getText().toString().endsWith("CL2024-001203"));
        // The all-dates choice is saved in the "PKS" preferences as PAPER_TIME.
        assertTrue(main.getSharedPreferences("PKS", Context.MODE_PRIVATE).getBoolean("PAPER_TIME", false));

        // A pull asks for the server update, then repeats the last search, which now finds a new policy.
        JsonObject added = backend.store().first("policies", Store.eq("ins_code", 5102));
        added.addProperty("ins_no", "CL2024-009999");
        backend.store().insert("policies", "ins_code", added);
        pull(paperFrag(main).getView().findViewById(R.id.mSwipeView));
        waitFor(() -> count(list) == 2);
    }

    @Test
    public void searchThatMatchesNothingSaysNoPolicy() {
        MainActy main = paperTab();
        search(main, "ZZ-NONE");
        String none = main.getString(R.string.paper_no_paperdata);
        // The toast is the only visible answer, because the list is hidden.
        waitFor(() -> none.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.INVISIBLE, paperList(main).getVisibility());
    }

    /** Searches one policy on the tab and taps its row. */
    private PaperContActy openPolicy(String insNo) {
        MainActy main = paperTab();
        search(main, insNo);
        RecyclerView list = paperList(main);
        waitFor(() -> list.getVisibility() == View.VISIBLE && count(list) == 1);
        // The click listener sits on the row's mPaperAdapter view, not on the item view.
        row(list, 0).itemView.findViewById(R.id.mPaperAdapter).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PaperContActy.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("CUS_FROMPAPER", false));
        return start(PaperContActy.class, next);
    }

    @Test
    public void policyShowsDetailContentBeneficiariesAndOpensTheInsured() {
        PaperContActy cont = openPolicy("NS2023-000815");
        FragPaperDetail detail = (FragPaperDetail) cont.getSupportFragmentManager().findFragmentByTag("FragPaperDetail");
        View insured = detail.getView().findViewById(R.id.mTextInsured);
        insured.performClick();
        Intent[] next = new Intent[1];
        // The lambda cannot assign a local variable, so the intent is kept in a one-element array.
        waitFor(() -> (next[0] = shadowOf(cont).getNextStartedActivity()) != null);
        assertEquals(CusReadActy.class.getName(), next[0].getComponent().getClassName());
        // The insured customer passed on has MCCode 5002.
        assertEquals(5002, ((CusBean) next[0].getParcelableExtra("CUS_BEAN")).getMCCode());
        assertTrue(next[0].getBooleanExtra("CUS_FROMPAPER", false));

        RZBottomBar bar = cont.findViewById(R.id.mBottomBar);
        // Child 1 is the content tab, with two lines, and child 2 is the beneficiaries tab, with
        // one.
        bar.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView lines = cont.getSupportFragmentManager().findFragmentByTag("FragPaperCont").getView().findViewById(R.id.mRecyView);
        waitFor(() -> count(lines) == 2);
        bar.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView bene = cont.getSupportFragmentManager().findFragmentByTag("FragPaperBene").getView().findViewById(R.id.mRecyView);
        waitFor(() -> count(bene) == 1);
    }

    /** A policy opened over another one (the insured's own, say) has its own content and beneficiary tabs. */
    @Test
    public void aPolicyOpenedOverAnotherShowsItsOwnTabs() {
        PaperContActy first = openPolicy("NS2023-000815");
        // The controller of the first PaperContActy, the last one started.
        ActivityController<?> under = started.get(started.size() - 1);
        RZBottomBar bar = first.findViewById(R.id.mBottomBar);
        bar.getChildAt(1).performClick();
        bar.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Paused and stopped as if covered by the second screen.
        under.pause().stop();

        // Same intent, so the second instance shows the same policy.
        PaperContActy second = start(PaperContActy.class, first.getIntent());
        RZBottomBar secondBar = second.findViewById(R.id.mBottomBar);
        secondBar.getChildAt(1).performClick();
        secondBar.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView bene = second.getSupportFragmentManager().findFragmentByTag("FragPaperBene").getView().findViewById(R.id.mRecyView);
        waitFor(() -> count(bene) == 1);
        // Resumed again so that leave's pause, stop and destroy run on a resumed activity.
        under.restart().resume();
    }

    @Test
    public void policyMenuListsItsAttachments() {
        PaperContActy cont = openPolicy("NS2023-000815");
        shadowOf(cont).clickMenuItem(R.id.goPolicyDoc);
        Intent next = shadowOf(cont).getNextStartedActivity();
        assertEquals(PaperFileActy.class.getName(), next.getComponent().getClassName());
        PaperFileActy files = start(PaperFileActy.class, next);
        RecyclerView list = files.findViewById(R.id.mRecyView);
        waitFor(() -> count(list) == 2);
    }

    /** Opened from a customer's own policy list, the detail does not open a customer again. */
    @Test
    public void policyOpenedFromACustomerKeepsTheInsuredClosed() {
        CusPaperActy cusPapers = start(CusPaperActy.class, new Intent()
                .putExtra(CusPaperActy.CUSPAPER_CUSCODE, 5001).putExtra(CusPaperActy.CUSPAPER_NAME, "林美華"));
        RecyclerView list = cusPapers.findViewById(R.id.mRecyView);
        waitFor(() -> count(list) > 0);
        row(list, 0).itemView.findViewById(R.id.mPaperAdapter).performClick();
        PaperContActy cont = start(PaperContActy.class, shadowOf(cusPapers).getNextStartedActivity());
        FragPaperDetail detail = (FragPaperDetail) cont.getSupportFragmentManager().findFragmentByTag("FragPaperDetail");
        View insured = detail.getView().findViewById(R.id.mTextInsured);
        insured.performClick();
        assertTrue(insured.isEnabled());
    }
}
