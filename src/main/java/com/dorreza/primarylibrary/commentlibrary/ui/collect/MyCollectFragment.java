package com.dorreza.primarylibrary.commentlibrary.ui.collect;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookCollectVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BasePageReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CollectListResp;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookDetailsActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.fragment.BasePagedListFragment;
import com.dorreza.primarylibrary.commentlibrary.util.UiUtil;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.CommonAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.ViewHolder;

import java.util.List;

/**
 * 图书: the collected books (/app/bk/collect), as the older CollectActivity lists them, reloaded
 * each time the tab comes back; a row opens the book.
 */
public class MyCollectFragment extends BasePagedListFragment<BookCollectVo, CollectListResp> {

    private CommonAdapter<BookCollectVo> adapter;

    public static MyCollectFragment newInstance() {
        return new MyCollectFragment();
    }

    @Override
    protected void initList(ListView listView) {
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
                intent.putExtra("bookId", items.get(position).getId());
                startActivity(intent);
            }
        });
        initLoadUtil();
    }

    @Override
    public void onResume() {
        super.onResume();
        load(false);
    }

    @Override
    protected void request(long timestamp, HttpResultListener<CollectListResp> listener) {
        BasePageReq req = new BasePageReq();
        req.timestamp = timestamp;
        CommonAppModel.collectList(req, listener);
    }

    @Override
    protected List<BookCollectVo> pageOf(CollectListResp resp) {
        return resp.bookCollectVoArr;
    }

    @Override
    protected long timestampOf(BookCollectVo item) {
        return item.getTimestamp();
    }

    @Override
    protected void show(List<BookCollectVo> items) {
        adapter.setData(items);
    }

    @Override
    protected String emptyTips() {
        return "图书收藏无内容";
    }
}
