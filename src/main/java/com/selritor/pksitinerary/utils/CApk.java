/*
 * Downloads an APK through the system DownloadManager and hands a local APK path to the package
 * installer. download enqueues the request into the app's external Downloads folder and reads its
 * progress once through getProgress, which turns the byte counts for one download id into a
 * percentage. install chooses a FileProvider content URI or a plain file URI by Android version
 * and starts the installer activity.
 */
package com.selritor.pksitinerary.utils;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.selritor.pksitinerary.view.LoginActy;
import com.selritor.pksitinerary.view.snapshots.SnapshotsSelActy;

import java.io.File;

public class CApk {


    public void download(LoginActy c)
    {


        // The system DownloadManager does the transfer itself, so the download keeps running
        // outside this activity.
        DownloadManager mDownloadManager =(DownloadManager)c.getSystemService(Service.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse("http://www.download-host.example/APP/prokey_app.apk");
        DownloadManager.Request request;
        request = new DownloadManager.Request(uri);
        // The file is saved under a fixed name in the app-specific external Downloads folder, so
        // install must be given that same path.
        request.setDestinationInExternalFilesDir(c, Environment.DIRECTORY_DOWNLOADS, "prokey_app.apk");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setVisibleInDownloadsUi(true);
        // The returned id is the only handle for querying this download afterwards.
        long downloadID = mDownloadManager.enqueue(request);//排入下載佇列
        DownloadManager.Query query = new DownloadManager.Query();
        getProgress(downloadID, mDownloadManager);
    }


    public int getProgress(long downloadId, DownloadManager downloadManager) {
        // Filtering by id limits the cursor to at most this download's row.
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor cursor = null;
        try {
            cursor = downloadManager.query(query);
            if (cursor != null && cursor.moveToFirst()) {
                @SuppressLint("Range") int bytes_downloaded = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                @SuppressLint("Range") int bytes_total = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                // For example, 2,500,000 of 10,000,000 bytes gives 0.25, which becomes 25 after
                // scaling and truncation.
                float f = (bytes_downloaded) * 1.0F / bytes_total;
                float c = f * 100;
                return (int) c;

            }
        } catch (Exception e) {
            // A failed query or a missing column is logged and falls through to return 0.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // 0 is also returned when no row matches the id.
        return 0;
    }

    public void install(LoginActy c,String url)
    {
        // ACTION_VIEW with the APK MIME type passes the file to whichever installer handles that
        // type.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From Android 7 a file: address may not leave the app; the download folder is shared by
        // the FileProvider.
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(c, SnapshotsSelActy.FILE_AUTHORITY, new File(url))
                : Uri.parse("file://" + url);
        intent.setDataAndType(uri,
                "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI made by the FileProvider.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        c.startActivity(intent);
    }

}
