package com.selritor.pksitinerary.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.view.pushhistory.ActPushHistory;

import java.util.Map;

/**
 * Receives the app's push messages (FCM). The data keys it reads:
 * <ul>
 * <li>"logout" ("true" or "1"): this account was logged in on another device. Sets pref LOGOUT
 * and sends the local broadcast PKS_LOGOUT, on which BaseActy logs out (a BaseActy created later
 * reads LOGOUT itself).</li>
 * <li>"intent": the screen MainActy opens next (pref FIRE_BASE_MESSAGE_INTENT, e.g. "daily").</li>
 * <li>"link": an address; kept as pref OPEN_LINK, and tapping the notification opens
 * ActPushHistory with it as extra "link", which shows it and clears OPEN_LINK.</li>
 * <li>"title" and "body": the notification text, when the message has no notification part.</li>
 * </ul>
 */
public class FirebaseMsgService extends FirebaseMessagingService {

    public static final String ACTION_LOGOUT = "PKS_LOGOUT";
    private static final String CHANNEL_ID = "PKS_PUSH";

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        // All three prefs go into one editor, so they are written together before any broadcast or
        // notification.
        SharedPreferences.Editor editor = getSharedPreferences("PKS", Context.MODE_PRIVATE).edit();

        String logout = data.get("logout");
        // Any other value, or no key at all, leaves LOGOUT as it was rather than clearing it.
        boolean isLogout = "true".equalsIgnoreCase(logout) || "1".equals(logout);
        if (isLogout) editor.putBoolean("LOGOUT", true);
        String intent = data.get("intent");
        if (!TextUtils.isEmpty(intent)) editor.putString("FIRE_BASE_MESSAGE_INTENT", intent);
        String link = data.get("link");
        if (!TextUtils.isEmpty(link)) editor.putString("OPEN_LINK", link);
        // commit writes synchronously, so a BaseActy reacting to the broadcast already sees LOGOUT
        // set.
        editor.commit();

        if (isLogout) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(ACTION_LOGOUT));
        }

        String title = data.get("title");
        String body = data.get("body");
        // A notification part overrides the data title and body, even when its own fields are
        // null.
        if (remoteMessage.getNotification() != null) {
            title = remoteMessage.getNotification().getTitle();
            body = remoteMessage.getNotification().getBody();
        }
        // A message with neither title nor body shows nothing but has still updated the prefs and
        // sent any logout broadcast.
        if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(body)) {
            showNotification(title, body, link);
        }
    }

    private void showNotification(String title, String body, String link) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }

        Intent open;
        // With a link, tapping opens ActPushHistory with the link. Otherwise it opens the app's
        // launch screen.
        if (!TextUtils.isEmpty(link)) {
            open = new Intent(this, ActPushHistory.class);
            open.putExtra("link", link);
        } else {
            // The launch intent can be null, and then the notification gets no tap action.
            open = getPackageManager().getLaunchIntentForPackage(getPackageName());
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(TextUtils.isEmpty(title) ? getString(R.string.app_name) : title)
                .setContentText(body)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                .setAutoCancel(true);
        if (open != null) {
            open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // A time-based request code keeps each PendingIntent distinct, so FLAG_UPDATE_CURRENT
            // does not overwrite the link extra of an earlier notification.
            builder.setContentIntent(PendingIntent.getActivity(this, (int) System.currentTimeMillis(), open,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        // A time-based id makes each push add a notification instead of replacing the previous
        // one.
        manager.notify((int) System.currentTimeMillis(), builder.build());
    }
}
