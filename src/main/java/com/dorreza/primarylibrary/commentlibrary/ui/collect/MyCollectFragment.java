/*
 * Gives BasePagedListFragment what it needs for the book collection: the request, the page array
 * of a reply, each item's timestamp, a way to show items and the empty tip. The inherited base
 * class drives the loading, and the items read in the click handler come from it. onResume calls
 * load(false), so the collection is requested again each time the fragment resumes.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.collect;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dorreza.primarylibrary.commentlibrary.commentbean.BookCollectVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BasePageReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CollectListResp;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookDetailsActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.collect.adapter.CollectBookAdapter;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.fragment.BasePagedListFragment;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.CommonAdapter;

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
        // Starts with no data; show passes items in later through setData.
        adapter = new CollectBookAdapter(getActivity(), null);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), BookDetailsActivity.class);
                // The position indexes the inherited items list, so that list must match what show
                // last passed to the adapter.
                intent.putExtra("bookId", items.get(position).getId());
                startActivity(intent);
            }
        });
        // Called only after the list view and the adapter exist.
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
        // Returns the reply's array as it is, which may be null when the reply has none.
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
