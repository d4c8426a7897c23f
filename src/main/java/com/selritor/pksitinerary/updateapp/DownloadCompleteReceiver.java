/*
 * Waits for DownloadManager completion broadcasts and acts only on the download id saved by
 * SharedPreferencesHelper. It looks up that file's content URI and opens it with the package
 * installer.
 */
package com.selritor.pksitinerary.updateapp;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * When the APK download LoginActy started (its id kept by SharedPreferencesHelper) completes,
 * hands the downloaded file to the package installer.
 */
public class DownloadCompleteReceiver extends BroadcastReceiver {

    /**
     * The context given at construction is used for preferences, the download service and
     * startActivity, not the context passed to onReceive.
     */
    private final Context context;

    public DownloadCompleteReceiver(Context context) {
        this.context = context;
    }

    @Override
    public void onReceive(Context ctx, Intent intent) {
        if (!DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) return;
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
        // -1 means the extra is missing, and getDownloadID also returns -1 when no id was saved.
        // Without the first test, a broadcast with no id would match an empty preference.
        if (id == -1L || id != new SharedPreferencesHelper(context).getDownloadID()) return;
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri apk = manager.getUriForDownloadedFile(id);
        // There is no URI when the download failed or its file is gone, and then nothing is
        // opened.
        if (apk == null) return;
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(apk, "application/vnd.android.package-archive");
        // NEW_TASK is needed to start an activity from a non-activity context. The read grant lets
        // the installer open the content URI.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(install);
    }
}
