package com.selritor.pksitinerary.view.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.StandInTest;
import com.selritor.pksitinerary.module.bean.CusBean;
import com.selritor.pksitinerary.module.bean.PaperBean;
import com.selritor.pksitinerary.view.paper.PaperContActy;
import com.selritor.pksitinerary.view.renew.ActRenew;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

/**
 * The daily report tabs (APPDailyNew), an item's reply thread (APPInsReply) and the
 * renewal reminders.
 */
public class WorkLogTest extends StandInTest {
    /**
     * The application context, for resource strings and intents.
     */
    private static final Context app = RuntimeEnvironment.getApplication();

    private static RecyclerView.ViewHolder row(RecyclerView list, int count, int position) {
        // This waits for the exact count, not just "some rows", then idles so the holder at that
        // position is laid out.
        waitFor(() -> list.getAdapter().getItemCount() == count);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position);
    }

    /** The list of the DailyZActy tab that shows the given type, once its tab is chosen. */
    private static RecyclerView tabList(DailyZActy daily, int index) {
        ((TabLayout) daily.findViewById(R.id.mTabLayout)).getTabAt(index).select();
        // Idling lets the chosen tab's fragment attach before the search below.
        shadowOf(Looper.getMainLooper()).idle();
        // The pager also keeps neighbouring tabs' fragments, so the selected one is picked by its
        // user-visible hint.
        for (Fragment f : daily.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragDaily && f.getUserVisibleHint()) return f.getView().findViewById(R.id.mRecyView);
        }
        throw new AssertionError("no visible tab");
    }

    private static DailyZActy openDaily(String uid, String password) {
        // Logging in stores what DailyZActy reads when it loads.
        loggedInAs(uid, password);
        return Robolectric.buildActivity(DailyZActy.class).setup().get();
    }

    private static DailyReplyActy openReplies(int type, int recNo) {
        loggedInAs("agent01", "pks1234");
        Intent intent = new Intent(app, DailyReplyActy.class).putExtra(FragDaily.DAILY_TYPE, type)
                .putExtra("DAILY_RECT_NO", recNo).putExtra("DAILY_CONTENT", "");
        return Robolectric.buildActivity(DailyReplyActy.class, intent).setup().get();
    }

    /** The policy a started PaperContActy shows, once the lookup by code answers. */
    private static PaperBean openedPolicy(Activity from) {
        // An array holds the intent so the lambda can hand it out. The policy lookup answers
        // later, so the start is awaited.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(PaperContActy.class.getName(), next[0].getComponent().getClassName());
        // as from the policy tab: its customer's own policies don't open a second set of pages
        assertTrue(next[0].getBooleanExtra("CUS_FROMPAPER", false));
        return next[0].getParcelableExtra("PAPER_BEAN");
    }

    // One tab per shown type; a reservation opens its replies, a note's item its policy.
    @Test
    public void tabsOpenRepliesAndPolicies() {
        DailyZActy daily = openDaily("agent01", "pks1234");
        TabLayout tabs = daily.findViewById(R.id.mTabLayout);
        waitFor(() -> tabs.getTabCount() > 0);
        // Each fixture row with selector "Type=1" and IsShow true gives one tab.
        long shown = backend.store().find("fixtures", r -> Store.str(r, "selector").equals("Type=1")
                && r.getAsJsonObject("row_json").get("IsShow").getAsBoolean()).size();
        assertEquals(shown, tabs.getTabCount());
        assertEquals("預約", tabs.getTabAt(0).getText().toString());

        // Tapping a reservation's date opens its replies: type 2, record 6101.
        row(tabList(daily, 0), 1, 0).itemView.findViewById(R.id.mTextMDF_Date).performClick();
        Intent reply = shadowOf(daily).getNextStartedActivity();
        assertEquals(DailyReplyActy.class.getName(), reply.getComponent().getClassName());
        assertEquals(2, reply.getIntExtra(FragDaily.DAILY_TYPE, 0));
        assertEquals(6101, reply.getIntExtra("DAILY_RECT_NO", 0));

        row(tabList(daily, 1), 1, 0).itemView.findViewById(R.id.mTextItem).performClick();
        // A note's item opens its policy once the lookup by code 5101 answers.
        assertEquals(5101, openedPolicy(daily).getCode());

        // a 保全 row's 被保人 line opens the insured customer
        row(tabList(daily, 2), 1, 0).itemView.findViewById(R.id.mTextInsured).performClick();
        Intent[] cus = new Intent[1];
        waitFor(() -> (cus[0] = shadowOf(daily).getNextStartedActivity()) != null);
        assertEquals(5001, ((CusBean) cus[0].getParcelableExtra("CUS_BEAN")).getMCCode());
        // a tab two away is rebuilt when visited again, and shows its rows
        row(tabList(daily, 0), 1, 0);
    }

    // Error path: a tab whose type has no rows shows the presenter's text for it.
    @Test
    public void emptyTabShowsItsNoDataText() {
        // hys01 has no reservation rows, so the first tab only shows the no-data toast.
        DailyZActy daily = openDaily("hys01", "hys1234");
        TabLayout tabs = daily.findViewById(R.id.mTabLayout);
        waitFor(() -> tabs.getTabCount() > 0);
        tabList(daily, 0);
        waitFor(() -> app.getString(R.string.daily_no_reserve_data).equals(ShadowToast.getTextOfLatestToast()));
    }

    // A posted reply shows in the thread read again.
    @Test
    public void postedReplyShowsInTheThread() {
        DailyReplyActy replies = openReplies(2, 6101);
        RecyclerView list = replies.findViewById(R.id.mRecyView);
        // The one existing reply must be shown before posting, so the count of two below means
        // exactly one reply was added.
        row(list, 1, 0);
        ((EditText) replies.findViewById(R.id.mEditCont)).setText("客戶已簽約");
        replies.findViewById(R.id.mSendBut).performClick();
        // The thread is read again after the post; the new reply is second.
        RecyclerView.ViewHolder posted = row(list, 2, 1);
        assertEquals(app.getString(R.string.unite_insert_ok), ShadowToast.getTextOfLatestToast());
        assertTrue(((TextView) posted.itemView.findViewById(R.id.mTextSub)).getText().toString().contains("客戶已簽約"));
        // The input is cleared after a successful post.
        assertEquals("", ((EditText) replies.findViewById(R.id.mEditCont)).getText().toString());
    }

    // Error paths: an item without replies, and a reply the stand-in refuses.
    @Test
    public void unknownItemHasNoRepliesAndRefusesOne() {
        // Record 6999 has no thread: no replies are shown and a reply to it is refused.
        DailyReplyActy replies = openReplies(2, 6999);
        waitFor(() -> app.getString(R.string.contact_no_replycont).equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) replies.findViewById(R.id.mEditCont)).setText("無此項目");
        replies.findViewById(R.id.mSendBut).performClick();
        waitFor(() -> app.getString(R.string.unite_insert_fail).equals(ShadowToast.getTextOfLatestToast()));
        // Nothing is stored for a refused reply.
        assertTrue(backend.store().find("threads", r -> Store.str(r, "subject").equals("無此項目")).isEmpty());
    }

    // The renewal reminders, each opening its policy.
    @Test
    public void renewalReminderOpensItsPolicy() {
        loggedInAs("agent01", "pks1234");
        ActRenew renew = Robolectric.buildActivity(ActRenew.class).setup().get();
        // The second of the two reminders.
        RecyclerView.ViewHolder second = row(renew.findViewById(R.id.mRecyView), 2, 1);
        assertTrue(((TextView) second.itemView.findViewById(R.id.mTextName)).getText().toString().contains("周怡君"));
        second.itemView.findViewById(R.id.mLayout).performClick();
        assertEquals(5104, openedPolicy(renew).getCode());
    }
}
