/*
 * Shows an invitation text and joins the activity on a button press. joinActivity asks the server
 * for a new record. Only a success that carries a record id saves that id in preferences, where
 * ReadTrainMainActivity and the other reading screens read it. It then reports the click, opens
 * the home screen and closes this one.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readtrain;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityRecordResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ActivityRecordReq;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.util.PrefsHelper;
import com.dorreza.primarylibrary.commentlibrary.util.SharedKeys;
import com.dorreza.primarylibrary.commentlibrary.util.TitleBar2;
import com.dorreza.primarylibrary.commentlibrary.util.ToastHelper;

/**
 * Invitation to a reading activity the student has not joined yet: shows the activity's text
 * ("DATA") and, on joining, creates the record (/app/activity/createActivityRecord), saves its id
 * under activityRecordIdKey, counts the click ("CLICK_TYPE") and opens ReadTrainMainActivity.
 */
public class ReadSplashActivity extends BaseActivity {

    /**
     * Read once in onCreate; a missing extra gives 0. It is reported only after a successful join.
     */
    private int clickType;

    @Override
    protected String getPageName() {
        return "ReadSplashActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Res.LayoutResIds.activity_read_splash);
        clickType = getIntent().getIntExtra("CLICK_TYPE", 0);
        TitleBar2 titleBar = new TitleBar2(this);
        titleBar.setTitle("天天悦读");
        ((TextView) findViewById(Res.IdResIds.read_splash_content)).setText(getIntent().getStringExtra("DATA"));
        findViewById(Res.IdResIds.read_splash_join).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                joinActivity();
            }
        });
    }

    private void joinActivity() {
        // The loading view is hidden in both callbacks, whichever way the request ends.
        showLoading();
        CommonAppModel.createActivityRecord(new ActivityRecordReq(), new HttpResultListener<ActivityRecordResponseVo>() {
            @Override
            public void onSuccess(ActivityRecordResponseVo response) {
                hideLoading();
                // A success without a record id is treated like a failure: the server's message is
                // shown and nothing is saved or opened.
                if (response.isSuccess() && response.getActivityRecordId() != null) {
                    // Saved before opening the home screen, because that screen reads the record
                    // id from preferences rather than from the intent.
                    PrefsHelper.putLong2(FFApplication.instance, SharedKeys.activityRecordIdKey, response.getActivityRecordId());
                    CommonAppModel.clickStatistics(clickType);
                    startActivity(new Intent(ReadSplashActivity.this, ReadTrainMainActivity.class));
                    // Finishing removes the invitation from the back stack, so back from the home
                    // screen does not return here.
                    finish();
                } else {
                    ToastHelper.showCenterToast(response.getMsg());
                }
            }

            @Override
            public void onFailed(Exception e, String msg) {
                hideLoading();
                ToastHelper.showCenterToast("数据请求失败！");
            }
        });
    }
}
