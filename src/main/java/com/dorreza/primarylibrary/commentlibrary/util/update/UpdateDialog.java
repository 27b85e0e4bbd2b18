package com.dorreza.primarylibrary.commentlibrary.util.update;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.dorreza.primarylibrary.commentlibrary.service.UpdateApkService;

class UpdateDialog {

    private com.flyco.dialog.c.a_2 dialog ;

    public UpdateDialog(final Context context, final UpdateInfo info) {
        dialog = new com.flyco.dialog.c.a_2(context);
        dialog.setTitle(info.externalVersion);

        String reason = "";
        if (info.updateReason != null) {
            reason = info.updateReason;
        }
        dialog.a(reason)
                .a(2).a("稍后", "马上升级").d(18);

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        dialog.a(new com.flyco.dialog.a.a_2() {
            @Override
            public void a() {
                dialog.dismiss();
            }
        }, new com.flyco.dialog.a.a_2() {
            @Override
            public void a() {

                Intent i = new Intent(context, UpdateApkService.class);
                i.putExtra("url", info.downloadUrl);
                context.startService(i);

                dialog.cancel();

            }
        });
    }

    public UpdateDialog(final Context context, final UpdateInfo info, final ApkDownloadLauncher launcher, boolean forceUpgrade) {
        dialog = new com.flyco.dialog.c.a_2(context);

        dialog.setTitle(info.externalVersion);
        String reason = "";
        if (info.updateReason != null) {
            reason = info.updateReason;
        }
        dialog.a(reason).d(18);

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        if (!forceUpgrade) {
            dialog.a(2).a("稍后", "马上升级").a(new com.flyco.dialog.a.a_2() {
                        @Override
                        public void a() {
                            dialog.dismiss();
                        }
                    },
                    new com.flyco.dialog.a.a_2() {
                        @Override
                        public void a() {
                            launcher.startUpdateService(context, info);
                            dialog.dismiss();
                        }
                    });
        } else {

            dialog.a(1).
                    a(new String[]{"立刻升级"})
                    .a(new com.flyco.dialog.a.a_2() {
                        @Override
                        public void a() {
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
        if (listener != null) {
            dialog.setOnDismissListener(listener);
        }
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public boolean isDialogShowing() {
        if (dialog != null && dialog.isShowing()) {
            return true;
        }
        return false;
    }


}
