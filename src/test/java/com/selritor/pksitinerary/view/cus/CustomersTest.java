package com.selritor.pksitinerary.view.cus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.StandInTest;
import com.selritor.pksitinerary.adapter.UtilAdapter;
import com.selritor.pksitinerary.adapter.factory.ITypeVH;
import com.selritor.pksitinerary.module.bean.CusBean;
import com.selritor.pksitinerary.module.bean.CusPaperBean;
import com.selritor.pksitinerary.module.bean.CusSectionBean;
import com.selritor.pksitinerary.view.FragCus;
import com.selritor.pksitinerary.view.MainActy;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The customers tab as a logged-in agent (agent01 unless told) reaches it (MainActy, third bottom-bar item), and the
 * screens its rows open.
 */
public abstract class CustomersTest extends StandInTest {
    /**
     * main, tab and list are set by openCustomers.
     */
    protected MainActy main;
    protected View tab;
    protected RecyclerView list;

    @Before
    public void newProcess() throws Exception {
        // FragCus is a process-wide singleton: each test starts as a fresh app process would.
        Field f = FragCus.class.getDeclaredField("fragCus");
        f.setAccessible(true);
        f.set(null, null);
    }

    protected void openCustomers() {
        openCustomers("agent01", "pks1234");
    }

    protected void openCustomers(String uid, String password) {
        // The agent's RCODE from the login preferences, or "" if none was stored, goes to MainActy
        // as "RCode".
        String rCode = loggedInAs(uid, password).getString("RCODE", "");
        main = Robolectric.buildActivity(MainActy.class, new Intent().putExtra("RCode", rCode)).setup().get();
        ((ViewGroup) main.findViewById(R.id.mBottomBar)).getChildAt(2).performClick();
        // Idling runs the fragment transaction, so the "FragCus" tag can be found.
        shadowOf(Looper.getMainLooper()).idle();
        tab = main.getSupportFragmentManager().findFragmentByTag("FragCus").getView();
        list = tab.findViewById(R.id.mRecyView);
        // The list can turn visible before its data arrives, so both conditions are awaited.
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() > 0);
    }

    protected List<ITypeVH> rows() {
        // This is read again on every call, so waits that poll rows() see fresh data.
        return ((UtilAdapter) list.getAdapter()).getListData();
    }

    /** The rows as shown: customer names, and headers as "#" + their text. */
    protected List<String> names() {
        List<String> out = new ArrayList<>();
        for (ITypeVH r : rows()) {
            if (r instanceof CusBean) out.add(((CusBean) r).getCusName());
            else if (r instanceof CusPaperBean) out.add(((CusPaperBean) r).getCusName());
            else out.add("#" + ((CusSectionBean) r).getSectionHint());
        }
        return out;
    }

    /** Taps click view `which` (0 the row, 1 its map icon) of the named customer's row. */
    protected void tapRow(String name, int which) {
        // indexOf gives -1 for a name not listed; no holder is then found and the tap fails with a
        // NullPointerException.
        int at = names().indexOf(name);
        // Scrolling binds the row, and idling lays it out, before its holder is looked up.
        list.scrollToPosition(at);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(at);
        View target = which == 0 ? holder.itemView : holder.itemView.findViewById(R.id.mImgListView);
        target.performClick();
    }

    /** Opens the customer's screen the way the list does (edit or read-only, by the row's Edit flag). */
    protected <T extends Activity> ActivityController<T> openFromList(Class<T> screen, String name) {
        tapRow(name, 0);
        // The list only records the start; the screen itself is built here from that intent.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup();
    }

    protected String text(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }

    /** Installs a maps app that takes "geo:" addresses. */
    protected static void installMaps() throws Exception {
        ComponentName maps = new ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(maps);
        // Implicit starts resolve only to filters that carry CATEGORY_DEFAULT.
        IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
        geo.addCategory(Intent.CATEGORY_DEFAULT);
        geo.addDataScheme("geo");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(maps, geo);
    }
}
