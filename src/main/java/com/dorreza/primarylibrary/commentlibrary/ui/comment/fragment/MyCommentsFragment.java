/*
 * Lists the user's own comments. initList builds the adapter, sets up LoadUtil and loads the first
 * page. The paging, the pulls and the empty tip run in BasePagedListFragment, which calls request,
 * pageOf, timestampOf and show. updateItem takes a comment deleted on another screen out of the
 * shared items list and tells the adapter to redraw.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.comment.fragment;

import android.widget.ListView;

import com.dorreza.primarylibrary.commentlibrary.commentbean.CommentShowVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BasePageReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.MyCommentResponseVo;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.adapter.MyCommentsAdapter;

import java.util.List;

/**
 * 我评论的: the user's own comments (/app/cm/myComment), newest first, paged by the timestamp of the
 * last one shown. A comment's menu deletes it (MyCommentsAdapter).
 */
public class MyCommentsFragment extends BasePagedListFragment<CommentShowVo, MyCommentResponseVo> {

    private MyCommentsAdapter adapter;

    public static MyCommentsFragment newInstance() {
        return new MyCommentsFragment();
    }

    @Override
    protected void initList(ListView listView) {
        adapter = new MyCommentsAdapter(getActivity(), this);
        listView.setAdapter(adapter);
        // LoadUtil must exist before load, since load's callbacks call it.
        initLoadUtil();
        load(false);
    }

    @Override
    protected void request(long timestamp, HttpResultListener<MyCommentResponseVo> listener) {
        BasePageReq req = new BasePageReq();
        // 0 for the first page; otherwise the timestamp of the last comment shown.
        req.timestamp = timestamp;
        CommonAppModel.myComment(req, listener);
    }

    @Override
    protected List<CommentShowVo> pageOf(MyCommentResponseVo resp) {
        return resp.commentShowVoArr;
    }

    @Override
    protected long timestampOf(CommentShowVo item) {
        return item.getTimestamp();
    }

    @Override
    protected void show(List<CommentShowVo> items) {
        adapter.setComments(items);
    }

    @Override
    protected String emptyTips() {
        return "还没有评论";
    }

    /**
     * A comment deleted on another screen (the event's position 4, with the comment's id) leaves
     * this list too.
     */
    public void updateItem(int position, long commentId) {
        // Events with any other position are ignored.
        if (position != 4) {
            return;
        }
        for (CommentShowVo c : items) {
            // The id is checked for null first, because comparing it with the long commentId
            // unboxes it.
            if (c.getId() != null && c.getId() == commentId) {
                items.remove(c);
                adapter.notifyDataSetChanged();
                // Returns right after the removal, so the loop never goes on over the changed list
                // and only the first match is removed.
                return;
            }
        }
    }
}
