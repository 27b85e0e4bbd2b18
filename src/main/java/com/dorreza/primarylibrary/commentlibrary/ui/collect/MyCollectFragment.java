package com.dorreza.primarylibrary.commentlibrary.ui.collect;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookCollectVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BasePageReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CollectListResp;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookDetailsActivity;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;
import com.dorreza.primarylibrary.commentlibrary.util.UiUtil;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.CommonAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 图书: the collected books (/app/bk/collect), as the older CollectActivity lists them, reloaded
 * each time the tab comes back; a row opens the book.
 */
public class MyCollectFragment extends BaseFragment {

    private CommonAdapter<BookCollectVo> adapter;
    private LoadUtil loadUtil;
    private List<BookCollectVo> books = new ArrayList<>();
    private long timestamp;

    public static MyCollectFragment newInstance() {
        return new MyCollectFragment();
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
            adapter = new CommonAdapter<BookCollectVo>(getActivity(), null, Res.LayoutResIds.lv_item_userinfo_collect) {
                @Override
                protected void convert(ViewHolder holder, BookCollectVo item) {
                    UiUtil.loadCoverImage((ImageView) holder.getView(Res.IdResIds.iv_book), item.getCoverUrl());
                    ((TextView) holder.getView(Res.IdResIds.tv_book_name)).setText(item.getName());
                    ((TextView) holder.getView(Res.IdResIds.tv_book_des)).setText(item.getIntroduction());
                    ((TextView) holder.getView(Res.IdResIds.tv_time)).setText(item.getTime());
                    ((TextView) holder.getView(Res.IdResIds.tv_tv_score)).setText(" × " + item.getDifficultyIndex());
                    ((TextView) holder.getView(Res.IdResIds.tv_msg)).setText(item.getCommentNo() + "");
                }
            };
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(getActivity(), BookDetailsActivity.class);
                    intent.putExtra("bookId", books.get(position).getId());
                    startActivity(intent);
                }
            });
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
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        load(false);
    }

    private void load(final boolean more) {
        if (!more) {
            timestamp = 0;
        }
        BasePageReq req = new BasePageReq();
        req.timestamp = timestamp;
        CommonAppModel.collectList(req, new HttpResultListener<CollectListResp>() {
            @Override
            public void onSuccess(CollectListResp resp) {
                if (resp.isSuccess()) {
                    List<BookCollectVo> page = resp.bookCollectVoArr == null ? new ArrayList<BookCollectVo>() : resp.bookCollectVoArr;
                    if (page.size() > 0) {
                        timestamp = page.get(page.size() - 1).getTimestamp();
                    }
                    if (!more) {
                        books = page;
                    } else if (page.isEmpty()) {
                        loadUtil.showNoMoreData();
                    } else {
                        books.addAll(page);
                    }
                    adapter.setData(books);
                }
                if (books.size() > 0) {
                    loadUtil.showContent();
                } else {
                    CustomException e = new CustomException();
                    e.setExceptionType(8194);
                    e.setExceptionTips("图书收藏无内容");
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
