/*
 * Exercises the settings tab of MainActy for a logged-in user. Before each test, the setup logs
 * in, starts MainActy with an "RCode" extra, waits for the home tab to finish loading, then
 * switches to settings by clicking a bottom-bar child and idling the main looper. After each test,
 * the activity is driven down through pause, stop and destroy. Tests click settings rows, then
 * check the preferences returned at login, the intents MainActy starts, screens built from those
 * intents, and backend store rows.
 */
package com.selritor.pksitinerary.view.sett;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dralavio.android.rzalbum.RZAlbum;
import com.dralavio.android.rzalbum.model.AlbumPhoto;
import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.StandInTest;
import com.selritor.pksitinerary.utils.ACache;
import com.selritor.pksitinerary.utils.AttendUtil;
import com.selritor.pksitinerary.view.LoginActy;
import com.selritor.pksitinerary.view.MainActy;
import com.selritor.pksitinerary.widget.RZBottomBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import backend.Store;

/** The settings tab of MainActy: logout, photo, share / contact / about, account, login state. */
public class FragSettTest extends StandInTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so closeMain can drive the same activity down its lifecycle after each test.
     */
    private ActivityController<MainActy> controller;
    private MainActy main;
    /**
     * The preferences loggedInAs returns. Assertions read the saved account and LOGINSTATE from
     * this object after clicks.
     */
    private SharedPreferences prefs;

    @Before
    public void openSettingsTab() {
        prefs = loggedInAs("agent01", "pks1234");
        controller = Robolectric.buildActivity(MainActy.class, new Intent(app, MainActy.class).putExtra("RCode", "PKS")).setup();
        main = controller.get();
        homeSettled(main);
        RZBottomBar bar = main.findViewById(R.id.mBottomBar);
        // Index 4 is the fifth child of the bar. The mTextLogout assertion below confirms it leads
        // to the settings tab.
        bar.getChildAt(4).performClick();
        // Runs the work posted by the tab click, so the settings views exist before they are
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // Fails setup here if the tab switch did not bring up the settings views, instead of in a
        // later, less clear step.
        assertNotNull(main.findViewById(R.id.mTextLogout));
    }

    /** Waits until the home tab has its feed and its grid: nothing of it still loads. */
    public static void homeSettled(MainActy main) {
        // Expects a fragment added under the tag "FragHome" that already has its view.
        View home = main.getSupportFragmentManager().findFragmentByTag("FragHome").getView();
        RecyclerView feed = home.findViewById(R.id.mRecyView);
        ViewPager grid = home.findViewById(R.id.mViewPager);
        // Both must hold: the feed has at least one item, and the pager has an adapter set.
        waitFor(() -> feed.getAdapter().getItemCount() > 0 && grid.getAdapter() != null);
    }

    @After
    public void closeMain() {
        // FragSett and the homes are process-wide singletons: the host must go before the next test.
        controller.pause().stop().destroy();
    }

    /**
     * Pops the next intent MainActy started. Each call consumes one, so successive calls in a test
     * see successive starts in order.
     */
    private Intent started() {
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void logoutForgetsTheAccountStopsLocationAndOpensLogin() {
        // Permission and one registered GPS request with the app's background PendingIntent give a
        // baseline the logout can be seen to remove.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(LocationManager.class);
        // 1000 ms minimum time and 0 m minimum distance. Only the registration matters here.
        lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, AttendUtil.getBackgroundIntent(app));
        // Exactly one request must exist before logout, or the emptiness check at the end would
        // prove nothing.
        assertEquals(1, shadowOf(lm).getLocationRequests(LocationManager.GPS_PROVIDER).size());

        main.findViewById(R.id.mTextLogout).performClick();
        assertEquals(LoginActy.class.getName(), started().getComponent().getClassName());
        // Logout both opens LoginActy and finishes the main activity.
        assertTrue(main.isFinishing());
        // The NAME, USER and PASS keys must all be removed from the preferences, not just blanked.
        assertFalse(prefs.contains("NAME"));
        assertFalse(prefs.contains("USER"));
        assertFalse(prefs.contains("PASS"));
        // An empty request list shows the background location request was removed by logout.
        assertTrue(shadowOf(lm).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
    }

    @Test
    public void logoutWithAutoLoginKeepsTheAccountButTurnsAutoLoginOff() {
        // commit writes synchronously, so the auto state is stored before the click reads it.
        prefs.edit().putInt("LOGINSTATE", LoginStateActy.STATE_AUTO).commit();
        main.findViewById(R.id.mTextLogout).performClick();
        // With auto-login set, logout keeps the user but lowers LOGINSTATE from auto to manual.
        assertEquals("agent01", prefs.getString("USER", ""));
        assertEquals(LoginStateActy.STATE_MANUAL, prefs.getInt("LOGINSTATE", 0));
    }

    @Test
    public void aPickedPhotoIsUploadedAndCached() throws Exception {
        // A real 8x8 JPEG on disk gives the upload real image bytes to encode.
        File file = new File(app.getCacheDir(), "me.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Tapping the circle view starts the album picker for a result. The request is then taken
        // to answer it.
        main.findViewById(R.id.mRZCircleView).performClick();
        ShadowActivity.IntentForResult album = shadowOf(main).getNextStartedActivityForResult();
        ArrayList<AlbumPhoto> picked = new ArrayList<>();
        picked.add(new AlbumPhoto("Camera", 1, "", 0, 0, 0, 0, 0, "me.jpg", 8, 8, file.length(),
                "image/jpeg", false, file.getPath(), true, 1, 0));
        // Feeds RZAlbum's own result built from the one picked photo back to MainActy, as if the
        // picker returned OK.
        shadowOf(main).receiveResult(album.intent, Activity.RESULT_OK, RZAlbum.buildResult(picked));

        // Polls the backend user row until photo_url becomes a base64 JPEG data URI, which shows
        // the upload finished.
        waitFor(() -> Store.str(backend.store().first("users", Store.eq("uid", "agent01")), "photo_url")
                .startsWith("data:image/jpeg;base64,"));
        // The local file path, not the data URI, is what lands in the USERPHOTO_CACHE entry.
        assertEquals(file.getPath(), ACache.get(app).getAsString("USERPHOTO_CACHE"));
    }

    @Test
    public void shareContactUsAndAboutUs() throws Exception {
        main.findViewById(R.id.mTextShare).performClick();
        Intent chooser = started();
        // Share opens a chooser. The wrapped send intent carries the share link string as its
        // text.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(app.getString(R.string.sett_share_link), send.getStringExtra(Intent.EXTRA_TEXT));

        main.findViewById(R.id.mTextContect).performClick();
        // Builds the real contact screen from the intent MainActy started, so its views can be
        // checked.
        ContactUsActy contact = Robolectric.buildActivity(ContactUsActy.class, started()).setup().get();
        TextView tel = contact.findViewById(R.id.mTextTaiTel);
        // The first URL span in the phone text must be a tel: link, so the number is linked, not
        // plain text.
        assertTrue(tel.getUrls()[0].getURL().startsWith("tel:"));

        main.findViewById(R.id.mTextAbout).performClick();
        AboutUsActy about = Robolectric.buildActivity(AboutUsActy.class, started()).setup().get();
        // Reads versionName from the package manager and expects it inside the about screen's
        // version text.
        String version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        assertTrue(((TextView) about.findViewById(R.id.mTextVersion)).getText().toString().contains(version));
    }

    @Test
    public void changingTheAccountGoesBackToLogin() {
        main.findViewById(R.id.mTextAccount).performClick();
        // The request is kept so the account screen's result can be routed back to MainActy below.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        AccountActy account = Robolectric.buildActivity(AccountActy.class, request.intent).setup().get();
        // The transfer button finishes the account screen and clears USER before any result
        // reaches MainActy.
        account.findViewById(R.id.mTransferBut).performClick();
        assertTrue(account.isFinishing());
        assertFalse(prefs.contains("USER"));
        // Relays the account screen's result code and intent to MainActy, which then opens
        // LoginActy and finishes.
        shadowOf(main).receiveResult(request.intent, shadowOf(account).getResultCode(), shadowOf(account).getResultIntent());
        assertEquals(LoginActy.class.getName(), started().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void loginStateChoiceIsWhatAutoLoginReads() {
        main.findViewById(R.id.mTextState).performClick();
        LoginStateActy state = Robolectric.buildActivity(LoginStateActy.class, started()).setup().get();
        state.findViewById(R.id.mTextManual).performClick();
        // Each choice is written to LOGINSTATE at once, so the value is read straight after each
        // click.
        assertEquals(LoginStateActy.STATE_MANUAL, prefs.getInt("LOGINSTATE", 0));
        state.findViewById(R.id.mTextAuto).performClick();
        assertEquals(LoginStateActy.STATE_AUTO, prefs.getInt("LOGINSTATE", 0));

        // Auto-login: the launcher's LoginActy logs in by itself with the saved account.
        LoginActy login = Robolectric.buildActivity(LoginActy.class,
                new Intent(app, LoginActy.class).putExtra(LoginActy.fromWelcome, true)).setup().get();
        // Each poll consumes one started intent and stops only when one targets MainActy. Other
        // starts are dropped.
        waitFor(() -> {
            // Skips the permission requests LoginActy makes first.
            Intent next = shadowOf(login).getNextStartedActivity();
            return next != null && next.getComponent() != null
                    && next.getComponent().getClassName().equals(MainActy.class.getName());
        });
    }
}
