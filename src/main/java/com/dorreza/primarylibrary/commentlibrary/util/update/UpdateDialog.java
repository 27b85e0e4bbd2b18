/*
 * Wraps a flyco NormalDialog that presents one update offer. The title is the external version and
 * the body is the update reason, or empty text when the reason is null. Both constructors block
 * closing by back key or outside touch. In the two-button layouts the first button only dismisses,
 * and the second starts the APK update service with the download URL. The second constructor
 * routes that start through an ApkDownloadLauncher, and with forceUpgrade it shows a single
 * button, so starting the update is the only way out unless setCancelable is called later.
 */
package com.dorreza.primarylibrary.commentlibrary.util.update;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.dorreza.primarylibrary.commentlibrary.service.UpdateApkService;

class UpdateDialog {

    private com.flyco.dialog.widget.NormalDialog dialog ;

    public UpdateDialog(final Context context, final UpdateInfo info) {
        dialog = new com.flyco.dialog.widget.NormalDialog(context);
        dialog.setTitle(info.externalVersion);

        String reason = "";
        if (info.updateReason != null) {
            reason = info.updateReason;
        }
        dialog.content(reason)
                .btnNum(2).btnText("稍后", "马上升级").contentTextSize(18);

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        dialog.setOnBtnClickL(new com.flyco.dialog.listener.OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new com.flyco.dialog.listener.OnBtnClickL() {
            @Override
            public void onBtnClick() {

                Intent i = new Intent(context, UpdateApkService.class);
                i.putExtra("url", info.downloadUrl);
                // cancel fires any cancel listener and then dismisses, so a dismiss listener set
                // through setOnDismissListener still runs.
                context.startService(i);

                dialog.cancel();

            }
        });
    }

    public UpdateDialog(final Context context, final UpdateInfo info, final ApkDownloadLauncher launcher, boolean forceUpgrade) {
        dialog = new com.flyco.dialog.widget.NormalDialog(context);

        dialog.setTitle(info.externalVersion);
        String reason = "";
        if (info.updateReason != null) {
            reason = info.updateReason;
        }
        dialog.content(reason).contentTextSize(18);

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // forceUpgrade picks the layout: false gives the later/upgrade button pair, true gives one
        // upgrade button whose press both starts the service and dismisses.
        if (!forceUpgrade) {
            dialog.btnNum(2).btnText("稍后", "马上升级").setOnBtnClickL(new com.flyco.dialog.listener.OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            dialog.dismiss();
                        }
                    },
                    new com.flyco.dialog.listener.OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            launcher.startUpdateService(context, info);
                            dialog.dismiss();
                        }
                    });
        } else {

            dialog.btnNum(1).
                    btnText(new String[]{"立刻升级"})
                    .setOnBtnClickL(new com.flyco.dialog.listener.OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            launcher.startUpdateService(context, info);
                            dialog.dismiss();
                        }
                    });
        }
    }

    public void show() {
        dialog.show();
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        // A null listener is ignored, so an earlier listener stays in place rather than being
        // cleared.
        if (listener != null) {
            dialog.setOnDismissListener(listener);
        }
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public boolean isDialogShowing() {
        // Both constructors assign dialog first, so the result depends only on whether it is
        // currently on screen.
        if (dialog != null && dialog.isShowing()) {
            return true;
        }
        return false;
    }


}
