package com.selritor.pksitinerary.view.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.StandInTest;
import com.selritor.pksitinerary.adapter.base.BaseViewHolder;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import backend.Store;

/** Training types and sessions, search, sign-up, and the check-in by position. */
public class TrainTest extends StandInTest {
    /**
     * Matches the stored date strings, with no zone and no fractional seconds.
     */
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    /** Session 10102's place. */
    private static final double LAT = 25.0478, LNG = 121.5170;

    @Before
    public void login() {
        loggedInAs("agent01", "pks1234");
        // Granting both location permissions up front keeps a permission prompt from blocking the
        // check-in flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Type 10001 in date order: 10103 (past), 10102 (today, check-in open now, agent01 signed
        // up), 10101 (in a month, open for sign-up).
        LocalDateTime now = LocalDateTime.now();
        // The session date is the start of today, and its times run from an hour ago to an hour
        // ahead, so the current time always falls inside the check-in window.
        backend.store().update("trainings", Store.eq("sdcode", 10102), r -> {
            r.addProperty("date", now.toLocalDate().atStartOfDay().format(ISO));
            r.addProperty("start_time", now.minusHours(1).format(ISO));
            r.addProperty("end_time", now.plusHours(1).format(ISO));
        });
        // Placing 10101 a month ahead keeps it in the future and open for sign-up.
        backend.store().update("trainings", Store.eq("sdcode", 10101), r -> r.addProperty("date", now.plusMonths(1).toLocalDate().atStartOfDay().format(ISO)));
        // Removing any earlier sign-up lets the sign-up test create one and then assert that it
        // exists.
        backend.store().delete("train_signups", r -> Store.num(r, "sdcode") == 10101);
        // An empty attended_at marks the check-in as not yet done; the check-in tests assert on
        // this field.
        backend.store().update("train_signups", Store.eq("sdcode", 10102), r -> r.addProperty("attended_at", ""));
    }

    private static BaseViewHolder row(Activity a, int pos) {
        RecyclerView list = a.findViewById(R.id.mRecyView);
        // waitFor blocks until the adapter holds more than pos items, so the asynchronous load has
        // finished.
        waitFor(() -> list.getAdapter().getItemCount() > pos);
        list.scrollToPosition(pos);
        // Idling the main looper lays out the scrolled row; without it the view holder lookup can
        // return null.
        shadowOf(Looper.getMainLooper()).idle();
        return (BaseViewHolder) list.findViewHolderForAdapterPosition(pos);
    }

    private static Intent tapRow(Activity a, int pos) {
        // The first click view is the one that opens the row.
        row(a, pos).getClickViews()[0].performClick();
        // This returns null when the tap opens a dialog instead of starting an activity.
        return shadowOf(a).getNextStartedActivity();
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // The result is empty when there is no dialog or no message view, so callers can compare
        // strings without null checks.
        TextView message = d == null ? null : d.findViewById(android.R.id.message);
        return message == null ? "" : message.getText().toString();
    }

    private static TrainContActy sessions() {
        TrainActy types = Robolectric.buildActivity(TrainActy.class).setup().get();
        // Row 0 of the types screen must be type 10001, and its intent carries that code to the
        // sessions screen.
        Intent open = tapRow(types, 0);
        assertEquals(10001, open.getIntExtra(TrainContActy.TRAIN_TRSTYPE, 0));
        return Robolectric.buildActivity(TrainContActy.class, open).setup().get();
    }

    private static void search(Activity a, String key) {
        Toolbar bar = a.findViewById(R.id.mToolBar);
        // The action view must be expanded before its SearchView accepts a query; setQuery with
        // true also submits it.
        bar.getMenu().findItem(R.id.action_search).expandActionView();
        ((SearchView) bar.getMenu().findItem(R.id.action_search).getActionView()).setQuery(key, true);
    }

    private static void simulate(double lat, double lng) {
        simulate(lat, lng, System.currentTimeMillis());
    }

    /**
     * The fix time lets a test supply a stale position, for example one that is three hours old.
     */
    private static void simulate(double lat, double lng, long time) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location at = new Location(LocationManager.GPS_PROVIDER);
        at.setLatitude(lat);
        at.setLongitude(lng);
        at.setTime(time);
        shadowOf(lm).simulateLocation(at);
    }

    @Test
    public void searchAndSignUpShowsInTheNextList() {
        TrainContActy list = sessions();
        // Waiting for three rows ensures the full list has loaded before the search filters it.
        row(list, 2);
        search(list, "投資型");
        RecyclerView recycler = list.findViewById(R.id.mRecyView);
        waitFor(() -> recycler.getAdapter().getItemCount() == 1);
        // A null intent shows that the tap asked for confirmation in a dialog rather than opening
        // a screen.
        assertNull(tapRow(list, 0));
        dialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> list.getString(R.string.train_signup_success).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.store().first("train_signups", Store.eq("sdcode", 10101)) != null);

        // Reopening the list reloads it from the store, so the button text on row 2 shows the
        // saved sign-up.
        TrainContActy next = sessions();
        Button signUp = row(next, 2).itemView.findViewById(R.id.mSignUpBut);
        assertEquals(next.getString(R.string.train_register), signUp.getText().toString());
    }

    @Test
    public void aSearchWithNoMatchSaysSo() {
        TrainContActy list = sessions();
        row(list, 2);
        search(list, "沒有這種課");
        waitFor(() -> list.getString(R.string.no_any_train_for_type).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void checkInWithinTheDistance() {
        TrainContActy list = sessions();
        // Row 1 is today's session 10102, the one agent01 has signed up for.
        tapRow(list, 1);
        dialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No position yet: the screen asks for one and waits for it ("GPS定位中...").
        simulate(LAT + 0.0005, LNG);
        // The one-slot array lets the lambda keep the intent that it takes from the queue.
        Intent[] attend = new Intent[1];
        waitFor(() -> (attend[0] = shadowOf(list).getNextStartedActivity()) != null);
        assertEquals(10102, attend[0].getIntExtra(TrainAttendActy.TRAIN_SDCODE, 0));

        TrainAttendActy screen = Robolectric.buildActivity(TrainAttendActy.class, attend[0]).setup().get();
        Button send = screen.findViewById(R.id.btnSend);
        waitFor(send::isEnabled);
        send.performClick();
        TextView status = screen.findViewById(R.id.mTextStatus);
        waitFor(() -> screen.getString(R.string.train_attened_success).contentEquals(status.getText()));
        // A successful check-in writes a non-empty attended_at.
        assertTrue(!Store.str(backend.store().first("train_signups", Store.eq("sdcode", 10102)), "attended_at").isEmpty());
    }

    @Test
    public void aCheckInWaitsForAFreshPositionWhenTheLastOneIsHoursOld() {
        // The last known fix is 10,800,000 ms old and about 222 m away; success below shows that
        // the screen ignored it and waited for the fresh one.
        simulate(LAT + 0.002, LNG, System.currentTimeMillis() - 3 * 3600 * 1000);
        TrainAttendActy screen = Robolectric.buildActivity(TrainAttendActy.class,
                new Intent().putExtra(TrainAttendActy.TRAIN_SDCODE, 10102)).setup().get();
        Button send = screen.findViewById(R.id.btnSend);
        waitFor(send::isEnabled);
        send.performClick();
        TextView status = screen.findViewById(R.id.mTextStatus);
        // Sending without a fresh fix leaves the screen in its locating state.
        assertEquals("GPS定位中...", status.getText().toString());
        simulate(LAT + 0.0005, LNG);
        waitFor(() -> screen.getString(R.string.train_attened_success).contentEquals(status.getText()));
    }

    @Test
    public void aCheckInFromTooFarAwayIsRefused() {
        TrainContActy list = sessions();
        tapRow(list, 1);
        dialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // About 222 m from the session's place.
        simulate(LAT + 0.002, LNG);
        waitFor(() -> dialogText().equals("所在位置不是上課地點範圍內"));
        // The refusal message appears, and no attendance screen is started.
        assertNull(shadowOf(list).getNextStartedActivity());

        TrainAttendActy screen = Robolectric.buildActivity(TrainAttendActy.class,
                new Intent().putExtra(TrainAttendActy.TRAIN_SDCODE, 10102)).setup().get();
        Button send = screen.findViewById(R.id.btnSend);
        waitFor(send::isEnabled);
        // Clearing the earlier dialog makes sure dialogText reads the refusal from this screen,
        // not the one from the list screen.
        ShadowDialog.reset();
        send.performClick();
        assertEquals("所在位置不是上課地點範圍內", dialogText());
        // The refusal leaves attended_at empty.
        assertTrue(Store.str(backend.store().first("train_signups", Store.eq("sdcode", 10102)), "attended_at").isEmpty());
    }
}
