/*
 * Drives LoginActy through Robolectric along three entry paths. The first types into the fields
 * and taps the login button. The second combines saved credentials in the PKS preferences with the
 * fromWelcome extra. The third is a pksapp deep link whose Token carries the credentials
 * AES-encrypted. Each path is judged by the next started activity, read through nextScreen, and by
 * what the login wrote back to the PKS preferences, such as MANCODE and USER. Before each test,
 * phone-state permission is granted and a fixed Android ID is set, ahead of building any screen.
 */
package com.selritor.pksitinerary.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.Base64;
import android.widget.EditText;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.StandInTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Logging in from the screen's fields, automatically with saved credentials, and from the
 * deep link; where each company lands; the app's own words for a refused login.
 */
public class LoginTest extends StandInTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void phone() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60001");
    }

    /**
     * Builds a fresh LoginActy on each call, so several logins in one test don't share field
     * contents.
     */
    private LoginActy typeAndLogin(String cno, String user, String pass) {
        LoginActy login = Robolectric.buildActivity(LoginActy.class).setup().get();
        ((EditText) login.findViewById(R.id.mEditCNO)).setText(cno);
        ((EditText) login.findViewById(R.id.mEditUser)).setText(user);
        ((EditText) login.findViewById(R.id.mEditPass)).setText(pass);
        login.findViewById(R.id.mLoginBut).performClick();
        return login;
    }

    private static Intent nextScreen(LoginActy login) {
        // A one-element array lets the lambda keep the Intent it polled, since a lambda cannot
        // assign a local variable; the wait ends once an activity has been started.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void eachCompanyLandsOnItsHome() {
        // Company 10000 must land on MainActy with FragHome and record MANCODE 1001 for agent01.
        // Company 10119 goes to MainHYSAct, and 30045 reuses MainActy but with FragSICHome.
        Intent main = nextScreen(typeAndLogin("10000", "agent01", "pks1234"));
        assertEquals(MainActy.class.getName(), main.getComponent().getClassName());
        MainActy home = Robolectric.buildActivity(MainActy.class, main).setup().get();
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("FragHome"));
        assertEquals(1001, context.getSharedPreferences("PKS", 0).getInt("MANCODE", 0));

        Intent hys = nextScreen(typeAndLogin("10119", "hys01", "hys1234"));
        assertEquals(MainHYSAct.class.getName(), hys.getComponent().getClassName());

        Intent sic = nextScreen(typeAndLogin("30045", "sic01", "sic1234"));
        MainActy sicHome = Robolectric.buildActivity(MainActy.class, sic).setup().get();
        assertNotNull(sicHome.getSupportFragmentManager().findFragmentByTag("FragSICHome"));
    }

    @Test
    public void refusedLoginsAreWordedAsTheAppWordsThem() {
        // A wrong password must show login_error and start no screen; an empty company number is
        // refused with login_cno_error.
        LoginActy wrong = typeAndLogin("10000", "agent01", "nope");
        waitFor(() -> context.getString(R.string.login_error).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(wrong).getNextStartedActivity());

        typeAndLogin("", "agent01", "pks1234");
        waitFor(() -> context.getString(R.string.login_cno_error).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void savedCredentialsLogInFromTheWelcomeScreen() {
        // commit() writes synchronously, so LoginActy sees the credentials when it is built.
        context.getSharedPreferences("PKS", 0).edit().putInt("CNO", 10000).putString("USER", "agent02")
                .putString("PASS", "pks5678").putInt("LOGINSTATE", 1998).commit();
        // With the fromWelcome extra, LoginActy must log in from the saved values without any tap;
        // MANCODE 1002 shows that the stored agent02 was used.
        Intent fromWelcome = new Intent(context, LoginActy.class).putExtra(LoginActy.fromWelcome, true);
        LoginActy login = Robolectric.buildActivity(LoginActy.class, fromWelcome).setup().get();
        assertEquals(MainActy.class.getName(), nextScreen(login).getComponent().getClassName());
        assertEquals(1002, context.getSharedPreferences("PKS", 0).getInt("MANCODE", 0));
    }

    @Test
    public void theDeepLinkLogsIn() throws Exception {
        // The AES key is the SHA-256 of five app strings joined by single spaces, which gives 32
        // bytes and so AES-256. The IV is the first 16 bytes of the SHA-256 of three other
        // strings, since CBC needs a block-sized IV.
        String keyText = context.getString(R.string.package_title) + " " + context.getString(R.string.package_department)
                + " " + context.getString(R.string.package_service) + " " + context.getString(R.string.package_service_name)
                + " " + context.getString(R.string.package_county);
        String ivText = context.getString(R.string.package_inr) + " " + context.getString(R.string.package_host)
                + " " + context.getString(R.string.package_service_name);
        MessageDigest sha = MessageDigest.getInstance("SHA-256");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(sha.digest(keyText.getBytes(StandardCharsets.UTF_8)), "AES"),
                new IvParameterSpec(Arrays.copyOf(sha.digest(ivText.getBytes(StandardCharsets.UTF_8)), 16)));
        // The plaintext is company, user and password joined by commas. The ciphertext is encoded
        // as URL-safe Base64 without line breaks so it survives as a query parameter.
        String token = Base64.encodeToString(cipher.doFinal("10000,agent01,pks1234".getBytes(StandardCharsets.UTF_8)),
                Base64.URL_SAFE | Base64.NO_WRAP);

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("pksapp://open?Token=" + token));
        LoginActy login = Robolectric.buildActivity(LoginActy.class, link).setup().get();
        assertEquals(MainActy.class.getName(), nextScreen(login).getComponent().getClassName());
        // USER in the preferences shows that the decoded name was stored.
        assertEquals("agent01", context.getSharedPreferences("PKS", 0).getString("USER", ""));
    }
}
