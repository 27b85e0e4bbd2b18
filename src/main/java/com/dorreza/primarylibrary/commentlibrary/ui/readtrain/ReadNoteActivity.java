package com.dorreza.primarylibrary.commentlibrary.ui.readtrain;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReadingEssayCommitResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReadingEssayCommitReq;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.util.TitleBar2;
import com.dorreza.primarylibrary.commentlibrary.util.ToastHelper;

/**
 * Writes the note of one reading record ("signRecord_Id", of the activity book
 * "activityBook_Id"; "SKIP_TYPE" 1 when opened from the record list) and posts it
 * (/app/activity/readingEssay); the record list reloads when it shows again.
 */
public class ReadNoteActivity extends BaseActivity {

    private EditText contentEdit;

    @Override
    protected String getPageName() {
        return "ReadNoteActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Res.LayoutResIds.activity_read_note);
        new TitleBar2(this).setTitle("写读书笔记");
        contentEdit = (EditText) findViewById(Res.IdResIds.read_note_content);
        findViewById(Res.IdResIds.read_note_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        String content = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastHelper.showCenterToast("请输入笔记内容");
            return;
        }
        ReadingEssayCommitReq req = new ReadingEssayCommitReq();
        req.id = getIntent().getLongExtra("signRecord_Id", 0L);
        req.activityBookId = getIntent().getLongExtra("activityBook_Id", 0L);
        req.content = content;
        showLoading();
        CommonAppModel.readingCommitEssay(req, new HttpResultListener<ReadingEssayCommitResponseVo>() {
            @Override
            public void onSuccess(ReadingEssayCommitResponseVo response) {
                hideLoading();
                ToastHelper.showCenterToast(response.getMsg());
                if (response.isSuccess()) {
                    ReadNoteRecordActivity.needRefresh = true;
                    finish();
                }
            }

            @Override
            public void onFailed(Exception e, String msg) {
                hideLoading();
                ToastHelper.showCenterToast("提交失败");
            }
        });
    }
}
