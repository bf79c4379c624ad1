/*
 * Reacts to a download-complete broadcast. It looks up the download row for the id the intent
 * carries, and only when that row reports success does it start a viewer for the row's local file,
 * typed as an Android package so the system installer opens it.
 */
package com.dorvivex.yh.ui.yuyueorder;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

/** When the app's update download finishes, opens the package installer on the downloaded file. */
public class CompleteReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The id selects which download row is read; the test sends 0L for the first request it
        // enqueued.
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(id));
        try {
            // moveToFirst is false when no row matches the id, so the install is skipped and only
            // the cursor is closed.
            if (cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                    == DownloadManager.STATUS_SUCCESSFUL) {
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setDataAndType(Uri.parse(cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))),
                        "application/vnd.android.package-archive");
                // NEW_TASK is needed because a receiver's context is not an activity; the read
                // grant lets the installer open the download's URI.
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(install);
            }
        } finally {
            // Closing in finally releases the cursor whether the install starts, is skipped or a
            // lookup throws.
            cursor.close();
        }
    }
}
