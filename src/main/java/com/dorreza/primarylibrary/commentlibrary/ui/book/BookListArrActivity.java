/*
 * Lists every recommended book list. onCreate sets up a vertical RecyclerView with BookListAdapter
 * and requests all lists once. A successful reply fills the adapter and shows the empty view only
 * when the array is empty. A failed reply or request only shows a toast.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.book;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PickRecommendBookListResponse;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.book.adapter.BookListAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.TitleBar2;
import com.dorreza.primarylibrary.commentlibrary.util.ToastHelper;

/**
 * All pick book lists (/app/pickbook/bookList) in BookListAdapter's rows; a row opens the list in
 * BookListDetailsActivity ("ID_LONG").
 */
public class BookListArrActivity extends BaseActivity {

    /**
     * Both are fields so that the asynchronous callback can reach them after onCreate returns.
     */
    private BookListAdapter adapter;
    private View emptyText;

    @Override
    protected String getPageName() {
        return "BookListArrActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Res.LayoutResIds.activity_book_list_arr);
        new TitleBar2(this).setTitle("推荐书单");
        emptyText = findViewById(Res.IdResIds.book_list_empty);
        RecyclerView list = (RecyclerView) findViewById(Res.IdResIds.book_list_recycler);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BookListAdapter(this);
        list.setAdapter(adapter);
        // Requested once per creation; there is no paging or refresh.
        CommonAppModel.pickbookBookList(new HttpResultListener<PickRecommendBookListResponse>() {
            @Override
            public void onSuccess(PickRecommendBookListResponse response) {
                // A null array is handled like a failure and shows the server's message, while an
                // empty array shows the empty view instead.
                if (response.isSuccess() && response.getPickBookVoArr() != null) {
                    adapter.setBooks(response.getPickBookVoArr());
                    emptyText.setVisibility(response.getPickBookVoArr().isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    ToastHelper.showCenterToast(response.getMsg());
                }
            }

            @Override
            public void onFailed(Exception e, String msg) {
                // No loading indicator is used on this screen, so a failure only shows a toast.
                ToastHelper.showCenterToast("数据请求失败！");
            }
        });
    }
}
