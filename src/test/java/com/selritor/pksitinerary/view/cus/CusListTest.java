/*
 * Drives the customers tab under Robolectric against the backend store. Each test seeds or edits
 * rows in backend.store(), opens the tab with the inherited openCustomers, and then reads the
 * adapter rows through names() and rows(). Search, the label filter and row taps all go through
 * the toolbar menu, the popup window or a view holder. waitFor polls until the asynchronous load
 * shows its result. Rows a test inserts are removed in finally blocks, so the other tests still
 * see only the seeded data.
 */
package com.selritor.pksitinerary.view.cus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.module.bean.CusBean;
import com.selritor.pksitinerary.module.bean.CusPaperBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import backend.Store;

/** The customer list (tabs, today's section, paging), search, label filter, and call / mail / map from a row. */
public class CusListTest extends CustomersTest {

    /**
     * Expands the search item before reading its action view, so the query set on the returned
     * SearchView goes to the expanded search field in the toolbar.
     */
    private SearchView search() {
        Toolbar bar = tab.findViewById(R.id.mToolBar);
        MenuItem item = bar.getMenu().findItem(R.id.action_search);
        item.expandActionView();
        return (SearchView) item.getActionView();
    }

    @Test
    public void todaysCustomersComeFirstThenAllNewestFirst() {
        JsonObject s = new JsonObject();
        s.addProperty("man_code", 1001);
        s.addProperty("cus_code", 4002);
        s.addProperty("cus_name", "陳怡君");
        // LocalDate.now() prints as yyyy-MM-dd, so sdate becomes today at 10:00, which puts
        // customer 4002 into today's section.
        s.addProperty("sdate", LocalDate.now() + "T10:00:00");
        s.addProperty("deleted", false);
        // insert returns the generated mscode, which is kept so that exactly this schedule can be
        // deleted again.
        int mscode = backend.store().insert("schedules", "mscode", s);
        // The schedule is removed as soon as the tab has loaded, even if opening fails. The
        // assertions below only read the list that is already built.
        try {
            openCustomers();
        } finally {
            backend.store().delete("schedules", Store.eq("mscode", mscode));
        }
        List<String> names = names();
        // Expected order is the today header, the scheduled customer, then the all-customers
        // header; names() shows headers as "#" plus their text.
        assertEquals(Arrays.asList("#" + text(R.string.cus_section_today), "陳怡君", "#" + text(R.string.cus_section_all)),
                names.subList(0, 3));
        RecyclerView.ViewHolder head = list.findViewHolderForAdapterPosition(0);
        assertEquals(text(R.string.cus_section_today), ((TextView) head.itemView.findViewById(R.id.mTextTitle)).getText().toString());
        // The list is newest first, so the oldest seeded customer ends it.
        assertEquals("李大同", names.get(names.size() - 1));
        assertFalse(names.contains("黃雅琪"));
        assertFalse(names.contains("舊客戶(已刪除)"));
        // The first load of the tab must record PRE_HAS_FIRST_UPDATE in the "PKS" preferences.
        assertTrue(main.getSharedPreferences("PKS", 0).getBoolean("PRE_HAS_FIRST_UPDATE", false));
    }

    @Test
    public void secondTabKeepsTheCustomersFromPolicies() {
        openCustomers();
        TabLayout tabs = tab.findViewById(R.id.tablayout);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        // The tab has switched once the last row is a CusPaperBean, since only the policy-based
        // list holds that type.
        waitFor(() -> rows().size() > 0 && rows().get(rows().size() - 1) instanceof CusPaperBean);
        List<String> names = names();
        assertTrue(names.contains("李大同"));
        assertFalse(names.contains("陳怡君"));
        // Its rows open the same edit screen, filled from the row.
        CusCanEditInsActy edit = openFromList(CusCanEditInsActy.class, "王建民").get();
        assertEquals("王建民", ((EditText) edit.findViewById(R.id.mEditName)).getText().toString());
        assertEquals("0933567890", ((EditText) edit.findViewById(R.id.mEditMobile)).getText().toString());
        edit.findViewById(R.id.btnsetday).performClick();
        // The edit screen's set-day button passes the row's customer on as CUS_BEAN, and its code
        // must be 4003.
        assertEquals(4003, ((CusBean) shadowOf(edit).getNextStartedActivity().getParcelableExtra("CUS_BEAN")).getMCCode());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        // Fifty extra customers for man_code 1001 make the list longer than its first page.
        for (int i = 0; i < 50; i++) {
            JsonObject c = new JsonObject();
            c.addProperty("cno", 10000);
            c.addProperty("man_code", 1001);
            c.addProperty("cus_name", "分頁客戶" + i);
            c.addProperty("mobile", "0900" + i);
            c.addProperty("edit", true);
            backend.store().insert("customers", "mccode", c);
        }
        try {
            openCustomers();
            // The first page holds 51 rows. Scrolling to position 50, its last row, must fetch the
            // next page.
            assertEquals(51, rows().size());
            list.smoothScrollToPosition(50);
            waitFor(() -> rows().size() > 51);
            assertEquals("李大同", names().get(names().size() - 1));
            // After the last page, the oldest customer is at the end and the finish toast is
            // shown.
            assertEquals(text(R.string.cus_pulldata_finish), ShadowToast.getTextOfLatestToast());
        } finally {
            // The insert keys were not kept, so the rows are removed by their shared name prefix,
            // which catches all 50.
            backend.store().delete("customers", r -> Store.str(r, "cus_name").startsWith("分頁客戶"));
        }
    }

    @Test
    public void searchKeepsTheNamesThatMatch() {
        openCustomers();
        // Passing true submits the query, which starts the search and not just an edit of the
        // text.
        search().setQuery("王建", true);
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        // Only the all-customers header and the single match remain; no today section is shown.
        assertEquals(Arrays.asList("#" + text(R.string.cus_section_all), "王建民"), names());
    }

    @Test
    public void searchWithNoMatchSaysSo() {
        openCustomers();
        search().setQuery("查無此人", true);
        // The test passes only once the no-match toast appears.
        waitFor(() -> text(R.string.cus_no_cusdata_name).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void labelFilterKeepsTheCustomersWithTheTag() {
        openCustomers();
        Toolbar bar = tab.findViewById(R.id.mToolBar);
        // The label menu item opens a popup window, whose content is read back from the
        // application's latest popup.
        bar.getMenu().performIdentifierAction(R.id.sche_lab, 0);
        View popup = shadowOf(main.getApplication()).getLatestPopupWindow().getContentView();
        ViewGroup tags = popup.findViewById(R.id.mRZFlowView);
        // Selects each tag whose text is 家庭保障.
        for (int i = 0; i < tags.getChildCount(); i++) {
            if (((TextView) tags.getChildAt(i)).getText().toString().equals("家庭保障")) tags.getChildAt(i).performClick();
        }
        popup.findViewById(R.id.mOKBut).performClick();
        // After OK, the list shrinks to the header and the one tagged customer.
        waitFor(() -> names().equals(Arrays.asList("#" + text(R.string.cus_section_all), "王建民")));
    }

    @Test
    public void aRowsMapIconNavigatesToTheAddress() throws Exception {
        // Registers an activity for geo: VIEW intents before the tap, so the map intent has
        // something to resolve to.
        installMaps();
        openCustomers();
        tapRow("林淑華", 1);
        Intent map = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The address goes into the q parameter of a geo:0,0 URI at zoom 15.
        assertEquals("geo:0,0?z=15&q=桃園市中壢區中大路300號", map.getData().toString());
    }
}
