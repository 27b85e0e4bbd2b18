/*
 * Composes a post and sends it. The text comes from the editor, and the tags come from two lists
 * filled as tags arrive: ids of existing tags and objects for new ones. The topic, if any, is the
 * first id. The draft lives in PostingDraftManager: it is read once in onCreate when continuing,
 * written on back press, and cleared only after a successful send. Tags reach this page only
 * through onActivityResult with request code 20.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsCommonVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.PostingReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.PostingSave;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.PostingsResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.dialog.CustomTagsDialog;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.other.PostingDraftManager;
import com.dorreza.primarylibrary.commentlibrary.util.ToastHelper;

import java.util.ArrayList;

/**
 * 发帖页：ISCONTINUE 为 true 时接着编辑保存的草稿，否则以 DATA（可选的话题）开始新帖。
 * 标签由 CustomTagsDialog 选取（AddTagActivity，请求码 20），随帖发布。返回时若有内容，可保存为草稿。
 */
public class RCPostMessageNewActivity extends BaseFragmentActivity {
    private EditText contentEdit;
    private PostsCommonVo topic;
    private TextView labelText;
    /**
     * Ids of existing tags in the order they were picked, sent together as one string.
     */
    private final ArrayList<Long> labelIds = new ArrayList<Long>();
    /**
     * Tags typed as new in AddTagActivity, which have no id yet. They are sent as objects under
     * labelNameArr.
     */
    private final ArrayList<PostsCommonVo> newLabels = new ArrayList<PostsCommonVo>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Res.LayoutResIds.activity_rc_post_message_new);
        contentEdit = (EditText) findViewById(Res.IdResIds.post_message_content);

        // When continuing, a missing draft leaves topic null and the editor empty; the DATA extra
        // is not read in this branch.
        if (getIntent().getBooleanExtra("ISCONTINUE", false)) {
            PostingSave draft = PostingDraftManager.getInstance().loadDraft();
            if (draft != null) {
                topic = draft.topic;
                contentEdit.setText(draft.content);
            }
        } else {
            topic = (PostsCommonVo) getIntent().getSerializableExtra("DATA");
        }
        labelText = (TextView) findViewById(Res.IdResIds.post_message_topic);
        if (topic != null) {
            // The topic counts as the first tag id, so it is sent with the post even when no other
            // tag is picked.
            labelIds.add(topic.getId());
            labelText.setVisibility(View.VISIBLE);
            labelText.setText("#" + topic.getName() + "#");
        }
        findViewById(Res.IdResIds.post_message_tag).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CustomTagsDialog(RCPostMessageNewActivity.this).show();
            }
        });

        findViewById(Res.IdResIds.post_message_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendPosting();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK answer to code 20 is used, so a cancelled picker adds nothing.
        if (requestCode == 20 && resultCode == RESULT_OK) {
            PostsCommonVo tag = (PostsCommonVo) data.getSerializableExtra("DATA");
            // A tag with an id is sent by id, and one without an id is sent as a new label. Either
            // way its name is appended to the label text, so a topic A and then a tag B give "#A#
            // #B#".
            if (tag.getId() != null)
                labelIds.add(tag.getId());
            else
                newLabels.add(tag);
            labelText.setVisibility(View.VISIBLE);
            labelText.append(" #" + tag.getName() + "#");
        }
    }

    private void sendPosting() {
        String content = contentEdit.getText().toString().trim();
        // Emptiness is judged on the trimmed text, so whitespace alone is refused before any
        // request.
        if (content.equals("")) {
            ToastHelper.showCenterToast("请输入内容");
            return;
        }
        PostingReq req = new PostingReq();
        req.content = content;
        if (!labelIds.isEmpty())
            req.labelIdArr = labelIds.toString();
        // New tags are attached every time, even as an empty list.
        req.labelNameArr = newLabels;
        showLoading();
        CommonAppModel.postings(req, new HttpResultListener<PostingsResponseVo>() {
            @Override
            public void onSuccess(PostingsResponseVo responseVo) {
                // The loading view is hidden on both outcomes, and the server message is shown
                // either way. Only success clears the saved draft and closes the page, so a
                // refused post keeps its text for another try.
                hideLoading();
                ToastHelper.showCenterToast(responseVo.getMsg());
                if (responseVo.isSuccess()) {
                    PostingDraftManager.getInstance().clearDraft();
                    finish();
                }
            }

            @Override
            public void onFailed(Exception e, String msg) {
                hideLoading();
                ToastHelper.showCenterToast(msg);
            }
        });
    }

    /**
     * 有未发布的内容时询问是否保存草稿
     */
    @Override
    public void onBackPressed() {
        // Only the trimmed text decides whether to ask; a topic or picked tags alone never bring
        // up the prompt.
        final String content = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            super.onBackPressed();
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage("是否保存草稿？")
                .setPositiveButton("保存", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The draft keeps only the text and the topic. Picked tags are not stored
                        // and must be picked again after continuing.
                        PostingSave draft = new PostingSave();
                        draft.content = content;
                        draft.topic = topic;
                        PostingDraftManager.getInstance().saveDraft(draft);
                        finish();
                    }
                })
                .setNegativeButton("不保存", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Leaving without saving doesn't touch a draft saved earlier, which stays
                        // for the next continue.
                        finish();
                    }
                })
                .show();
    }
}
