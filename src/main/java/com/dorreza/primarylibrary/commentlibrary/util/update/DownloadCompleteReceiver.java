/*
 * Reacts to the system download manager's completion broadcast. When the finished download's id is
 * in ApkDownloadLauncher.downloadIds, it looks up the download's local file and opens the package
 * installer on it, but only if the file name ends in .apk. Nothing happens until register is
 * called, which UpdateManager.init does once on the application context.
 */
package com.dorreza.primarylibrary.commentlibrary.util.update;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;

class DownloadCompleteReceiver {

    private final BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent i) {
            // -1 is the fallback when the broadcast carries no id; it only matches if -1 was
            // itself added to the shared set.
            long downloadId = i.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // Make sure we are not someone else's receiver
            if (ApkDownloadLauncher.downloadIds.contains(downloadId)) {
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId);
                DownloadManager manager = (DownloadManager) c.getSystemService(Context.DOWNLOAD_SERVICE);

                Cursor cursor = manager.query(query);
                // The finally block releases the cursor even when reading the row or starting the
                // installer throws.
                try {
                    if (cursor.moveToFirst()) {
                        String uriString = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                        if (uriString.endsWith(".apk")) {
                            // Launches the apk that we downloaded
                            Intent install = new Intent(Intent.ACTION_VIEW);
                            File file = new File(uriString);
                            install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                            // Starting an activity from a receiver's context, which is not an
                            // activity, needs FLAG_ACTIVITY_NEW_TASK.
                            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            c.startActivity(install);
                        }

                    }
                } finally {
                    cursor.close();
                }
            }
        }
    };

    public void register(Context context) {
        // Registering on the application context keeps the receiver alive independently of any
        // activity that calls this.
        context.getApplicationContext().registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

}
