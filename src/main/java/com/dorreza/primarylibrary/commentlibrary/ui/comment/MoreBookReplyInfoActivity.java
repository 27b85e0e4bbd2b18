/*
 * Shows one comment with its replies and lets the user reply to it. onCreate reads the comment
 * from the intent and fills the header. It then shows the replies that came with the comment at
 * once and asks the server for the full list through loadReplies. showReplies swaps in the
 * server's list, and onReplied puts a newly stored reply at the top. comment must be set before
 * loadReplies or sendReply runs, because both read its id.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.comment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.CommentVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReplyVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.ContentTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.adapter.ReplyAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.TitleBar2;
import com.dorreza.primarylibrary.commentlibrary.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One book comment (the CommentVo in the "COMMENTVO_DATA" extra) with all its replies from
 * /app/system/replyList, and a box to reply to it (/app/system/commentReply).
 */
public class MoreBookReplyInfoActivity extends BaseReplyInfoActivity {

    private List<ReplyVo> replies = new ArrayList<>();
    private ReplyAdapter replyAdapter;
    private EditText replyEdit;

    @Override
    protected String getPageName() {
        return "MoreBookReplyInfoActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Res.LayoutResIds.activity_more_book_reply);
        // Not checked for null: the extra and its accountVo must be present, or the header lines
        // below throw.
        comment = (CommentVo) getIntent().getSerializableExtra("COMMENTVO_DATA");

        TitleBar2 titleBar = new TitleBar2(this);
        titleBar.setTitle("全部回复");
        ((TextView) findViewById(Res.IdResIds.more_reply_nickname)).setText(comment.accountVo.nickname);
        ((TextView) findViewById(Res.IdResIds.more_reply_time)).setText(UiUtil.formatTimestamp(comment.timestamp));
        ((TextView) findViewById(Res.IdResIds.more_reply_content)).setText(comment.content);

        replyAdapter = new ReplyAdapter(this);
        ((ListView) findViewById(Res.IdResIds.more_reply_list)).setAdapter(replyAdapter);
        // Replies carried inside the comment show right away, before the network answer replaces
        // them.
        if (comment.replyVoArr != null) {
            replies.addAll(comment.replyVoArr);
            replyAdapter.setReplies(replies);
        }

        replyEdit = (EditText) findViewById(Res.IdResIds.more_reply_edit);
        replyEdit.setHint("回复:" + comment.accountVo.nickname);
        findViewById(Res.IdResIds.more_reply_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank input after trimming gets the "请输入评论" tip and no request; a reply is
                // posted as BOOK_REPLY.
                sendReply(replyEdit.getText().toString().trim(), ContentTypeEnum.BOOK_REPLY.getNo(), "请输入评论");
            }
        });
        // The list is asked for with the comment's type, BOOK_COMMENT, while sendReply posts with
        // BOOK_REPLY.
        loadReplies(ContentTypeEnum.BOOK_COMMENT.getNo());
    }

    @Override
    protected void showReplies(List<ReplyVo> list) {
        // The server's list takes the place of the one from the intent, so later replies from
        // onReplied are added to it.
        replies = list;
        replyAdapter.setReplies(replies);
    }

    @Override
    protected void onReplied(ReplyVo reply) {
        // Newest replies are shown first, as in CommentListPresenter.
        replies.add(0, reply);
        replyAdapter.setReplies(replies);
        // The box is cleared only after a stored reply, so a refused or failed send keeps the
        // typed text.
        replyEdit.setText("");
    }
}
