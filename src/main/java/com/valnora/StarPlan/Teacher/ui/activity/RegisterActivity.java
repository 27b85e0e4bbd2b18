/*
 * Collects a phone number, an SMS code and a password, and submits them as a registration or, with
 * extra_type 1, a password reset. Asking for a code disables its button until the server answers;
 * after a successful send, a one-minute countdown keeps it disabled and shows the seconds left.
 * Submitting checks the fields in order, shows a loading state during the LoginManager call and,
 * on a successful reply, finishes with RESULT_OK.
 */
package com.valnora.StarPlan.Teacher.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.RegisterResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.RegisterSmsCodeResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.util.LoginManager;
import com.dorreza.primarylibrary.commentlibrary.util.ToastHelper;
import com.valnora.StarPlan.Teacher.R;

/**
 * Registers a new account, or with extra_type=1 resets the password: a code sent by SMS, then the
 * account, the code and the new password. On success the account is saved (LoginManager) and the
 * screen returns RESULT_OK to the one that opened it.
 */
public class RegisterActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * 0 register, 1 reset the password: the type CommonAppModel's SMS and register calls take.
     */
    private int type;
    private EditText phoneInput;
    private EditText codeInput;
    private EditText passwordInput;
    private Button codeButton;
    /**
     * Null until a code is sent; each send makes a new timer, kept so that onDestroy can cancel
     * it.
     */
    private CountDownTimer codeTimer;

    @Override
    protected String getPageName() {
        return RegisterActivity.class.getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Any value other than 0 gets the reset title, and is passed on to the server calls as
        // given.
        type = getIntent().getIntExtra("extra_type", 0);

        ((TextView) findViewById(R.id.tv_title)).setText(type == 0 ? R.string.register_title : R.string.reset_pwd_title);
        phoneInput = (EditText) findViewById(R.id.et_phone);
        codeInput = (EditText) findViewById(R.id.et_code);
        passwordInput = (EditText) findViewById(R.id.et_pwd);
        codeButton = (Button) findViewById(R.id.btn_get_code);
        codeButton.setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_get_code:
                requestCode();
                break;
            case R.id.btn_submit:
                submit();
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void requestCode() {
        String phone = phoneInput.getText().toString().trim();
        // Only emptiness is checked here, after trimming spaces.
        if (TextUtils.isEmpty(phone)) {
            ToastHelper.showCenterToast(getString(R.string.input_phone_tip));
            return;
        }
        // Disabled before the request, so a second tap cannot send another while one is pending;
        // an unsuccessful reply or a failure re-enables it, while a success leaves it to the
        // timer.
        codeButton.setEnabled(false);
        CommonAppModel.userRegisterOrUpdatePwdCodeSmsGet(type, phone, getPageName(), new HttpResultListener<RegisterSmsCodeResponseVo>() {
            @Override
            public void onSuccess(RegisterSmsCodeResponseVo response) {
                if (response.isSuccess()) {
                    ToastHelper.showCenterToast(getString(R.string.code_sent));
                    startCodeTimer();
                } else {
                    codeButton.setEnabled(true);
                }
            }

            @Override
            public void onFailed(Exception e, String message) {
                codeButton.setEnabled(true);
                ToastHelper.showCenterToast(message);
            }
        });
    }

    // The code can be asked for again after a minute.
    private void startCodeTimer() {
        // Sixty seconds with a tick each second; the label shows whole seconds, e.g. 59400 ms left
        // gives 59.
        codeTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                codeButton.setText(getString(R.string.code_wait, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                codeButton.setEnabled(true);
                // Puts back the plain label that the ticks replaced.
                codeButton.setText(R.string.get_code);
            }
        }.start();
    }

    private void submit() {
        String phone = phoneInput.getText().toString().trim();
        String code = codeInput.getText().toString().trim();
        // The password is not trimmed, so spaces count toward its length.
        String pwd = passwordInput.getText().toString();
        // Checks run in order and only the first failing one is shown; e.g. a five-character
        // password is refused once the phone and code are filled.
        if (TextUtils.isEmpty(phone)) {
            ToastHelper.showCenterToast(getString(R.string.input_phone_tip));
        } else if (TextUtils.isEmpty(code)) {
            ToastHelper.showCenterToast(getString(R.string.input_code_tip));
        } else if (pwd.length() < 6) {
            ToastHelper.showCenterToast(getString(R.string.input_pwd_error_tip));
        } else {
            showLoading();
            // The password goes before the code in this call.
            LoginManager.getInstance().register(type, phone, pwd, code, new HttpResultListener<RegisterResponseVo>() {
                @Override
                public void onSuccess(RegisterResponseVo response) {
                    hideLoading();
                    // An unsuccessful reply only hides the loading state and keeps the screen
                    // open.
                    if (response.isSuccess()) {
                        setResult(RESULT_OK);
                        finish();
                    }
                }

                @Override
                public void onFailed(Exception e, String message) {
                    hideLoading();
                    ToastHelper.showCenterToast(message);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        if (codeTimer != null) {
            // Cancelled so that no tick touches the button after the screen is gone.
            codeTimer.cancel();
        }
        super.onDestroy();
    }
}
