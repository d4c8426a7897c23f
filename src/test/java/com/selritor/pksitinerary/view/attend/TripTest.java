/*
 * Exercises the trip screens through Robolectric. It covers ActAttend's FragAttend tabs by state,
 * ActAddAttend for new trips, the scan path for joining, and ActAttendInfo for starting and
 * ending. Outcomes are read from the routes and route_points store rows and from the ATTEND_DATA
 * and IS_ATTEND preferences. Each test logs in through login before building ActAttend, so the
 * lists load for that user. Location comes from fix, which pushes a GPS fix through the
 * LocationManager shadow and drains the looper. row and openTrip wait for a list to reach a known
 * count before reading its holders.
 */
package com.selritor.pksitinerary.view.attend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.StandInTest;
import com.selritor.pksitinerary.module.bean.AttendListBean;
import com.selritor.pksitinerary.utils.AttendUtil;
import com.selritor.pksitinerary.view.other.Scanner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import backend.Store;

/** Trips: the list, add, join by QR, start with its route tracking, end, and their rules. */
public class TripTest extends StandInTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** A login, with location and camera allowed and the location notice already confirmed. */
    private SharedPreferences login(String uid, String password) {
        // Permissions are granted before loggedInAs, and ATTEND_DIALOG is committed at once so it
        // is already set when a screen reads it.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        SharedPreferences prefs = loggedInAs(uid, password);
        prefs.edit().putBoolean("ATTEND_DIALOG", true).commit();
        return prefs;
    }

    /** The list of the tab that shows the trips of state st (0 to start, 1 running, 2 ended). */
    private static RecyclerView tab(ActAttend screen, int st) {
        // Finds the tab by the ATTEND_TYPE argument each FragAttend carries rather than by pager
        // position, and fails the test if none matches.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragAttend && f.getArguments().getInt(FragAttend.ATTEND_TYPE) == st) {
                return f.getView().findViewById(R.id.mRecyclerView);
            }
        }
        throw new AssertionError("no tab " + st);
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int count, int position) {
        // Waits for the exact row count, then drains the looper so the holder at the given
        // position exists once laid out.
        waitFor(() -> list.getAdapter().getItemCount() == count);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position);
    }

    /** Opens the trip in row 0 of tab st (count rows), as a tap on it does. */
    private static ActAttendInfo openTrip(ActAttend screen, int st, int count) {
        // Tabs other than 0 are selected first, as a user would, before their rows are read. The
        // tap starts ActAttendInfo for a result, and the screen is built from that Intent.
        if (st != 0) ((ViewPager) screen.findViewById(R.id.mViewPager)).setCurrentItem(st);
        row(tab(screen, st), count, 0).itemView.performClick();
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ActAttendInfo.class.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(ActAttendInfo.class, started.intent).setup().get();
    }

    /** A GPS fix at the current clock. */
    private static void fix(double lat, double lng) {
        // Accuracy of 5 m and both clocks set to now make this a current fix. Draining the looper
        // lets listeners posted to it run before the caller continues.
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(5);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Activity.LOCATION_SERVICE))
                .simulateLocation(l);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static JsonObject trip(int recNo) {
        return backend.store().first("routes", Store.eq("rec_no", recNo));
    }

    /** Inserts a trip of man_code's today, in state st; answers its Rec_No. */
    private static int insertTrip(int cno, int man, int st) {
        JsonObject row = new JsonObject();
        row.addProperty("cno", cno);
        row.addProperty("man_code", man);
        row.addProperty("date", java.time.LocalDate.now() + "T00:00:00");
        row.addProperty("subject", "test");
        row.addProperty("scdn", st == 0 ? "" : "25.0,121.5");
        row.addProperty("ecdn", "");
        row.addProperty("milage", 0);
        row.addProperty("st", st);
        int recNo = backend.store().insert("routes", "rec_no", row);
        backend.store().update("routes", Store.eq("rec_no", recNo), r -> r.addProperty("route_code", "RT" + recNo));
        return recNo;
    }

    @Test
    public void listsMyTripsAndDeletesOne() {
        login("agent01", "pks1234");
        ActAttend screen = Robolectric.buildActivity(ActAttend.class).setup().get();
        assertEquals("進行中行程", ((TabLayout) screen.findViewById(R.id.mTabLayout)).getTabAt(1).getText().toString());
        RecyclerView pending = tab(screen, 0);
        // The expected count is read from the store, so the test does not depend on how many
        // pending trips the seed data holds for 1001.
        int count = backend.store().find("routes", r -> Store.num(r, "man_code") == 1001 && Store.num(r, "st") == 0).size();
        View first = row(pending, count, 0).itemView;
        String code = ((TextView) first.findViewById(R.id.tvAttendCode)).getText().toString();
        // Deleting asks for confirmation. Only after the positive button must the list shrink by
        // one and no row for 1001 keep that route code.
        first.findViewById(R.id.btnAttendDel).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> pending.getAdapter().getItemCount() == count - 1);
        assertNull(backend.store().first("routes", r -> Store.num(r, "man_code") == 1001 && Store.str(r, "route_code").equals(code)));
    }

    @Test
    public void addsATripFromTheMenu() {
        login("agent04", "pks0000");
        int before = backend.store().find("routes", r -> Store.num(r, "man_code") == 1004 && Store.num(r, "st") == 0).size();
        ActAttend screen = Robolectric.buildActivity(ActAttend.class).setup().get();
        ((Toolbar) screen.findViewById(R.id.mToolBar)).getMenu().performIdentifierAction(1, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        ActAddAttend add = Robolectric.buildActivity(ActAddAttend.class, started.intent).setup().get();
        ((EditText) add.findViewById(R.id.edAttendTarget)).setText("拜訪客戶");
        ((Toolbar) add.findViewById(R.id.mToolBar)).getMenu().performIdentifierAction(1, 0);
        // ActAddAttend must finish with a result carrying ATTEND_INFO_ROUTECODE, which finds the
        // new row. Feeding that result back to ActAttend must then add one pending row.
        waitFor(add::isFinishing);
        Intent result = shadowOf(add).getResultIntent();
        JsonObject added = backend.store().first("routes", Store.eq("route_code", result.getStringExtra("ATTEND_INFO_ROUTECODE")));
        assertEquals("拜訪客戶", Store.str(added, "subject"));
        assertEquals(1004, Store.num(added, "man_code"));
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, result);
        waitFor(() -> tab(screen, 0).getAdapter().getItemCount() == before + 1);
    }

    @Test
    public void joinsATripByScanningItsCode() {
        login("agent01", "pks1234");
        ActAttend screen = Robolectric.buildActivity(ActAttend.class).setup().get();
        ((Toolbar) screen.findViewById(R.id.mToolBar)).getMenu().performIdentifierAction(1, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // Scanner.scanFor hands the code in as if it had been scanned. A known code must open
        // ActAttendInfo with the code and the rec_no of agent01's own row for it, and ActAttend
        // must finish.
        Scanner.scanFor(screen, "RT11003");
        Intent[] next = new Intent[1];
        waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        next[0] = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(ActAttendInfo.class.getName(), next[0].getComponent().getClassName());
        assertEquals("RT11003", next[0].getStringExtra(ActAttendInfo.ATTEND_INFO_ROUTECODE));
        JsonObject mine = backend.store().first("routes", r -> Store.num(r, "man_code") == 1001
                && Store.str(r, "route_code").equals("RT11003"));
        assertEquals(String.valueOf(Store.num(mine, "rec_no")), next[0].getStringExtra(ActAttendInfo.ATTEND_INFO_REC_NO));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void joiningWithAnUnknownCodeIsRefused() {
        login("agent01", "pks1234");
        ActAttend screen = Robolectric.buildActivity(ActAttend.class).setup().get();
        ((Toolbar) screen.findViewById(R.id.mToolBar)).getMenu().performIdentifierAction(1, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // Counting the shown dialogs first lets the wait detect a newly shown one. An unknown code
        // must get an appcompat AlertDialog, start nothing and create no row.
        int dialogs = ShadowDialog.getShownDialogs().size();
        Scanner.scanFor(screen, "RT99999");
        waitFor(() -> ShadowDialog.getShownDialogs().size() > dialogs);
        assertTrue(ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
        assertFalse(screen.isFinishing());
        assertNull(backend.store().first("routes", r -> Store.str(r, "route_code").equals("RT99999")));
    }

    @Test
    public void startsATripAndTracksItsRoute() {
        SharedPreferences prefs = login("agent04", "pks0000");
        int recNo = insertTrip(10000, 1004, 0);
        ActAttend screen = Robolectric.buildActivity(ActAttend.class).setup().get();
        // the newest trip comes first
        ActAttendInfo info = openTrip(screen, 0, backend.store().find("routes",
                r -> Store.num(r, "man_code") == 1004 && Store.num(r, "st") == 0).size());
        // The QR button shows a dialog, which is dismissed before the start button is used.
        info.findViewById(R.id.btnQRcode).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        TextView start = info.findViewById(R.id.tvAttendInfoStart);
        // Start stays disabled until a location fix arrives. After the tap, the trip must be
        // running (st 1) and scdn must hold the fix as "lat , lng", with spaces around the comma.
        assertFalse(start.isEnabled());
        fix(25.0339, 121.5645);
        assertTrue(start.isEnabled());
        start.performClick();
        waitFor(info::isFinishing);
        assertEquals(1, Store.num(trip(recNo), "st"));
        assertEquals("25.0339 , 121.5645", Store.str(trip(recNo), "scdn"));
        // the route is tracked in the background while the trip runs
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        fix(25.0339, 121.5645);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        fix(25.0349, 121.5645);
        List<AttendListBean> points = AttendUtil.getDecodeAttendData(prefs.getString("ATTEND_DATA", null));
        // Two points must be stored, one per fix after the start, and IS_ATTEND shows that
        // tracking is still on.
        assertEquals(2, points.size());
        assertEquals(111, Double.parseDouble(points.get(1).getDistance()), 2);
        assertTrue(prefs.getBoolean("IS_ATTEND", false));
    }

    @Test
    public void endsARunningTripWithItsMileage() {
        SharedPreferences prefs = login("agent02", "pks5678");
        // Two points 0.005 degrees of latitude apart are stored as if tracked, so the trip has a
        // route when it ends.
        Location a = new Location(LocationManager.GPS_PROVIDER);
        a.setLatitude(25.0340);
        a.setLongitude(121.5645);
        AttendUtil.updateAttendData(app, Collections.singletonList(a));
        Location b = new Location(a);
        b.setLatitude(25.0390);
        AttendUtil.updateAttendData(app, Collections.singletonList(b));
        ActAttend screen = Robolectric.buildActivity(ActAttend.class).setup().get();
        // Opens row 0 of the running tab, which holds one row; the end button then waits for the
        // fix that fix supplies.
        ActAttendInfo info = openTrip(screen, 1, 1);
        info.findViewById(R.id.tvAttendInfoEnd).performClick();
        fix(25.0430, 121.5645);
        waitFor(info::isFinishing);
        JsonObject ended = trip(11005);
        assertEquals(2, Store.num(ended, "st"));
        // ecdn is built from the doubles' string form, so 25.0430 appears as 25.043, with no space
        // after the comma.
        assertEquals("25.043,121.5645", Store.str(ended, "ecdn"));
        float[] metres = new float[1];
        Location.distanceBetween(25.033964, 121.564468, 25.0430, 121.5645, metres);
        // Mileage is the straight distance in km from the fixed start coordinate to the end fix,
        // within 0.01 km. The route_points row for the end holds the same distance in metres,
        // within 10 m.
        assertEquals(metres[0] / 1000, ended.get("milage").getAsDouble(), 0.01);
        // the tracked points and a last one, the end fix and its distance, go to APPRouteDetail
        List<JsonObject> sent = backend.store().find("route_points", r -> Store.str(r, "route_code").equals("RT11005"));
        // There must be three points, the two tracked ones and the end fix; afterwards IS_ATTEND
        // is cleared and ATTEND_DATA is removed.
        assertEquals(3, sent.size());
        assertEquals("25.043,121.5645", Store.str(sent.get(2), "cdn"));
        assertEquals(metres[0], Double.parseDouble(Store.str(sent.get(2), "milage")), 10);
        assertFalse(prefs.getBoolean("IS_ATTEND", false));
        assertNull(prefs.getString("ATTEND_DATA", null));
    }

    @Test
    public void aStaleTokenIsReported() {
        // With credentials the server refuses, opening ActAttend must show login_error_token.
        login("agent01", "not-my-password");
        Robolectric.buildActivity(ActAttend.class).setup();
        waitFor(() -> app.getString(R.string.login_error_token).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aTripCannotStartWhileAnotherRuns() {
        login("hys01", "hys1234");
        // Company 10119 and man_code 2001 get one pending and one running trip. Tapping the
        // pending one must show a notice, start nothing and leave its st at 0.
        int pending = insertTrip(10119, 2001, 0);
        insertTrip(10119, 2001, 1);
        ActAttend screen = Robolectric.buildActivity(ActAttend.class).setup().get();
        row(tab(screen, 0), 1, 0).itemView.performClick();
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(notice);
        assertTrue(notice.isShowing());
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
        assertEquals(0, Store.num(trip(pending), "st"));
    }
}
