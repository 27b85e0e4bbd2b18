/*
 * Signs a user in with an account and password, prefilling both fields from LoginManager's saved
 * account. The login button checks the password locally and then calls performLogin. That method
 * chains a login request with a user-info request, reports the account to analytics and opens the
 * main tab screen. The register and forgot-password links open RegisterActivity for a result with
 * request codes 11 and 12. onActivityResult either logs in with the saved account or clears the
 * password field. onCreate also starts AppService and opens the guide while its first-run flag is
 * still set.
 */
package com.valnora.StarPlan.Teacher.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.sdk.android.man.MANServiceProvider;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.LoginResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.MeResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.util.LoginManager;
import com.dorreza.primarylibrary.commentlibrary.util.ToastHelper;
import com.dorreza.primarylibrary.commentlibrary.util.UserManager;
import com.valnora.StarPlan.Teacher.service.AppService;
import com.valnora.StarPlan.Teacher.R;

public class LoginActivity extends BaseFragmentActivity implements View.OnClickListener {


    private EditText usernameInput;
    private EditText passwordInput;


    /**
     * Every listener path calls hideLoading, so the indicator shown here is always dismissed
     * whatever the outcome.
     */
    private void performLogin(final String account, final String pwd) {
        showLoading();

        LoginManager.getInstance().manualLogin(account, pwd, new HttpResultListener() {
            @Override
            public void onFailed(Exception e, String message) {
                hideLoading();
            }

            // Reached only through onSuccess below, which casts the generic response.
            public void onLoginResponse(LoginResponseVo response) {
                if (response.isSuccess()) {

                    // After a successful login both branches end in navigateToMain. A failed
                    // user-info request therefore still lets the user in, only without the
                    // analytics account update.
                    UserManager.getInstance().requestUserInfo(new HttpResultListener() {
                        public void onUserInfoResponse(MeResponseVo response) {
                            if (response != null && response.getAccountVo() != null) {

                                MANServiceProvider.getService().getMANAnalytics()
                                        .updateUserAccount(response.getAccountVo().nickname, "" + response.getAccountVo().accountUUID);

                            }
                            hideLoading();

                            navigateToMain();

                        }

                        @Override
                        public void onFailed(Exception e, String message) {
                            hideLoading();

                            navigateToMain();
                        }

                        @Override
                        public void onSuccess(BaseResponseVo response) {
                            onUserInfoResponse((MeResponseVo) response);
                        }
                    });

                } else {
                    // A rejected login only dismisses the loading indicator; this code shows no
                    // message.
                    hideLoading();

                }
            }

            @Override
            public void onSuccess(BaseResponseVo response) {
                onLoginResponse((LoginResponseVo) response);
            }
        });
    }

    private void initViews() {

        usernameInput = (EditText) findViewById(R.id.et_username);
        passwordInput = (EditText) findViewById(R.id.et_pwd);

        findViewById(R.id.btn_login).setOnClickListener(this);

        findViewById(R.id.btn_register).setOnClickListener(this);
        findViewById(R.id.tv_forgetpwd).setOnClickListener(this);

         LoginManager.AccountModel account = LoginManager.getInstance().getSavedAccount();

        // getSavedAccount returns null when nothing is stored, leaving both fields empty.
        if (account != null) {
            usernameInput.setText(account.account);
            passwordInput.setText(account.password);

        }

    }

    private void navigateToMain()
    {
        Intent intent = new Intent(this, MainTabActivity.class);
        // showIndex 0 asks MainTabActivity for its first tab.
        intent.putExtra("showIndex", 0);

        startActivity(intent);

        // The flag is cleared before finish() removes this screen, so the user does not return to
        // it with Back.
        FFApplication.instance.loginRequired = false;
        finish();
    }

    @Override
    protected String getPageName() {
        return LoginActivity.class.getSimpleName();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 11 comes from the register button and 12 from the forgot-password link; other codes are
        // ignored.
        if (requestCode == 11) {
            if (resultCode == RESULT_OK) {
                 LoginManager.AccountModel model = LoginManager.getInstance()
                        .getSavedAccount();
                if (model != null) {
                    // Logs in automatically with whatever account LoginManager has saved, skipping
                    // the local password check done in onClick.
                    performLogin(model.account, model.password);
                }
            }
        } else if (requestCode == 12) {
            if (resultCode == RESULT_OK) {
                // After a password reset the old password in the field is stale, so only it is
                // cleared and the username is kept.
                passwordInput.setText("");
            }
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_forgetpwd:
                Intent intent = new Intent(this, RegisterActivity.class);
                // extra_type 1 marks forgot-password mode; the register button starts the same
                // activity without this extra.
                intent.putExtra("extra_type", 1);
                startActivityForResult(intent, 12);


                break;
            case R.id.btn_login: {
                String username = usernameInput.getText().toString();
                String pwd = passwordInput.getText().toString();
                // Only the password is checked: empty shows input_pwd_tip, and fewer than 6
                // characters (e.g. "12345") shows input_pwd_error_tip. The username may be empty.
                if (!TextUtils.isEmpty(pwd)) {
                    if (pwd.length() >= 6) {
                        performLogin(username, pwd);
                    } else {
                        ToastHelper.showCenterToast(getString(R.string.input_pwd_error_tip));
                    }
                } else {
                    ToastHelper.showCenterToast(getString(R.string.input_pwd_tip));
                }
                // return has the same effect as break here, since nothing follows the switch.
                return;
            }
            case R.id.btn_register:
                startActivityForResult(new Intent(this, RegisterActivity.class), 11);

                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // The service is started on every launch of this screen, before the views are set up.
        AppService.start(getApplicationContext());
        initViews();
        if (GuideActivity.shouldShowGuide(this)) {
            // The guide opens on top of this screen. Because GuideActivity clears the flag, this
            // happens only until the guide has been opened once.
            startActivity(new Intent(this, GuideActivity.class));
        }
    }


}
