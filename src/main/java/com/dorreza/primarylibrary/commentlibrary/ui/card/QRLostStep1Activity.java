/*
 * First step of reporting a physical card lost: the user enters the account password again before
 * the report form opens. submitPassword checks the password locally, requiring it to be non-empty
 * and at least six characters after trimming. It then encrypts it through LoginManager and sends
 * it to CommonAppModel.cardsLostAuth while a loading dialog is shown. A successful response that
 * carries a CardsLostVo opens QRLostStep2Activity with that card and finishes this screen. The
 * forgot-password link starts a reset flow with request code 1001.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.card;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.CardLostAuthResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.CardsLostVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CardLostAuthReq;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.util.LoginManager;
import com.dorreza.primarylibrary.commentlibrary.util.TitleBar2;
import com.dorreza.primarylibrary.commentlibrary.util.ToastHelper;
import com.dorreza.primarylibrary.commentlibrary.util.UiUtil;
import com.dorreza.primarylibrary.commentlibrary.util.RequestDialogAltUtil;
import com.dorreza.primarylibrary.commentlibrary.util.StatusBarHelper2;

/**
 * 实体卡报失密码界面
 */
public class QRLostStep1Activity extends BaseActivity implements View.OnClickListener {

    private EditText pwdInput;
    private TextView forgetPwdText;
    private Button commitButton;

    private Dialog loadingDialog;

    private void initViews() {
        StatusBarHelper2.adjustTitleBar(getApplicationContext(), findViewById(Res.IdResIds.title_bar_layout));
        TitleBar2 titleBar = new TitleBar2(this);
        titleBar.setTitle("实体卡报失");

        pwdInput = (EditText) findViewById(Res.IdResIds.pwdEditId);
        forgetPwdText = (TextView) findViewById(Res.IdResIds.forgetpwdTxtId);
        forgetPwdText.setOnClickListener(this);
        commitButton = (Button) findViewById(Res.IdResIds.commitBtnId);
        commitButton.setOnClickListener(this);

        // The dialog is created once here and reused for every submit; both response callbacks
        // dismiss it.
        loadingDialog = RequestDialogAltUtil.createRequestDialog(this, "验证中...");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 matches the request code given to openResetPassword in onClick; only a RESULT_OK
        // return clears the old entry.
        if (requestCode == 1001) {//重置密码后
            if (resultCode == RESULT_OK) {
                pwdInput.setText("");
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == Res.IdResIds.forgetpwdTxtId) {//忘记密码
            FFApplication.instance.openResetPassword(QRLostStep1Activity.this, 1001);
        } else if (id == Res.IdResIds.commitBtnId) {//提交
            submitPassword();
        }
    }

    /**
     * 提交密码
     */
    private void submitPassword() {
        // The input is trimmed before it is checked, so spaces alone count as empty. Example: "
        // abc  " becomes "abc", passes the empty check, then fails the length check because 3 < 6.
        String pwd = pwdInput.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            ToastHelper.showCenterToast(getString(Res.StringResIds.input_pwd_tip));
            return;
        }
        if (pwd.length() < 6) {
            ToastHelper.showCenterToast(getString(Res.StringResIds.input_pwd_error_tip));
            return;
        }
        loadingDialog.show();


        CardLostAuthReq req = new CardLostAuthReq();
        // Only the encrypted form is put on the request; the plain text stays in the input field.
        req.password = LoginManager.getInstance().encryptPassword(pwd);
        CommonAppModel.cardsLostAuth(req, new HttpResultListener() {
            @Override
            public void onSuccess(BaseResponseVo responseVo) {
                onAuthResult((CardLostAuthResponseVo) responseVo);
            }

            @Override
            public void onFailed(Exception exception, String message) {
                // Both callbacks return early once the activity is finishing, so the dialog is not
                // touched after the user has left.
                if (isFinishing()) {
                    return;
                }
                loadingDialog.dismiss();
            }

            private void onAuthResult(CardLostAuthResponseVo responseVo) {
                if (isFinishing()) {
                    return;
                }
                loadingDialog.dismiss();
                // Moving on needs both isSuccess and a non-null CardsLostVo; otherwise the screen
                // stays open so the user can retry.
                if (responseVo.isSuccess()) {
                    CardsLostVo cardsLost = responseVo.getCardsLostVo();
                    if (cardsLost != null) {
                        Intent intent = new Intent(QRLostStep1Activity.this, QRLostStep2Activity.class);
                        Bundle bundle = new Bundle();
                        // The key "Cards_LostVo" must match the one QRLostStep2Activity reads in
                        // onCreate.
                        bundle.putSerializable("Cards_LostVo", cardsLost);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        // Finishing here means going back from step 2 returns past this password
                        // step.
                        finish();
                    }

                }

            }

        });


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        UiUtil.setTranslucentStatusBar(this);
        super.onCreate(savedInstanceState);
        setContentView(Res.LayoutResIds.activity_qrlost_step1);
        initViews();
    }
}
