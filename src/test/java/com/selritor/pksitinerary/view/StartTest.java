package com.selritor.pksitinerary.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.StandInTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

public class StartTest extends StandInTest {

    @Test
    public void welcomeOpensLogin() {
        WelcomeActy welcome = Robolectric.buildActivity(WelcomeActy.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(LoginActy.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra(LoginActy.fromWelcome, false));
    }

    @Test
    public void loginFromTheScreenOpensTheHome() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60001");
        LoginActy login = Robolectric.buildActivity(LoginActy.class).setup().get();
        ((EditText) login.findViewById(R.id.mEditCNO)).setText("10000");
        ((EditText) login.findViewById(R.id.mEditUser)).setText("agent01");
        ((EditText) login.findViewById(R.id.mEditPass)).setText("pks1234");
        login.findViewById(R.id.mLoginBut).performClick();
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        assertEquals(MainActy.class.getName(), next[0].getComponent().getClassName());
        MainActy main = Robolectric.buildActivity(MainActy.class, next[0]).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("FragHome"));
        waitFor(() -> ((androidx.recyclerview.widget.RecyclerView) main.findViewById(R.id.mRecyView)).getAdapter().getItemCount() > 0);
    }
}
