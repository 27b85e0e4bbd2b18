/*
 * Sends a sign request for the ended reading record when the student taps the send button. The
 * record is read from the intent once in onCreate. The click handler builds a SignActivityReqVo
 * from it and closes the screen only if the server accepts.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readtrain;

import android.os.Bundle;
import android.view.View;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityRecordVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.SignActivityResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SignActivityReqVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.util.TitleBar2;
import com.dorreza.primarylibrary.commentlibrary.util.ToastHelper;

/**
 * Signs today's reading once the reading timer has ended: the ended record (TIMER_ENDDATA, absent
 * when opened from the notification, SKIP_TYPE 1) is signed through /app/activity/signActivity.
 */
public class ReadSignBookActivity extends BaseActivity {
    private ActivityRecordVo record;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Res.LayoutResIds.activity_read_sign_book);
        new TitleBar2(this).titleText.setText("阅读签到");
        // getSerializableExtra returns null when the extra is absent, which the click handler
        // allows for.
        record = (ActivityRecordVo) getIntent().getSerializableExtra("TIMER_ENDDATA");
        findViewById(Res.IdResIds.read_sign_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SignActivityReqVo req = new SignActivityReqVo();
                // Without a record the id keeps the request's default and the request is sent
                // anyway.
                if (record != null) {
                    req.id = record.getId();
                }
                CommonAppModel.signActivity(req, new HttpResultListener<SignActivityResponseVo>() {
                    @Override
                    public void onSuccess(SignActivityResponseVo response) {
                        // The server's message is shown on every response, success or not; the
                        // screen closes only on success, so a rejected sign can be tapped again.
                        ToastHelper.showCenterToast(response.getMsg());
                        if (response.isSuccess()) {
                            finish();
                        }
                    }

                    @Override
                    public void onFailed(Exception e, String msg) {
                        // A failed request shows the message passed to the callback and keeps the
                        // screen open.
                        ToastHelper.showCenterToast(msg);
                    }
                });
            }
        });
    }
}
