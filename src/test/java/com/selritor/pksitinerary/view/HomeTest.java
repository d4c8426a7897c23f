/*
 * Tests the main shell MainActy against the backend. Each test first calls openHome, which logs in
 * as agent01, builds the activity and waits until the today feed has rows. Each test then switches
 * tabs, taps feed rows by their TodayBean type, pulls the feed, presses Back or taps the companion
 * tile. The controller kept by openHome is destroyed after every test.
 */
package com.selritor.pksitinerary.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.StandInTest;
import com.selritor.pksitinerary.adapter.UtilAdapter;
import com.selritor.pksitinerary.module.bean.TodayBean;
import com.selritor.pksitinerary.view.daily.DailyZActy;
import com.selritor.pksitinerary.view.other.WebActy;
import com.selritor.pksitinerary.view.renew.ActRenew;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

/**
 * The main shell's tabs, leaving with Back, the today feed and its items, and the
 * companion-app tile.
 */
public class HomeTest extends StandInTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Set only by openHome, so every test has to call openHome before closeHome runs.
     */
    private ActivityController<MainActy> controller;

    /** The tabs are shared single instances: the next test's MainActy can take them once this one is gone. */
    @After
    public void closeHome() {
        controller.pause().stop().destroy();
    }

    private MainActy openHome() {
        loggedInAs("agent01", "pks1234");
        Intent intent = new Intent(context, MainActy.class).putExtra("RCode", "PKS");
        // setup takes the activity through create, start and resume, so the tabs and the feed
        // request are live.
        controller = Robolectric.buildActivity(MainActy.class, intent).setup();
        MainActy main = controller.get();
        // Waiting for rows first means later position lookups see a filled adapter.
        waitFor(() -> feed(main).getAdapter().getItemCount() > 0);
        return main;
    }

    private static RecyclerView feed(MainActy main) {
        return main.findViewById(R.id.mRecyView);
    }

    /**
     * Scans the adapter's data rather than the views. When no row has the type it throws
     * AssertionError, which pullingTheFeedShowsNewRows treats as "not yet".
     */
    private static int positionOfType(MainActy main, int type) {
        UtilAdapter adapter = (UtilAdapter) feed(main).getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (((TodayBean) adapter.getListData().get(i)).getType() == type) {
                return i;
            }
        }
        throw new AssertionError("no feed row of type " + type);
    }

    private static void tapFeedRow(MainActy main, int position) {
        // Scrolling and idling first makes sure a holder is bound at that position;
        // findViewHolderForAdapterPosition gives null for rows that are not laid out.
        feed(main).scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        feed(main).findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String started(MainActy main) {
        // Each call takes the next intent off Robolectric's queue, so consecutive calls see
        // successive launches.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void eachTabShowsItsScreen() {
        MainActy main = openHome();
        ViewGroup bar = main.findViewById(R.id.mBottomBar);
        Class<?>[] tabs = {FragHome.class, FragSche.class, FragCus.class, FragPaper.class, FragSett.class};
        // Tab index i must show tabs[i]. The home tab is visited last, after the others, so the
        // test ends on the screen it started from.
        for (int tab : new int[]{1, 2, 3, 4, 0}) {
            bar.getChildAt(tab).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = null;
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (fragment.isVisible()) {
                    // Fails if two fragments are visible at the same time.
                    assertEquals(null, shown);
                    shown = fragment;
                }
            }
            assertEquals(tabs[tab], shown.getClass());
            final View page = shown.getView();
            // Lets each page's list finish loading before the next tab is clicked.
            waitFor(() -> !loading(page));
        }
        for (int i = 0; i < bar.getChildCount(); i++) {
            TextView item = (TextView) bar.getChildAt(i);
            // the label shows whole under its icon
            assertTrue(item.getCompoundPaddingTop() + item.getLayout().getHeight() + item.getCompoundPaddingBottom() <= item.getHeight());
        }
    }

    /** Whether a pull-to-refresh spinner in the view still turns (its list still loading). */
    private static boolean loading(View view) {
        // Walks the whole view tree recursively; any refreshing SwipeRefreshLayout inside counts.
        if (view instanceof SwipeRefreshLayout && ((SwipeRefreshLayout) view).isRefreshing()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (loading(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void feedItemsOpenTheirScreens() {
        MainActy main = openHome();
        // Row types 1, 7 and 5 launch WebActy, ActRenew and DailyZActy, while type 2 opens the
        // announcement dialog instead of an activity.
        tapFeedRow(main, positionOfType(main, 1));
        assertEquals(WebActy.class.getName(), started(main));
        tapFeedRow(main, positionOfType(main, 7));
        assertEquals(ActRenew.class.getName(), started(main));
        tapFeedRow(main, positionOfType(main, 5));
        assertEquals(DailyZActy.class.getName(), started(main));
        tapFeedRow(main, positionOfType(main, 2));
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertEquals("系統公告", ((TextView) notice.findViewById(R.id.mTextView)).getText().toString());
    }

    @Test
    public void pullingTheFeedShowsNewRows() {
        MainActy main = openHome();
        JsonObject schedule = new JsonObject();
        schedule.addProperty("man_code", 1001);
        schedule.addProperty("mstype", 0);
        schedule.addProperty("cus_code", 0);
        schedule.addProperty("cus_name", "林先生");
        schedule.addProperty("subject", "拜訪");
        schedule.addProperty("location", "台北");
        // Times are built from today's date so the new schedule belongs to today's feed.
        schedule.addProperty("sdate", LocalDate.now() + "T15:00:00");
        schedule.addProperty("edate", LocalDate.now() + "T16:00:00");
        schedule.addProperty("poup_date", LocalDate.now() + "T14:30:00");
        schedule.addProperty("remark", "");
        // Inserted with "mscode" as the key column, while the activity is already showing the old
        // feed, so only a refresh can bring the new row in.
        backend.store().insert("schedules", "mscode", schedule);

        SwipeRefreshLayout swipe = main.findViewById(R.id.mSwipeView);
        pull(swipe);
        // positionOfType throws until a type 3 row exists, and that throw is read as false.
        waitFor(() -> {
            try {
                return positionOfType(main, 3) >= 0;
            } catch (AssertionError notYet) {
                return false;
            }
        });
        // The spinner must stop once the refreshed data is shown.
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void backAsksBeforeLeaving() {
        MainActy main = openHome();
        // A press goes through the activity; the home tab takes it, so only the dialog answers.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        // Back alone must not close the shell; it only asks.
        assertFalse(main.isFinishing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(context.getString(R.string.home_exit),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void theCompanionTileOffersTheStoreWhenTheAppIsMissing() {
        MainActy main = openHome();
        Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.selritor.qzsapp"));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.android.vending";
        store.activityInfo.name = "Store";
        // The ResolveInfo gives the store page intent a target to resolve to.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(browser, store);
        // With checkActivities(true), Robolectric rejects a launch that nothing resolves, so only
        // the intent given a ResolveInfo above can start.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        clickText(main.findViewById(R.id.mViewPager), context.getString(R.string.unite_home_mob));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(context.getString(R.string.mob_checkapp),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(browser.getDataString(), shadowOf(main).getNextStartedActivity().getDataString());
    }

    /**
     * Clicks every TextView in the tree whose text equals the label, since the walk goes on
     * through siblings after a match.
     */
    private static void clickText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            view.performClick();
            return;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
