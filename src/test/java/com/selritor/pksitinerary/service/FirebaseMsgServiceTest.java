/*
 * Feeds RemoteMessage data maps to FirebaseMsgService under Robolectric and checks what follows in
 * the preferences, dialogs, notifications and started screens. Each test starts logged in through
 * the base test's loggedInAs and closes every screen it opened afterwards. The cases are: a logout
 * push while a screen is open, a logout push with no screen open that the next screen must show,
 * and a push with a link and a target screen that posts a notification and is then acted on by
 * MainActy.
 */
package com.selritor.pksitinerary.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.messaging.RemoteMessage;
import com.selritor.pksitinerary.StandInTest;
import com.selritor.pksitinerary.view.LoginActy;
import com.selritor.pksitinerary.view.MainActy;
import com.selritor.pksitinerary.view.daily.DailyZActy;
import com.selritor.pksitinerary.view.pushhistory.ActPushHistory;
import com.selritor.pksitinerary.view.sett.FragSettTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Push messages as the host hands them to the app's service: forced logout, push targets. */
public class FirebaseMsgServiceTest extends StandInTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private SharedPreferences prefs;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void logIn() {
        // The returned preferences are the store the service and screens read and clear.
        prefs = loggedInAs("agent01", "pks1234");
    }

    /** Screens go when their test ends: the home tabs are process-wide singletons, and a screen
     * left open would still take the next test's logout broadcast. */
    @After
    public void closeScreens() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    /**
     * setup takes the screen through create, start and resume; the controller is kept so
     * closeScreens can destroy it.
     */
    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        opened.add(c);
        return c.get();
    }

    private MainActy openMain() {
        // MainActy gets an RCode extra of "PKS", then is passed to FragSettTest.homeSettled before
        // the test uses it.
        MainActy main = open(MainActy.class, new Intent(app, MainActy.class).putExtra("RCode", "PKS"));
        FragSettTest.homeSettled(main);
        return main;
    }


    /**
     * Arguments alternate key and value, so an odd count throws at keyValues[i + 1]. A fresh
     * service receives each message, and the main looper is then run so posted work finishes
     * before assertions.
     */
    private static void push(String... keyValues) {
        RemoteMessage.Builder message = new RemoteMessage.Builder("1234567890@fcm.googleapis.com");
        for (int i = 0; i < keyValues.length; i += 2) message.addData(keyValues[i], keyValues[i + 1]);
        Robolectric.setupService(FirebaseMsgService.class).onMessageReceived(message.build());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog logoutDialog() {
        // Must be the latest dialog, showing, with the duplicate-login title text; any other
        // dialog fails here.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("重複登入", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        return dialog;
    }

    @Test
    public void aDuplicateLoginPushLogsTheOpenScreenOut() {
        ActPushHistory screen = open(ActPushHistory.class, null);
        push("logout", "true");
        AlertDialog dialog = logoutDialog();
        // Once the open screen shows the dialog, both USER and LOGOUT must be removed.
        assertFalse(prefs.contains("USER"));
        assertFalse(prefs.contains("LOGOUT"));
        // The negative button must lead to LoginActy.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActy.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aLogoutPushedWhileClosedIsShownByTheNextScreen() {
        // The value "1" must count as a logout just as "true" does in the test above.
        push("logout", "1");
        // With no screen open, only the LOGOUT flag records the push until a screen starts.
        assertTrue(prefs.getBoolean("LOGOUT", false));
        open(ActPushHistory.class, null);
        logoutDialog();
        // The screen that shows the late dialog must also clear the saved NAME.
        assertFalse(prefs.contains("NAME"));
    }

    @Test
    public void aPushOpensItsLinkAndItsScreen() {
        push("title", "公司公告", "body", "5/10 商品說明會", "link", "https://news.example/notice/510", "intent", "daily");
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // The first posted notification must carry the pushed title, and tapping it must open
        // ActPushHistory with the link as an extra.
        Notification shown = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("公司公告", shadowOf(shown).getContentTitle().toString());
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(ActPushHistory.class.getName(), tap.getComponent().getClassName());
        assertEquals("https://news.example/notice/510", tap.getStringExtra("link"));
        // The link is also stored under OPEN_LINK.
        assertEquals("https://news.example/notice/510", prefs.getString("OPEN_LINK", ""));

        MainActy main = openMain();
        Intent next = shadowOf(main).getNextStartedActivity();
        // Opening MainActy after the push must start DailyZActy from the "daily" target, and the
        // stored FIRE_BASE_MESSAGE_INTENT key must be gone afterwards.
        assertEquals(DailyZActy.class.getName(), next.getComponent().getClassName());
        assertFalse(prefs.contains("FIRE_BASE_MESSAGE_INTENT"));
    }
}
