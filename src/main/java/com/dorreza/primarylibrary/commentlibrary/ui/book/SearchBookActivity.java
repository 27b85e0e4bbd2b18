/*
 * Reuses a search layout, hiding its self-add block and each row's action button. onCreate reads
 * the scanned code and the category, sets the text or the hint, and searches at once when either
 * one is given. After that, searches come only from the search button. searchBooks builds one
 * request from the edit text, the code and the category. Each successful reply replaces books,
 * which both the adapter and the row-click handler read.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.book;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.RPBookListVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.RPSearchBookResp;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SearchBookReq;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.util.ToastHelper;
import com.dorreza.primarylibrary.commentlibrary.util.UiUtil;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.CommonAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Book search (/app/bk/bookList) opened after a plain scan with the ISBN ("extra_code") or from a
 * category with "extra_sort_id" / "extra_sort_name". Typed text searches by name within the
 * category; tapping a book opens its details.
 */
public class SearchBookActivity extends BaseActivity implements View.OnClickListener {

    private EditText searchEdit;
    private TextView emptyText;
    private BookAdapter adapter;
    /**
     * Replaced by each successful search; the click handler indexes into it by list position.
     */
    private List<RPBookListVo> books = new ArrayList<>();

    /**
     * The scanned code, kept so that searchBooks can tell a barcode search from a name search.
     */
    private String code;
    /**
     * Null means no category filter.
     */
    private Long sortId;

    @Override
    protected String getPageName() {
        return "SearchBookActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Res.LayoutResIds.activity_screens3_book_search);
        findViewById(Res.IdResIds.s3_self_add_layout).setVisibility(View.GONE);
        searchEdit = (EditText) findViewById(Res.IdResIds.s3_search_edit);
        emptyText = (TextView) findViewById(Res.IdResIds.s3_empty);
        findViewById(Res.IdResIds.s3_btn_back).setOnClickListener(this);
        findViewById(Res.IdResIds.s3_search_btn).setOnClickListener(this);

        ListView listView = (ListView) findViewById(Res.IdResIds.s3_book_list);
        adapter = new BookAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), BookDetailsActivity.class);
                intent.putExtra("bookId", books.get(position).getId());
                startActivity(intent);
            }
        });

        code = getIntent().getStringExtra("extra_code");
        long sort = getIntent().getLongExtra("extra_sort_id", 0L);
        // An extra of 0 or a missing extra maps to null, so an extra of 12 gives sortId 12 and an
        // absent one gives no category.
        sortId = sort != 0L ? sort : null;
        String sortName = getIntent().getStringExtra("extra_sort_name");
        // A code fills the edit box so that the first search sends it as a barcode; a category
        // only changes the hint.
        if (!TextUtils.isEmpty(code)) {
            searchEdit.setText(code);
        } else if (!TextUtils.isEmpty(sortName)) {
            searchEdit.setHint("在“" + sortName + "”中搜索");
        } else {
            searchEdit.setHint("请输入书名");
        }
        // Searches at once only when there is a code or a category; a plain open waits for input.
        if (!TextUtils.isEmpty(code) || sortId != null) {
            searchBooks();
        }
    }

    private void searchBooks() {
        String text = searchEdit.getText().toString().trim();
        SearchBookReq req = new SearchBookReq();
        // Always the first page; no further pages are requested.
        req.pageNo = 0;
        req.labelId = sortId;
        // The barcode is sent only while the box still holds exactly the scanned code. For
        // example, with code "123", the text "123" sets barcode, while the text "1234" is sent as
        // name.
        if (!TextUtils.isEmpty(code) && code.equals(text)) {
            req.barcode = code;
        } else {
            req.name = text;
        }
        // This check comes after the request is built. An empty box is allowed inside a category,
        // which then sends an empty name with the label id.
        if (sortId == null && TextUtils.isEmpty(text)) {
            ToastHelper.showCenterToast("请输入书名");
            return;
        }
        showLoading();
        CommonAppModel.searchBooks2(req, new HttpResultListener<RPSearchBookResp>() {
            @Override
            public void onSuccess(RPSearchBookResp response) {
                hideLoading();
                if (response.isSuccess()) {
                    // A null array becomes an empty list, so the empty view shows and the click
                    // handler still has a list to index.
                    books = response.bookListVoArr != null ? response.bookListVoArr : new ArrayList<RPBookListVo>();
                    adapter.setData(books);
                    emptyText.setVisibility(books.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    ToastHelper.showCenterToast(response.getMsg());
                }
            }

            @Override
            public void onFailed(Exception e, String msg) {
                hideLoading();
                ToastHelper.showCenterToast("图书搜索失败");
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Back and search share this single click listener, told apart by view id.
        if (v.getId() == Res.IdResIds.s3_btn_back) {
            onBackPressed();
        } else if (v.getId() == Res.IdResIds.s3_search_btn) {
            searchBooks();
        }
    }

    /**
     * Starts from the books list as it is at construction; later results arrive through setData.
     */
    private class BookAdapter extends CommonAdapter<RPBookListVo> {

        BookAdapter() {
            super(SearchBookActivity.this, books, Res.LayoutResIds.lv_item_screens3_book);
        }

        @Override
        protected void convert(ViewHolder holder, RPBookListVo book) {
            // The action button is hidden on every row because this screen only opens book
            // details.
            holder.getView(Res.IdResIds.s3_item_action).setVisibility(View.GONE);
            ((TextView) holder.getView(Res.IdResIds.s3_item_name)).setText(book.getName());
            ((TextView) holder.getView(Res.IdResIds.s3_item_info)).setText(book.getAuthor() == null ? "" : book.getAuthor());
            // A null author shows as an empty string; the cover loads from the book's cover URL.
            UiUtil.loadCoverImage((ImageView) holder.getView(Res.IdResIds.s3_item_cover), book.getCoverUrl());
        }
    }
}
