/*
 * Tests the label list and its add/edit screen: ItemActy shows labels as children of the first
 * group of an ExpandableListView, and ItemIEActy is started for a result to add, rename or delete
 * one. Each test starts from the list opened in openList, follows the started intent into
 * ItemIEActy, then finishInto feeds RESULT_OK back so the list reloads. Expected counts come from
 * the labels rows in the backend store, filtered the way seenLabels does.
 */
package com.selritor.pksitinerary.view.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonObject;
import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.StandInTest;
import com.selritor.pksitinerary.widget.RZGridView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Store;

/** Label types, listed in ItemActy and added, edited and deleted in ItemIEActy. */
public class ItemActyTest extends StandInTest {
    /**
     * Opened fresh before every test; the helpers all read from this list and its expandable view.
     */
    private ItemActy list;
    private ExpandableListView view;

    @Before
    public void openList() {
        loggedInAs("agent01", "pks1234");
        list = Robolectric.buildActivity(ItemActy.class).setup().get();
        view = list.findViewById(R.id.mExpandView);
        waitFor(() -> view.getExpandableListAdapter().getGroupCount() > 0
                && view.getExpandableListAdapter().getChildrenCount(0) > 0);
    }

    /** The customer tags agent01 sees: the company's shared ones and agent01's own. */
    private List<JsonObject> seenLabels() {
        // The number of rows this filter returns is what the list is expected to show in group 0.
        return backend.store().find("labels", r -> Store.num(r, "cno") == 10000 && Store.num(r, "tp") == 2
                && (Store.num(r, "man_code") == 1001 || Store.num(r, "man_code") == 0));
    }

    private void clickAdd() {
        ((Toolbar) list.findViewById(R.id.mToolBar)).getMenu().performIdentifierAction(101, 0);
    }

    private String childText(int i) {
        // Passing a null convertView makes the adapter build a new row each call, so the text is
        // read whether or not the row is on screen.
        View row = view.getExpandableListAdapter().getChildView(0, i, false, null, view);
        return ((TextView) row.findViewById(R.id.mTextChild)).getText().toString();
    }

    private int shown() {
        // Only group 0 is counted, since every label the tests touch sits there.
        return view.getExpandableListAdapter().getChildrenCount(0);
    }

    /** Runs the ItemIEActy that the list started, and hands its result back to the list. */
    private ItemIEActy open(Intent started) {
        // Built from the intent the list started, so the screen sees the extras that decide
        // between adding and editing.
        return Robolectric.buildActivity(ItemIEActy.class, started).setup().get();
    }

    private void finishInto(ItemIEActy screen, Intent started) {
        // Waits for the screen to finish on its own after the save or delete request, then checks
        // it reported RESULT_OK.
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Hands the result to the list's result callback, with null data; the list count only
        // changes after this, which the tests then wait for.
        shadowOf(list).receiveResult(started, Activity.RESULT_OK, null);
    }

    @Test
    public void addingALabelFromTheToolbarShowsItInTheList() {
        // Before adding, the list must show exactly the labels the store holds for this agent and
        // the shared ones.
        assertEquals(seenLabels().size(), shown());
        int before = shown();
        clickAdd();
        Intent started = shadowOf(list).getNextStartedActivityForResult().intent;
        ItemIEActy add = open(started);
        ((EditText) add.findViewById(R.id.mEditName)).setText("轉介紹");
        RZGridView grid = add.findViewById(R.id.mRZGridView);
        // Index 5 is the sixth colour cell of the grid; the saved row is expected to carry the
        // colour code checked at the end.
        grid.getChildAt(5).performClick();
        add.findViewById(R.id.mInsEditBut).performClick();
        finishInto(add, started);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.unite_insert_ok), ShadowToast.getTextOfLatestToast());

        // The list reloads after the result, so the test waits for one more child than before.
        waitFor(() -> shown() == before + 1);
        JsonObject row = backend.store().first("labels", r -> Store.str(r, "ms_item").equals("轉介紹") && Store.num(r, "man_code") == 1001);
        assertEquals("00b84c", Store.str(row, "colors"));
    }

    /** Taps the shown label of that name; answers the ItemIEActy request it makes. */
    private Intent tap(String name) {
        // Searches the children in order for the name; the index found is both the child position
        // and the offset used below.
        int at = 0;
        while (!name.equals(childText(at))) at++;
        // Flat position: the group row, then its children.
        view.performItemClick(view.getExpandableListAdapter().getChildView(0, at, false, null, view), 1 + at, 0);
        return shadowOf(list).getNextStartedActivityForResult().intent;
    }

    @Test
    public void aTappedLabelOpensForEditThenDelete() {
        int before = shown();
        // Opening an existing label starts ItemIEActy prefilled with that label's name.
        Intent started = tap("VIP客戶");
        ItemIEActy edit = open(started);
        EditText name = edit.findViewById(R.id.mEditName);
        assertEquals("VIP客戶", name.getText().toString());
        name.setText("VIP 客戶");
        edit.findViewById(R.id.mInsEditBut).performClick();
        finishInto(edit, started);
        // Renaming keeps the count the same, so the wait looks for the new name among the shown
        // children instead.
        waitFor(() -> {
            for (int i = 0; i < shown(); i++) if (childText(i).equals("VIP 客戶")) return true;
            return false;
        });
        // The row with this mstype is the one being edited; its ms_item now holds the renamed
        // text.
        assertEquals("VIP 客戶", Store.str(backend.store().first("labels", Store.eq("mstype", 13001)), "ms_item"));

        started = tap("VIP 客戶");
        edit = open(started);
        edit.findViewById(R.id.mInsDeleteBut).performClick();
        finishInto(edit, started);
        // After the delete the list shows one label fewer than when the test began.
        waitFor(() -> shown() == before - 1);
        assertTrue(backend.store().find("labels", r -> Store.num(r, "mstype") == 13001).isEmpty());
    }

    @Test
    public void aLabelWithAnEmptyNameIsNotSent() {
        clickAdd();
        ItemIEActy add = open(shadowOf(list).getNextStartedActivityForResult().intent);
        // The count is taken after the screen is open, so only a save attempt could change it.
        int before = seenLabels().size();
        ((EditText) add.findViewById(R.id.mEditName)).setText("   ");
        add.findViewById(R.id.mInsEditBut).performClick();
        // Running the posted tasks lets the toast appear before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(add.getString(R.string.item_no_label_name), ShadowToast.getTextOfLatestToast());
        // The screen stays open, so the user can still correct the name.
        assertFalse(add.isFinishing());
        assertEquals(before, seenLabels().size());
    }
}
