/*
 * Binds a scanned card to the id passed in the "id" extra. The SimpleScannerFragment in the layout
 * reports each scan, and the scanned ID is sent together with that id to CommonAppModel.addCard.
 * On a successful response the user info is requested again and the screen finishes. QRActivity
 * then reloads the card when it resumes.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.card;

import android.os.Bundle;
import android.text.TextUtils;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.AddCardReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.UnCardResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.book.fragment.SimpleScannerFragment;
import com.dorreza.primarylibrary.commentlibrary.util.ToastHelper;
import com.dorreza.primarylibrary.commentlibrary.util.UiUtil;
import com.dorreza.primarylibrary.commentlibrary.util.UserManager;

public class QRAddCardActivity extends BaseFragmentActivity {
    private Long cardId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Res.LayoutResIds.activity_scan_qr);
        //设置透明状态栏
        UiUtil.setTranslucentStatusBar(this);

        // Defaults to 0 when the extra is missing, and the value is sent unchanged as the request
        // id.
        cardId = getIntent().getLongExtra("id", 0);

        // The fragment is declared in the layout, so it exists only after setContentView. Of the
        // two scan values, only the ID is used.
        SimpleScannerFragment scannerFragment = (SimpleScannerFragment) getSupportFragmentManager().findFragmentById(Res.IdResIds.scanner_fragment);
        scannerFragment.setResultListener(new SimpleScannerFragment.ScanResultListener() {
            @Override
            public void onResult(String qrCodeID, String qrCodeString) {
                addCard(qrCodeID);
            }
        });
    }

    private void addCard(String password) {
        // An empty scan result shows a toast and sends no request.
        if (TextUtils.isEmpty(password)) {
            ToastHelper.showCenterToast(getString(Res.StringResIds.code_get_fail_from_code));
            return;
        }

        AddCardReq req = new AddCardReq();
        req.id = cardId;
        req.password = password;
        CommonAppModel.addCard(this, req, new HttpResultListener() {
            @Override
            public void onSuccess(BaseResponseVo responseVo) {
                onAddCardResult((UnCardResponseVo) responseVo);
            }

            @Override
            public void onFailed(Exception exception, String message) {
            }

            private void onAddCardResult(UnCardResponseVo responseVo) {
                // A response whose isSuccess is false leaves the screen open, so the user can scan
                // again.
                if (responseVo.isSuccess()) {
                    // the account now has a card: reload it, so the me tab opens the loans
                    UserManager.getInstance().requestUserInfo(null);
                    QRAddCardActivity.this.finish();
                }
            }
        });
    }
}
