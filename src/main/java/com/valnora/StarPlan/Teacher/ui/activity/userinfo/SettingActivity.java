package com.valnora.StarPlan.Teacher.ui.activity.userinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.util.AppUtil;
import com.dorreza.primarylibrary.commentlibrary.util.LoginManager;
import com.dorreza.primarylibrary.commentlibrary.util.TitleBar2;
import com.dorreza.primarylibrary.commentlibrary.util.update.UpdateManager;
import com.valnora.StarPlan.Teacher.R;

/**
 * Settings: the version check the user asks for (a newer version opens the update dialog, else
 * "already the newest version"), and signing out, back to the login screen.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        new TitleBar2(this).setTitle("设置");
        ((TextView) findViewById(R.id.tv_version)).setText("当前版本 " + AppUtil.getVersionName(this));
        findViewById(R.id.rl_check_update).setOnClickListener(this);
        findViewById(R.id.btn_logout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_check_update) {
            UpdateManager.getInstance().checkUpdate(this);
        } else if (v.getId() == R.id.btn_logout) {
            CommonAppModel.userLoginOut(new HttpResultListener<BaseResponseVo>() {
                @Override
                public void onSuccess(BaseResponseVo response) {
                    signOut();
                }

                @Override
                public void onFailed(Exception e, String message) {
                    signOut();
                }
            });
        }
    }

    /**
     * Forgets the token and the saved account (so no automatic sign-in follows) and opens the
     * login screen in place of the app's screens.
     */
    private void signOut() {
        LoginManager.getInstance().saveToken("");
        LoginManager.getInstance().saveAccount(null);
        FFApplication.instance.onNotLogin();
        finish();
    }
}
