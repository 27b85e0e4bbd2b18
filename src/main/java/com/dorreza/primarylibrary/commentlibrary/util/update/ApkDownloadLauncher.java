/*
 * Starts the APK update service with an update's download URL, and keeps a shared set of download
 * ids that DownloadCompleteReceiver checks before acting on a finished download.
 */
package com.dorreza.primarylibrary.commentlibrary.util.update;

import android.content.Context;
import android.content.Intent;

import com.dorreza.primarylibrary.commentlibrary.service.UpdateApkService;

import java.util.HashSet;
import java.util.Set;

class ApkDownloadLauncher {

    final static Set<Long> downloadIds = new HashSet<>();


    public long startUpdateService(Context context, UpdateInfo info) {
        Intent i = new Intent(context, UpdateApkService.class);
        i.putExtra("url", info.downloadUrl);
        context.startService(i);

        return 0;
    }



}
