package com.dorreza.primarylibrary.commentlibrary.ui.readtrain;

import android.os.Bundle;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReadingEssayCommitResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReadingEssayCommitReq;
import com.dorreza.primarylibrary.commentlibrary.ui.BaseWriteActivity;

/**
 * Writes the note of one reading record ("signRecord_Id", of the activity book
 * "activityBook_Id"; "SKIP_TYPE" 1 when opened from the record list) and posts it
 * (/app/activity/readingEssay); the record list reloads when it shows again.
 */
public class ReadNoteActivity extends BaseWriteActivity {

    @Override
    protected String getPageName() {
        return "ReadNoteActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWrite(Res.LayoutResIds.activity_read_note, "写读书笔记", Res.IdResIds.read_note_content,
                Res.IdResIds.read_note_submit, "请输入笔记内容");
    }

    @Override
    protected void send(String content) {
        ReadingEssayCommitReq req = new ReadingEssayCommitReq();
        req.id = getIntent().getLongExtra("signRecord_Id", 0L);
        req.activityBookId = getIntent().getLongExtra("activityBook_Id", 0L);
        req.content = content;
        showLoading();
        CommonAppModel.readingCommitEssay(req, this.<ReadingEssayCommitResponseVo>sentListener());
    }

    @Override
    protected void onSent() {
        ReadNoteRecordActivity.needRefresh = true;
    }
}
