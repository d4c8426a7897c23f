/*
 * Checks what LoginActy does before and at login: offering a newer published version, and asking
 * for an auth code on an unbound device. Each login screen is built after granting phone-state
 * permission and setting the secure ANDROID_ID, so each test chooses the device identity the
 * screen sees. next drains started intents until one matches a predicate. logIn fills company
 * number, user and password and returns the MainActy or AccountCheckActy intent. sendCode submits
 * a code on the check screen and waits for its message.
 */
package com.selritor.pksitinerary.view.sett;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.StandInTest;
import com.selritor.pksitinerary.view.LoginActy;
import com.selritor.pksitinerary.view.MainActy;
import com.selritor.pksitinerary.view.other.AccountCheckActy;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Predicate;

import backend.Store;

/** What LoginActy checks first: a newer app version and an unauthorised device. */
public class LoginChecksTest extends StandInTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private LoginActy loginScreen(String deviceId) {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Set before the activity is built, so anything LoginActy reads during setup sees this
        // value.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, deviceId);
        return Robolectric.buildActivity(LoginActy.class).setup().get();
    }

    /** The next screen LoginActy starts that matches (permission requests and the like skipped). */
    private static Intent next(android.app.Activity from, Predicate<Intent> wanted) {
        // A one-element array lets the lambda store the match, since it cannot assign a local
        // variable.
        final Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent i = shadowOf(from).getNextStartedActivity();
            // Intents that do not match are consumed and dropped, so earlier starts such as
            // permission requests are skipped.
            if (i != null && wanted.test(i)) found[0] = i;
            return found[0] != null;
        });
        return found[0];
    }

    private static Predicate<Intent> screen(Class<?> c) {
        // Intents with no component, such as ACTION_VIEW, never match a screen.
        return i -> i.getComponent() != null && i.getComponent().getClassName().equals(c.getName());
    }

    private Intent logIn(LoginActy login, String uid, String pass) {
        ((EditText) login.findViewById(R.id.mEditCNO)).setText("10000");
        ((EditText) login.findViewById(R.id.mEditUser)).setText(uid);
        ((EditText) login.findViewById(R.id.mEditPass)).setText(pass);
        // The three fields above are filled first, so the click submits company 10000 with the
        // given user and password.
        login.findViewById(R.id.mLoginBut).performClick();
        // Either screen is accepted, and the caller asserts which one login chose.
        return next(login, i -> screen(MainActy.class).test(i) || screen(AccountCheckActy.class).test(i));
    }

    private AccountCheckActy sendCode(Intent check, String code) {
        AccountCheckActy screen = Robolectric.buildActivity(AccountCheckActy.class, check).setup().get();
        ((EditText) screen.findViewById(R.id.mEditInput)).setText(code);
        screen.findViewById(R.id.mVerificaBut).performClick();
        TextView msg = screen.findViewById(R.id.mTextMsg);
        // Waits until the check screen writes any verdict before the caller reads it.
        waitFor(() -> msg.getText().length() > 0);
        return screen;
    }

    private String message(AccountCheckActy screen) {
        return ((TextView) screen.findViewById(R.id.mTextMsg)).getText().toString();
    }

    /** With version 9.9 published, the login screen's update offer once it shows; the offer's OK taps. */
    private LoginActy acceptTheUpdate() {
        // Publishes version name 9.9 with code 99. The delete in finally removes it by that same
        // code.
        JsonObject row = new JsonObject();
        row.addProperty("Version_Type", 1);
        row.addProperty("TP", 1);
        row.addProperty("Version_Name", "9.9");
        row.addProperty("Version_Code", 99);
        backend.store().insert("versions", row);
        try {
            LoginActy login = loginScreen("a1b2c3d4e5f60001");
            // Polls until the latest dialog is a showing AlertDialog whose message holds
            // update_context_c followed directly by "9.9".
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                    && ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()
                    .contains(app.getString(R.string.update_context_c) + "9.9"));
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            return login;
        } finally {
            // Runs even when the wait fails, so the published row never leaks into later tests.
            backend.store().delete("versions", r -> Store.num(r, "Version_Code") == 99);
        }
    }

    @Test
    public void aNewerVersionOffersThePlayStore() {
        LoginActy login = acceptTheUpdate();
        Intent store = next(login, i -> Intent.ACTION_VIEW.equals(i.getAction()));
        // Accepting the update opens the Play Store details page for this package.
        assertEquals("https://play.google.com/store/apps/details?id=com.selritor.pksitinerary", store.getDataString());
    }

    @Test
    public void onAChinaSimTheNewerVersionIsDownloaded() {
        // Sets the SIM operator before the screen is built, so the update path chosen at login
        // sees it.
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimOperator("46001");
        // as on a device: starting an intent that no activity takes fails
        shadowOf(app).checkActivities(true);
        acceptTheUpdate();
        // Runs posted work on the main looper before the download requests are counted.
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one DownloadManager request shows the update was downloaded rather than sent to
        // the store.
        assertEquals(1, shadowOf(app.getSystemService(DownloadManager.class)).getRequestCount());
    }

    @Test
    public void theAuthCodeAuthorisesThisDevice() {
        LoginActy login = loginScreen("a1b2c3d4e5f60002");
        Intent check = logIn(login, "agent03", "pks2468");
        assertEquals(AccountCheckActy.class.getName(), check.getComponent().getClassName());
        // The check screen receives the company number typed at login, 10000, as an int extra.
        assertEquals(10000, check.getIntExtra(AccountCheckActy.ACCOUNT_CHK_CNO, 0));

        AccountCheckActy screen = sendCode(check, "246810");
        assertEquals(app.getString(R.string.account_change_check_success), message(screen));
        // A second login with the same device ID now goes straight to MainActy, so the code bound
        // this device.
        assertEquals(MainActy.class.getName(), logIn(loginScreen("a1b2c3d4e5f60002"), "agent03", "pks2468").getComponent().getClassName());
    }

    @Test
    public void aWrongAuthCodeIsRefused() {
        LoginActy login = loginScreen("a1b2c3d4e5f60003");
        Intent check = logIn(login, "agent03", "pks2468");
        AccountCheckActy screen = sendCode(check, "111111");
        assertEquals(app.getString(R.string.account_change_check_fail), message(screen));
        // After a wrong code, the verify button is enabled again so another code can be sent.
        assertTrue(screen.findViewById(R.id.mVerificaBut).isEnabled());
        // The user's bound_imei must not have been set to this device's ID.
        assertNotEquals("a1b2c3d4e5f60003", Store.str(backend.store().first("users", Store.eq("uid", "agent03")), "bound_imei"));
    }
}
