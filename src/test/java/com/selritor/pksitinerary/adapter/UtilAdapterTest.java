/*
 * Runs UtilAdapter inside a real RecyclerView on a blank Robolectric activity and checks that
 * resetDatas, addDatas and removeData change the shown rows, and that a tap on a row reaches the
 * screen's listener. TodayBean rows built by renewals are expected to get a DailyRenewViewHolder
 * with view type 0. remarks reads the adapter's data back so each step can be compared as a list
 * of strings.
 */
package com.selritor.pksitinerary.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.listener.OnMultiItemClickListener;
import com.selritor.pksitinerary.adapter.viewholder.DailyRenewViewHolder;
import com.selritor.pksitinerary.module.bean.TodayBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The list base every screen uses: UtilAdapter with ItemTypeFactory picking the row holder by the
 * item's layout, and the data and click calls the screens make.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilAdapterTest {

    /**
     * Every row gets the same first constructor value, 7, and one of the given remarks, in order.
     */
    private static List<TodayBean> renewals(String... remarks) {
        List<TodayBean> rows = new ArrayList<>();
        for (String remark : remarks) {
            rows.add(new TodayBean(7, remark));
        }
        return rows;
    }

    private static List<String> remarks(UtilAdapter adapter) {
        List<String> out = new ArrayList<>();
        // Casts every row to TodayBean, so it only works while the adapter holds rows made by
        // renewals.
        for (Object row : adapter.getListData()) {
            out.add(((TodayBean) row).getRemark());
        }
        return out;
    }

    @Test
    public void rowsChangeAndATapReachesTheScreensListener() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(screen);
        list.setLayoutManager(new LinearLayoutManager(screen));
        screen.setContentView(list);
        UtilAdapter adapter = new UtilAdapter(screen, null);
        list.setAdapter(adapter);

        // Trace: reset gives a, b; add gives a, b, c; removing position 0 leaves b, c.
        adapter.resetDatas(renewals("a", "b"));
        adapter.addDatas(renewals("c"));
        adapter.removeData(0);
        // Running the main looper lets the RecyclerView do its layout, so its children exist
        // before they are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("b", "c"), remarks(adapter));
        assertEquals(2, list.getChildCount());

        // -1 marks "not tapped", so an unfired listener fails both checks below.
        final int[] tapped = {-1, -1};
        adapter.setOnMultiItemClick(new OnMultiItemClickListener() {
            @Override
            public void onMultiItemClick(View v, int viewType, int position) {
                tapped[0] = viewType;
                tapped[1] = position;
            }

            @Override
            public void onMultiItemLongClick(View v, int viewType, int position) {
            }
        });
        // Position 1 holds row "c" after the removal, and its holder type comes from the adapter's
        // choice for this row.
        RecyclerView.ViewHolder second = list.findViewHolderForAdapterPosition(1);
        assertTrue(second instanceof DailyRenewViewHolder);
        // The click is sent to the mLayout child, not the item view, since that is where the
        // adapter routes taps in this test.
        second.itemView.findViewById(R.id.mLayout).performClick();
        assertEquals(0, tapped[0]);
        assertEquals(1, tapped[1]);

        // A second reset replaces the rows instead of appending, leaving only "d".
        adapter.resetDatas(renewals("d"));
        assertEquals(Arrays.asList("d"), remarks(adapter));
    }
}
