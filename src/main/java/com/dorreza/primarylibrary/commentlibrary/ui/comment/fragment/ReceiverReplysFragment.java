package com.dorreza.primarylibrary.commentlibrary.ui.comment.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReplyNoticeVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReplyNoticeListReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReplyNoticeListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.adapter.ReplyNoticeAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;
import com.dorreza.primarylibrary.commentlibrary.util.UnreadCountUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 回复我的: replies to and likes of the user's comments (/app/cm/replyNoticeList), newest first,
 * paged by the timestamp of the last one shown. Once shown they count as read.
 */
public class ReceiverReplysFragment extends BaseFragment {

    private ReplyNoticeAdapter adapter;
    private LoadUtil loadUtil;
    private List<ReplyNoticeVo> replies = new ArrayList<>();
    private long timestamp;

    public static ReceiverReplysFragment newInstance() {
        return new ReceiverReplysFragment();
    }

    @Override
    protected String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(Res.LayoutResIds.fragment_me_list, container, false);
            ListView listView = (ListView) rootView.findViewById(Res.IdResIds.lv_pull);
            adapter = new ReplyNoticeAdapter(getActivity(), this);
            listView.setAdapter(adapter);
            loadUtil = new LoadUtil(getActivity(), rootView, new LoadUtil.LoadListener() {
                @Override
                public void onReload() {
                    load(false);
                }

                @Override
                public void onRefresh(LoadUtil.LoadUtilRefreshLayoutDirection direction) {
                    load(direction != LoadUtil.LoadUtilRefreshLayoutDirection.TOP);
                }
            });
            load(false);
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    private void load(final boolean more) {
        if (!more) {
            timestamp = 0;
        }
        ReplyNoticeListReq req = new ReplyNoticeListReq();
        req.timestamp = timestamp;
        CommonAppModel.replyNoticeList(req, new HttpResultListener<ReplyNoticeListResponseVo>() {
            @Override
            public void onSuccess(ReplyNoticeListResponseVo resp) {
                if (resp.isSuccess()) {
                    UnreadCountUtil.setUnreadCommentCount(0);
                    List<ReplyNoticeVo> page = resp.replyNoticeVoArr == null ? new ArrayList<ReplyNoticeVo>() : resp.replyNoticeVoArr;
                    if (page.size() > 0) {
                        timestamp = page.get(page.size() - 1).getTimestamp();
                    }
                    if (!more) {
                        replies = page;
                    } else if (page.isEmpty()) {
                        loadUtil.showNoMoreData();
                    } else {
                        replies.addAll(page);
                    }
                    adapter.setReplies(replies);
                }
                if (replies.size() > 0) {
                    loadUtil.showContent();
                } else {
                    CustomException e = new CustomException();
                    e.setExceptionType(8194);
                    e.setExceptionTips("还没有人回复你");
                    loadUtil.showError(e);
                }
            }

            @Override
            public void onFailed(Exception e, String msg) {
                loadUtil.showError(e);
            }
        });
    }
}
