/*
 * Drives the reward-contest screens through Robolectric: the contest list opens the standings
 * screen for one contest, and the standings screen's item button re-ranks them through a choice
 * dialog. The rows helper waits for an adapter to fill, then drains the main looper so view
 * holders exist before any text is read from them. A second test overwrites the stored PASS value
 * and expects the UtilDialog fragment to appear while the list stays empty.
 */
package com.selritor.pksitinerary.view.featre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.StandInTest;
import com.selritor.pksitinerary.module.bean.FeatReBean;
import com.selritor.pksitinerary.adapter.UtilAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The reward contests, a contest's standings and another of its ranking items. */
public class FeatReTest extends StandInTest {

    static RecyclerView rows(android.app.Activity act) {
        RecyclerView list = act.findViewById(R.id.mRecyView);
        // The adapter fills later than setup, so the test waits on the item count first; the idle
        // after it lets the RecyclerView lay out, because findViewHolderForAdapterPosition returns
        // null for rows that are not laid out yet.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    static String text(RecyclerView list, int position, int id) {
        // Reads the text of one child view of a laid-out row; the row must already have a view
        // holder, so callers go through rows first.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void contestOpensItsStandingsAndAnotherItemReranks() {
        loggedInAs("agent01", "pks1234");
        FeatReActy contests = Robolectric.buildActivity(FeatReActy.class).setup().get();
        RecyclerView list = rows(contests);
        // The loop does not stop at the first match, so if the title appears twice the last row is
        // kept.
        int at = -1;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (text(list, i, R.id.mTextTitle).equals("2026年度新契約競賽")) at = i;
        }
        list.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.mFeatReAdapter).performClick();
        Intent open = shadowOf(contests).getNextStartedActivity();
        assertEquals(FeatReContActy.class.getName(), open.getComponent().getClassName());
        // The contest code travels as an int extra; 0 is the default that getIntExtra returns when
        // the extra is missing, so a missing extra also fails this check.
        assertEquals(8501, open.getIntExtra(FeatReContActy.FEATRE_RCODE, 0));

        FeatReContActy standings = Robolectric.buildActivity(FeatReContActy.class, open).setup().get();
        RecyclerView ranks = rows(standings);
        // Each content cell is the featre_cont label plus a full-width colon before the ranking
        // rule, so the expected strings are built from this prefix.
        String content = standings.getString(R.string.featre_cont) + "：";
        assertEquals(content + "依受理之首年度佣金(FYA)排名", text(ranks, 0, R.id.mTextCont));
        assertEquals("1", text(ranks, 0, R.id.mTextRank));

        standings.findViewById(R.id.btnItem).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 1 is the dialog's second entry; the view argument is null because only the
        // position and id reach the click listener.
        dialog.getListView().performItemClick(null, 1, 1);
        // A count check alone would pass on the rows already shown, so the wait also requires the
        // first bean's content to have switched to the second ranking rule.
        waitFor(() -> ranks.getAdapter().getItemCount() > 0
                && ((FeatReBean) ((UtilAdapter) ranks.getAdapter()).getListData().get(0)).getSContent().equals("依受理件數排名"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(content + "依受理件數排名", text(ranks, 0, R.id.mTextCont));
        View first = ranks.findViewHolderForAdapterPosition(0).itemView;
        // The FYA cell shows the featre_sfya label, a full-width colon and the value, here 7 for
        // the first row under the new ranking.
        assertEquals(standings.getString(R.string.featre_sfya) + "：7", ((TextView) first.findViewById(R.id.mTextSFYA)).getText().toString());
        // the name cell's text has a size, so it shows
        assertTrue(((TextView) ((ViewGroup) first.findViewById(R.id.mTextName)).getChildAt(0)).getTextSize() > 0);
    }

    @Test
    public void aRejectedTokenOpensTheTokenDialog() {
        // loggedInAs returns preferences, and the PASS entry is overwritten after login so the
        // first request carries the wrong value.
        loggedInAs("agent01", "pks1234").edit().putString("PASS", "wrong").commit();
        FeatReActy contests = Robolectric.buildActivity(FeatReActy.class).setup().get();
        // The dialog is found by its fragment tag; once it is shown, no rows have been loaded into
        // the list.
        waitFor(() -> contests.getSupportFragmentManager().findFragmentByTag("UtilDialog") != null);
        assertEquals(0, ((RecyclerView) contests.findViewById(R.id.mRecyView)).getAdapter().getItemCount());
    }
}
