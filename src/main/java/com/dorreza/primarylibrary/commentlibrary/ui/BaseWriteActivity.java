package com.dorreza.primarylibrary.commentlibrary.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.util.TitleBar2;
import com.dorreza.primarylibrary.commentlibrary.util.ToastHelper;

/**
 * A screen where one text is written and sent (a group task's work, a reading note): an empty text
 * is refused with the screen's tip; the reply's message is shown and the screen closes once the
 * text is stored, "提交失败" when the request fails. Each screen sends the text its own way.
 */
public abstract class BaseWriteActivity extends BaseActivity {

    private EditText contentEdit;
    private String emptyTip;

    /** Shows the layout and the title; a click on the send view sends the edit's text. */
    protected void initWrite(int layoutId, String title, int editId, int sendId, String emptyTip) {
        setContentView(layoutId);
        new TitleBar2(this).setTitle(title);
        this.emptyTip = emptyTip;
        contentEdit = (EditText) findViewById(editId);
        findViewById(sendId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /** Sends the text (trimmed, not empty), answering sentListener(). */
    protected abstract void send(String content);

    /** Called once the text is stored, before the screen closes. */
    protected void onSent() {
    }

    private void submit() {
        String content = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastHelper.showCenterToast(emptyTip);
            return;
        }
        send(content);
    }

    protected <T extends BaseResponseVo> HttpResultListener<T> sentListener() {
        return new HttpResultListener<T>() {
            @Override
            public void onSuccess(T response) {
                hideLoading();
                ToastHelper.showCenterToast(response.getMsg());
                if (response.isSuccess()) {
                    onSent();
                    finish();
                }
            }

            @Override
            public void onFailed(Exception e, String msg) {
                hideLoading();
                ToastHelper.showCenterToast("提交失败");
            }
        };
    }
}
