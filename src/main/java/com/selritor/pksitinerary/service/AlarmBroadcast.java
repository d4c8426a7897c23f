package com.selritor.pksitinerary.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.selritor.pksitinerary.R;

/**
 * 行程提醒：AlarmManager 到時送來的廣播，顯示行程提醒通知。
 * Extras as the schedule screens set them: NOTIFI_ID (id from the new start time), NOTIFI_ORI_ID
 * (id from the start time the schedule had before an edit) and NOTIFI_STR {tip text, name,
 * location}.
 */
public class AlarmBroadcast extends BroadcastReceiver {
    private static final String CHANNEL_ID = "PKS_SCHE_ALARM";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Missing extras both default to 0, so the ids match and nothing is cancelled.
        int notifiID = intent.getIntExtra("NOTIFI_ID", 0);
        int oriID = intent.getIntExtra("NOTIFI_ORI_ID", 0);
        String[] strs = intent.getStringArrayExtra("NOTIFI_STR");
        String tip = "", title = "", location = "";
        // Any of the three strings may be missing or null, and each falls back to empty.
        if (strs != null) {
            if (strs.length > 0 && strs[0] != null) tip = strs[0];
            if (strs.length > 1 && strs[1] != null) title = strs[1];
            if (strs.length > 2 && strs[2] != null) location = strs[2];
        }

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) return;
        //Android O以上需要通知頻道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This runs on every alarm. Creating a channel whose id already exists does not reset
            // the user's settings for it.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.sche_alarm_channel), NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(channel);
        }
        // A reminder shown for the schedule's earlier start time is replaced by this one.
        if (oriID != notifiID) manager.cancel(oriID);

        // The location is appended, after two spaces, only when it has non-blank text.
        String text = location.trim().equals("") ? tip : tip + "  " + location;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_main_sche)
                .setContentTitle(context.getString(R.string.sche_alarm_title, title))
                .setContentText(text)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setAutoCancel(true);
        // The id comes from the schedule's start time, so a later alarm with the same id replaces
        // this notification.
        manager.notify(notifiID, builder.build());
    }
}
