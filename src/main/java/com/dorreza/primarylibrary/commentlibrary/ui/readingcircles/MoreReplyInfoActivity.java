/*
 * Shows one post comment and its replies, with the CommentVo from the intent holding all list
 * state. Each change (loaded list, new reply, removed reply) is first written into
 * comment.replyVoArr and replyNo. The whole comment is then handed back to CommentReplyAdapter.
 * Loading and sending use loadReplies and sendReply from BaseReplyInfoActivity, and the
 * showReplies and onReplied overrides apply their results.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.CommentVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReplyVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.ContentTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.BaseReplyInfoActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.adapter.CommentReplyAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.TitleBar2;
import com.dorreza.primarylibrary.commentlibrary.widget.ReplyDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * All replies of one post comment (the CommentVo in "COMMENTVO_DATA"): the comment, then its
 * replies from /app/system/replyList. The comment's reply button opens the reply box
 * (/app/system/commentReply); a reply deleted from its menu leaves the list.
 */
public class MoreReplyInfoActivity extends BaseReplyInfoActivity {
    private CommentReplyAdapter adapter;
    private ReplyDialog replyDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Res.LayoutResIds.activity_more_reply);
        new TitleBar2(this).titleText.setText("全部回复");
        comment = (CommentVo) getIntent().getSerializableExtra("COMMENTVO_DATA");
        // A comment without replies gets an empty list, so later add and remove calls have a list
        // to work on.
        if (comment.replyVoArr == null) {
            comment.replyVoArr = new ArrayList<>();
        }

        RecyclerView list = (RecyclerView) findViewById(Res.IdResIds.more_reply_recycler);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommentReplyAdapter(this);
        adapter.setComment(comment);
        list.setAdapter(adapter);

        replyDialog = new ReplyDialog(this);
        replyDialog.inputEdit.setHint("回复:" + comment.accountVo.nickname);
        replyDialog.setOnSubmitListener(new ReplyDialog.OnSubmitListener() {
            @Override
            public void onSubmit(String content) {
                // Sends through the base class with the POSTINGS_REPLY content type and a prompt
                // text.
                sendReply(content, ContentTypeEnum.POSTINGS_REPLY.getNo(), "请输入回复内容！");
            }
        });
        adapter.setReplyListener(new CommentReplyAdapter.ReplyClickListener() {
            @Override
            public void onReplyItemClick(ReplyVo reply) {
                // Removal uses the ReplyVo's equals, and replyNo is lowered by one to match, so 5
                // replies become 4.
                comment.replyVoArr.remove(reply);
                comment.replyNo--;
                adapter.setComment(comment);
            }

            @Override
            public void onReplyButtonClick() {
                replyDialog.show();
            }
        });
        loadReplies(ContentTypeEnum.POSTINGS_COMMENT.getNo());
    }

    @Override
    protected void showReplies(List<ReplyVo> replies) {
        // The loaded list replaces the old one wholesale before the redraw.
        comment.replyVoArr = replies;
        adapter.setComment(comment);
    }

    @Override
    protected void onReplied(ReplyVo reply) {
        // The new reply goes to index 0 so it shows first, and replyNo rises by one. The box is
        // cleared before it closes, so reopening it starts blank.
        comment.replyVoArr.add(0, reply);
        comment.replyNo++;
        adapter.setComment(comment);
        replyDialog.clearComment();
        replyDialog.dismiss();
    }
}
