/*
 * Loads one book list by the ID_LONG extra and reuses the layout of BookListArrActivity. The title
 * starts as a fixed placeholder and is replaced by the list's name once the reply arrives. The
 * list's head object and its books go to RecommendBookAdapter together in a single setData call.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.book;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookListInfoResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.book.adapter.RecommendBookAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.TitleBar2;
import com.dorreza.primarylibrary.commentlibrary.util.ToastHelper;

/**
 * One pick book list (the "ID_LONG" extra, /app/pickbook/bookListInfo): its head (name, type,
 * recommender, introduction) and its books in RecommendBookAdapter; a book opens its details.
 */
public class BookListDetailsActivity extends BaseActivity {

    @Override
    protected String getPageName() {
        return "BookListDetailsActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same layout as BookListArrActivity; this screen never touches its empty view.
        setContentView(Res.LayoutResIds.activity_book_list_arr);
        // Declared final so that the callback can retitle the bar with the list's name.
        final TitleBar2 titleBar = new TitleBar2(this);
        titleBar.setTitle("书单详情");
        RecyclerView list = (RecyclerView) findViewById(Res.IdResIds.book_list_recycler);
        list.setLayoutManager(new LinearLayoutManager(this));
        final RecommendBookAdapter adapter = new RecommendBookAdapter(this);
        list.setAdapter(adapter);
        // A missing extra sends id 0.
        CommonAppModel.pickbookListInfo(getIntent().getLongExtra("ID_LONG", 0L), new HttpResultListener<BookListInfoResponseVo>() {
            @Override
            public void onSuccess(BookListInfoResponseVo response) {
                // Only the head object is checked; the book array is passed on as given, even when
                // it is null.
                if (response.isSuccess() && response.getPickBookVo() != null) {
                    titleBar.setTitle(response.getPickBookVo().getName());
                    adapter.setData(response.getPickBookVo(), response.getPickBookListVoArr());
                } else {
                    ToastHelper.showCenterToast(response.getMsg());
                }
            }

            @Override
            public void onFailed(Exception e, String msg) {
                ToastHelper.showCenterToast("数据请求失败！");
            }
        });
    }
}
