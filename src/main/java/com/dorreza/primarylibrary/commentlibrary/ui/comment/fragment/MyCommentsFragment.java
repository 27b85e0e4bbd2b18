package com.dorreza.primarylibrary.commentlibrary.ui.comment.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.CommentShowVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BasePageReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.MyCommentResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.adapter.MyCommentsAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我评论的: the user's own comments (/app/cm/myComment), newest first, paged by the timestamp of the
 * last one shown. A comment's menu deletes it (MyCommentsAdapter).
 */
public class MyCommentsFragment extends BaseFragment {

    private MyCommentsAdapter adapter;
    private LoadUtil loadUtil;
    private List<CommentShowVo> comments = new ArrayList<>();
    private long timestamp;

    public static MyCommentsFragment newInstance() {
        return new MyCommentsFragment();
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
            adapter = new MyCommentsAdapter(getActivity(), this);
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
        BasePageReq req = new BasePageReq();
        req.timestamp = timestamp;
        CommonAppModel.myComment(req, new HttpResultListener<MyCommentResponseVo>() {
            @Override
            public void onSuccess(MyCommentResponseVo resp) {
                if (resp.isSuccess()) {
                    List<CommentShowVo> page = resp.commentShowVoArr == null ? new ArrayList<CommentShowVo>() : resp.commentShowVoArr;
                    if (page.size() > 0) {
                        timestamp = page.get(page.size() - 1).getTimestamp();
                    }
                    if (!more) {
                        comments = page;
                    } else if (page.isEmpty()) {
                        loadUtil.showNoMoreData();
                    } else {
                        comments.addAll(page);
                    }
                    adapter.setComments(comments);
                }
                if (comments.size() > 0) {
                    loadUtil.showContent();
                } else {
                    CustomException e = new CustomException();
                    e.setExceptionType(8194);
                    e.setExceptionTips("还没有评论");
                    loadUtil.showError(e);
                }
            }

            @Override
            public void onFailed(Exception e, String msg) {
                loadUtil.showError(e);
            }
        });
    }

    /**
     * A comment deleted on another screen (the event's position 4, with the comment's id) leaves
     * this list too.
     */
    public void updateItem(int position, long commentId) {
        if (position != 4) {
            return;
        }
        for (CommentShowVo c : comments) {
            if (c.getId() != null && c.getId() == commentId) {
                comments.remove(c);
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }
}
