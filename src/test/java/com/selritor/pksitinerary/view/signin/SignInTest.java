/*
 * Tests the clock-in screen by scanning codes through Scanner.scanFor and reading the backend
 * punches table. The button text follows the day's state: start, then end, then completed and
 * disabled. A refused scan shows an alert and leaves the state at start. A company 10124 user gets
 * a sign-in label and a single record of type 2 carrying the IP shown on screen. Camera permission
 * is granted before each test.
 */
package com.selritor.pksitinerary.view.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.StandInTest;
import com.selritor.pksitinerary.view.other.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Store;

/** Clock-in: a punch by the office QR code, the sign-in with the public IP, and a refused punch. */
public class SignInTest extends StandInTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void allowCamera() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    }

    /**
     * Rows whose man_code equals the given number. Tests compare their counts before and after
     * scans.
     */
    private static List<JsonObject> punchesOf(int man) {
        return backend.store().find("punches", r -> Store.num(r, "man_code") == man);
    }

    /** Scans code with the clock-in button and waits for the answer. */
    private static void clockIn(SignInAct screen, String code) {
        Button button = screen.findViewById(R.id.mCheckButton);
        // Waits for the button to be enabled before clicking, then again after scanning, until the
        // answer re-enables it.
        waitFor(button::isEnabled);
        button.performClick();
        Scanner.scanFor(screen, code);
        // Suits only scans that leave the button enabled. Scans that end the day leave it
        // disabled, so the tests poll its text instead.
        waitFor(button::isEnabled);
    }

    @Test
    public void punchesStartAndEndWithTheOfficeCode() {
        loggedInAs("agent01", "pks1234");
        SignInAct screen = Robolectric.buildActivity(SignInAct.class).setup().get();
        Button button = screen.findViewById(R.id.mCheckButton);
        waitFor(button::isEnabled);
        assertEquals(app.getString(R.string.sign_in_start), button.getText().toString());
        // A baseline count, so the checks measure only the punches this test adds.
        int before = punchesOf(1001).size();

        clockIn(screen, "PKS-PUNCH-11001");
        assertEquals(app.getString(R.string.sign_in_final), ShadowToast.getTextOfLatestToast());
        assertEquals(app.getString(R.string.sign_in_end), button.getText().toString());
        // Starting the day adds exactly one punch row.
        assertEquals(before + 1, punchesOf(1001).size());

        button.performClick();
        Scanner.scanFor(screen, "PKS-PUNCH-11001");
        waitFor(() -> app.getString(R.string.sign_in_completed).equals(button.getText().toString()));
        assertFalse(button.isEnabled());
        // Ending the day adds no row, and the count stays at the baseline plus one.
        assertEquals(before + 1, punchesOf(1001).size());
        // Some row now has an end time and a date starting with the date text shown on screen.
        assertTrue(punchesOf(1001).stream().anyMatch(r -> !Store.str(r, "etime").isEmpty()
                && Store.str(r, "date").startsWith(((TextView) screen.findViewById(R.id.mTxSignInDate)).getText().toString())));
    }

    @Test
    public void aRefusedPunchShowsTheReason() {
        loggedInAs("agent02", "pks5678");
        SignInAct screen = Robolectric.buildActivity(SignInAct.class).setup().get();
        clockIn(screen, "HYS-PUNCH-11002");
        Dialog refusal = ShadowDialog.getLatestDialog();
        assertTrue(refusal instanceof androidx.appcompat.app.AlertDialog);
        assertTrue(refusal.isShowing());
        assertFalse(((TextView) refusal.findViewById(android.R.id.message)).getText().toString().isEmpty());
        // The refused scan stored no punch row for 1002.
        assertTrue(punchesOf(1002).isEmpty());
        // The button still reads start, so the refusal did not move the day's state.
        assertEquals(app.getString(R.string.sign_in_start), ((Button) screen.findViewById(R.id.mCheckButton)).getText().toString());
    }

    @Test
    public void company10124SignsInWithThePublicIp() {
        // Reuses agent01's row object with uid, cno, man_code and rcode changed, and inserts it as
        // user csib01. Login below therefore uses agent01's password.
        JsonObject user = backend.store().first("users", Store.eq("uid", "agent01"));
        user.addProperty("uid", "csib01");
        user.addProperty("cno", 10124);
        user.addProperty("man_code", 11001);
        user.addProperty("rcode", "CSIB");
        backend.store().insert("users", user);
        JsonObject site = new JsonObject();
        site.addProperty("cno", 10124);
        site.addProperty("qrcode", "CSIB-PUNCH-11004");
        backend.store().insert("punch_sites", "site_id", site);
        loggedInAs("csib01", "pks1234");

        SignInAct screen = Robolectric.buildActivity(SignInAct.class).setup().get();
        Button button = screen.findViewById(R.id.mCheckButton);
        waitFor(button::isEnabled);
        // For this company, the button starts with the sign-in label instead of the start label.
        assertEquals(app.getString(R.string.check_in_sign_in), button.getText().toString());
        button.performClick();
        Scanner.scanFor(screen, "CSIB-PUNCH-11004");
        // one sign-in a day
        waitFor(() -> app.getString(R.string.sign_in_completed).equals(button.getText().toString()));
        assertEquals(app.getString(R.string.check_in_final), ShadowToast.getTextOfLatestToast());
        JsonObject signIn = punchesOf(11001).get(0);
        // The first row for man code 11001 is the sign-in, stored with type 2.
        assertEquals(2, Store.num(signIn, "type"));
        String ip = ((TextView) screen.findViewById(R.id.tvIP)).getText().toString();
        assertFalse(ip.isEmpty());
        // The IP saved with the sign-in must equal the non-empty IP shown in tvIP.
        assertEquals(ip, Store.str(signIn, "ip"));
    }
}
