/*
 * Lists the replies and likes other users left on the user's comments. It follows the same paging
 * flow as the other me tab list: initList sets the adapter and LoadUtil and loads the first page,
 * and the base class calls request, pageOf, timestampOf and show. The base class calls pageOf only
 * for a successful reply, and pageOf resets the unread comment count. So any successful page, the
 * first or a later one, clears that count.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.comment.fragment;

import android.widget.ListView;

import com.dorreza.primarylibrary.commentlibrary.commentbean.ReplyNoticeVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReplyNoticeListReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReplyNoticeListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.adapter.ReplyNoticeAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.UnreadCountUtil;

import java.util.List;

/**
 * 回复我的: replies to and likes of the user's comments (/app/cm/replyNoticeList), newest first,
 * paged by the timestamp of the last one shown. Once shown they count as read.
 */
public class ReceiverReplysFragment extends BasePagedListFragment<ReplyNoticeVo, ReplyNoticeListResponseVo> {

    private ReplyNoticeAdapter adapter;

    public static ReceiverReplysFragment newInstance() {
        return new ReceiverReplysFragment();
    }

    @Override
    protected void initList(ListView listView) {
        adapter = new ReplyNoticeAdapter(getActivity(), this);
        listView.setAdapter(adapter);
        // LoadUtil must exist before load, since load's callbacks call it.
        initLoadUtil();
        load(false);
    }

    @Override
    protected void request(long timestamp, HttpResultListener<ReplyNoticeListResponseVo> listener) {
        ReplyNoticeListReq req = new ReplyNoticeListReq();
        // 0 asks for the newest notices; otherwise the timestamp of the last notice shown.
        req.timestamp = timestamp;
        CommonAppModel.replyNoticeList(req, listener);
    }

    @Override
    protected List<ReplyNoticeVo> pageOf(ReplyNoticeListResponseVo resp) {
        // A successful reply means they have been read.
        UnreadCountUtil.setUnreadCommentCount(0);
        // May be null; the base class then treats it as an empty page.
        return resp.replyNoticeVoArr;
    }

    @Override
    protected long timestampOf(ReplyNoticeVo item) {
        return item.getTimestamp();
    }

    @Override
    protected void show(List<ReplyNoticeVo> items) {
        adapter.setReplies(items);
    }

    @Override
    protected String emptyTips() {
        return "还没有人回复你";
    }
}
