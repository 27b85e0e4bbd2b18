/*
 * A process-wide singleton that asks a version endpoint whether an update exists and prompts the
 * user. init must run once, best from Application.onCreate, before getInstance, which throws
 * otherwise; init also registers the download-complete receiver. checkUpdate queries the endpoint
 * and shows an optional update dialog at once, or a toast when the app is current. cacheUpdateInfo
 * queries quietly and stores a pending offer as JSON in preferences. resumeUpdateDialog later
 * reads that offer, shows a forced or optional dialog, and clears the stored offer once the dialog
 * is dismissed.
 */
package com.dorreza.primarylibrary.commentlibrary.util.update;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.VersionResponseVo;
import com.dorreza.primarylibrary.commentlibrary.util.PrefsHelper;
import com.dorreza.primarylibrary.commentlibrary.util.ToastHelper;
import com.dorreza.primarylibrary.commentlibrary.util.AppUtil;
import com.google.gson.Gson;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 检查更新帮助类
 */
public class UpdateManager {
    private static UpdateManager instance = null;
    private final static Lock lock = new ReentrantLock();
    Application application;

    private UpdateManager(Application application) {
        this.application = application;
        this.receiver = new DownloadCompleteReceiver();
        this.launcher = new ApkDownloadLauncher();
        // parseInt throws NumberFormatException if the version code text is not a plain integer,
        // which makes init fail.
        currentVersionCode = Integer.parseInt(AppUtil.getVersionCode(application));
    }

    private String updateInfoKey = "KEY_APP_UPDATE_INFO";
    private int currentVersionCode;
    private final ApkDownloadLauncher launcher;
    private final DownloadCompleteReceiver receiver;
    private UpdateDialog updateDialog = null;

    private Gson gson = new Gson();

    public static UpdateManager getInstance() {
        try {
            // The lock only guards reading instance; any call before init ends in
            // IllegalStateException.
            lock.lock();
            if (instance == null) {
                throw new IllegalStateException("UpdateManager NOT init !");
            }
            return instance;
        } finally {
            lock.unlock();
        }
    }

    public static void init(Application application) {
        UpdateHooks.onInit();

        try {
            lock.lock();
            // A second init is logged and ignored, so the first Application and the receiver
            // registered with it stay in use.
            if (instance != null) {
                Log.e("UpdateManager", "Duplicate init UpdateManager ");
                Log.e("UpdateManager", "UpdateManager recommend init on YOUR-Application.onCreate(...) .");
                return;
            }
        } finally {
            lock.unlock();
        }
        if (application == null) {
            throw new NullPointerException("Application Context CANNOT be null !");
        }
        instance = new UpdateManager(application);
        // The receiver is registered once here, on the application, and is not unregistered.
        instance.receiver.register(application);
    }


    public void checkUpdate(final Context context) {
        CommonAppModel.version(new HttpResultListener() {
            @Override
            public void onSuccess(final BaseResponseVo result) {
                handleVersion((VersionResponseVo) result);
            }

            @Override
            public void onFailed(Exception ex, String reason) {

            }

            private void handleVersion(VersionResponseVo vo) {
                if (vo.isSuccess()) {
                    // An update is offered when the installed code is below either the lowest
                    // supported or the internal version. For example, with installed 5, lowest 3
                    // and internal 7 the dialog appears; with installed 7 the toast appears
                    // instead.
                    if (currentVersionCode < vo.getLowestVersion() || currentVersionCode < vo.getInternalVersion()) {
                        try {
                            UpdateInfo info = new UpdateInfo(vo.getExternalVersion(), vo.getUpdateReason(), vo.getDownloadUrl(), vo.getLowestVersion(), vo.getInternalVersion());
                            // The two-button constructor plus setCancelable(true) means a manual
                            // check never forces the update, even below lowestVersion.
                            UpdateDialog dialog = new UpdateDialog(context, info);
                            dialog.setCancelable(true);
                            dialog.show();
                        } catch (Exception ex) {
                            // Failures while building or showing the dialog are printed and
                            // swallowed, so the network callback does not throw.
                            ex.printStackTrace();
                        }

                    } else {
                        ToastHelper.showCenterToast("当前应用已经是最新版本");
                    }
                }

            }
        });
    }


    public void cacheUpdateInfo() {
        UpdateHooks.onCacheUpdateInfo();

        CommonAppModel.version(new HttpResultListener() {
            @Override
            public void onSuccess(final BaseResponseVo result) {
                handleVersion((VersionResponseVo) result);
            }

            @Override
            public void onFailed(Exception ex, String reason) {

            }

            private void handleVersion(VersionResponseVo vo) {
                if (vo.isSuccess()) {
                    // The version code is read from PackageManager here instead of
                    // currentVersionCode. If the lookup fails it stays 0, so any positive server
                    // version caches an offer.
                    int versionCode = 0;
                    try {
                        PackageManager manager = application.getPackageManager();
                        PackageInfo info = manager.getPackageInfo(application.getPackageName(), 0);

                        versionCode = info.versionCode;
                    } catch (PackageManager.NameNotFoundException e) {
                        Log.e("UpdateManager", e.getMessage());
                    }
                    if (versionCode < vo.getLowestVersion() || versionCode < vo.getInternalVersion()) {

                        UpdateInfo info = new UpdateInfo(vo.getExternalVersion(), vo.getUpdateReason(), vo.getDownloadUrl(), vo.getLowestVersion(), vo.getInternalVersion());

                        // Only a newer offer is written; when the app is current, an offer cached
                        // earlier is left as it was.
                        PrefsHelper.putString2(application, updateInfoKey, gson.toJson(info));
                    }
                }
            }
        });
    }

    public void resumeUpdateDialog(final Context context) {
        // Skips while a resumed dialog is still on screen, so repeated calls do not stack dialogs.
        if (updateDialog == null || !(updateDialog.isDialogShowing())) {
            String updateJson = PrefsHelper.getString(context, updateInfoKey, "");
            if (!TextUtils.isEmpty(updateJson)) {
                final UpdateInfo info = gson.fromJson(updateJson, UpdateInfo.class);
                boolean exitApp = false;
                // lowestVersion is tested first. For example, with lowest 5 and internal 8:
                // installed 3 gets the forced one-button dialog with exitApp true, installed 6
                // gets the optional dialog, and installed 8 gets no new dialog.
                if (currentVersionCode < info.lowestVersion) {
                    updateDialog = new UpdateDialog(context, info, launcher, true);
                    updateDialog.show();
                    exitApp = true;
                } else if (currentVersionCode < info.internalVersion) {
                    updateDialog = new UpdateDialog(context, info, launcher, false);
                    updateDialog.show();
                }
                if (updateDialog != null) {
                    final boolean finalExitApp = exitApp;
                    // Dismissal clears both the cached offer and the field, so the next resume
                    // shows nothing until cacheUpdateInfo stores a new offer.
                    updateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            PrefsHelper.removeKey(updateInfoKey);
                            updateDialog = null;
                            if (finalExitApp) {
                                // For a forced update, dismissal follows pressing the only button,
                                // which has already started the update service; the process then
                                // exits 500 ms later.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        System.exit(0);
                                    }
                                }, 500);
                            }
                        }
                    });
                }
            }
        }
    }


}
