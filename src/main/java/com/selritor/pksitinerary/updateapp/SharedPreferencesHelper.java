package com.selritor.pksitinerary.updateapp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the DownloadManager id of the APK download that LoginActy started, so that
 * DownloadCompleteReceiver can tell that download's completion from any other.
 */
public class SharedPreferencesHelper {

    private static final String KEY_DOWNLOAD_ID = "DOWNLOAD_ID";
    private final SharedPreferences prefs;

    public SharedPreferencesHelper(Context context) {
        // Every helper opens the same "PKS" file, so an id saved by one instance is read by a
        // fresh one.
        prefs = context.getSharedPreferences("PKS", Context.MODE_PRIVATE);
    }

    public void setDownloadID(long downloadID) {
        // apply writes in the background, but later reads in this process see the value at once.
        prefs.edit().putLong(KEY_DOWNLOAD_ID, downloadID).apply();
    }

    /** The saved id, or -1 when no download was started. */
    public long getDownloadID() {
        return prefs.getLong(KEY_DOWNLOAD_ID, -1L);
    }
}
