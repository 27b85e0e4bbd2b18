/*
 * Runs one download per intent on the IntentService worker thread. It turns the "url" extra into a
 * full address and streams the response into a cache file named after the address's last path
 * segment. Only after the copy has finished does it start the package installer on that file. A
 * failure logs, shows a toast and stops before the install step.
 */
package com.dorreza.primarylibrary.commentlibrary.service;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonUrlManager;
import com.dorreza.primarylibrary.commentlibrary.util.FileIntents;
import com.dorreza.primarylibrary.commentlibrary.util.ToastHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the new version's package from the address in the "url" extra (a path on the app's
 * server, or a full address) into the app's cache folder, then opens it with the installer.
 */
public class UpdateApkService extends IntentService {

    public UpdateApkService() {
        super("UpdateApkService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String url = intent == null ? null : intent.getStringExtra("url");
        // A null intent or a missing or empty extra ends the work before any request is sent.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        url = CommonUrlManager.toFullUrl(url);
        // E.g. ".../files/app-2.apk" is saved as app-2.apk in getCacheDir(), replacing any earlier
        // file of that name.
        File apk = new File(getCacheDir(), Uri.parse(url).getLastPathSegment());
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            InputStream in = conn.getInputStream();
            OutputStream out = null;
            try {
                out = new FileOutputStream(apk);
                byte[] buf = new byte[8192];
                // read returns -1 at the end of the stream, which ends the loop; each chunk of up
                // to 8192 bytes is written as soon as it is read.
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            } finally {
                // Closes the file first, then the stream and the connection, whether or not the
                // copy threw.
                if (out != null) {
                    out.close();
                }
                in.close();
                conn.disconnect();
            }
        } catch (Exception e) {
            // Any exception from connecting, reading or writing lands here, including the
            // IOException that HttpURLConnection throws for error statuses, so no installer is
            // started.
            Log.e("UpdateApkService", "download failed: " + url, e);
            ToastHelper.showCenterToast("下载失败，请稍后重试");
            return;
        }
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(FileIntents.getShareUri(apk), "application/vnd.android.package-archive");
        // NEW_TASK is needed to start an activity from a service; the read grant lets the
        // installer open the URI that FileIntents.getShareUri returns.
        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(install);
    }
}
