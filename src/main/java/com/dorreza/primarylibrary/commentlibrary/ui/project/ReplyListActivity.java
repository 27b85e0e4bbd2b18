/*
 * Creates the list's adapter before sending the request, so the response callback only hands the
 * reply array to that same adapter. The request is sent once, when the screen is created.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.project;

import android.os.Bundle;
import android.widget.ListView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.ToastResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReplyListReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReplyListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.util.TitleBar2;

/**
 * 回复列表：all replies to one piece of content ("commentId", as text, of content type "type")
 * from /app/system/replyList.
 */
public class ReplyListActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Res.LayoutResIds.activity_reply_list);
        new TitleBar2(this).setTitle("全部回复");
        final ReplyListAdapter adapter = new ReplyListAdapter(this);
        ((ListView) findViewById(Res.IdResIds.reply_list)).setAdapter(adapter);

        ReplyListReq req = new ReplyListReq();
        // The id arrives as a string extra and is parsed here; it must be a decimal number, since
        // Long.valueOf throws NumberFormatException on anything else, null included.
        req.id = Long.valueOf(getIntent().getStringExtra("commentId"));
        // Without a "type" extra the content type defaults to 0.
        req.contentType = getIntent().getIntExtra("type", 0);
        CommonAppModel.replyList(req, new ToastResultListener<ReplyListResponseVo>() {
            @Override
            protected void onData(ReplyListResponseVo response) {
                adapter.setReplies(response.getReplyVoArr());
            }
        });
    }
}
