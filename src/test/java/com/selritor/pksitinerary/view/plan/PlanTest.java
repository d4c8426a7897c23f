/*
 * Drives the featured-plan screens through Robolectric as a logged-in agent. The PlanActy list
 * loads first, and a hot-plan row is tapped to check the web page it starts. The foot row is then
 * tapped, and its recorded intent builds PlanProductActy, whose rows are counted and tapped in
 * turn. Every step that depends on loading polls with waitFor before it touches views.
 */
package com.selritor.pksitinerary.view.plan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.StandInTest;
import com.selritor.pksitinerary.view.other.WebActy;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Featured plans (no entry point in the app): hot plans, then the featured products. */
public class PlanTest extends StandInTest {

    /**
     * Scrolling and then idling the main looper lets RecyclerView run a layout pass for the
     * position. Without both steps, findViewHolderForAdapterPosition can return null for a row
     * that is off screen.
     */
    private static android.view.View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void hotPlansOpenTheirPageAndTheFooterTheFeaturedProducts() {
        loggedInAs("agent01", "pks1234");
        PlanActy plans = Robolectric.buildActivity(PlanActy.class).setup().get();
        RecyclerView list = plans.findViewById(R.id.mRecyView);
        // The new plans in a head row, two hot plans, a foot row.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        row(list, 1).findViewById(R.id.mPlanFireViewHolder).performClick();
        // getNextStartedActivity removes the intent it returns, so the call after the footer tap
        // sees only the footer's intent.
        Intent web = shadowOf(plans).getNextStartedActivity();
        assertEquals(WebActy.class.getName(), web.getComponent().getClassName());
        assertEquals("南山美滿人生終身壽險", web.getStringExtra(WebActy.WEB_TITLE));

        row(list, 3).findViewById(R.id.mTextAll).performClick();
        Intent next = shadowOf(plans).getNextStartedActivity();
        // Robolectric records intents but never starts them, so the product screen is built from
        // the footer's intent to receive its extras.
        PlanProductActy products = Robolectric.buildActivity(PlanProductActy.class, next).setup().get();
        RecyclerView rows = products.findViewById(R.id.mRecyView);
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        // Each product of the new and hot plans once.
        assertEquals(4, rows.getAdapter().getItemCount());
        row(rows, 0).performClick();
        web = shadowOf(products).getNextStartedActivity();
        assertEquals("台灣人壽好享福終身壽險", web.getStringExtra(WebActy.WEB_TITLE));
    }
}
