/*
 * Search-result screen for a scanned ISBN. onCreate puts the code into the search field and shows
 * the list handed over in the intent. If no list came and the code is not empty, it searches at
 * once; searchBooks runs the same search for the field's text and replaces the list. Each row's
 * action button calls doAction; a success adds the book's id to doneIds and redraws the list, so
 * that button switches to the done text. search, getEditType, getActionText, getDoneText and
 * doAction are protected, so a subclass can change the request, the hand-entry type and the action
 * while keeping the list and the flow.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.book;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityBookListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.SxjAcSearchBooksResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.SxjShareBookResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SxjSearchAcBookReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SxjShareBookReq;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.ReadEditBookActivity;
import com.dorreza.primarylibrary.commentlibrary.util.ToastHelper;
import com.dorreza.primarylibrary.commentlibrary.util.UiUtil;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.CommonAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 松鼠街查询结果: the books BookScanActivity found for a scanned ISBN ("extra_code", list in
 * "search_books_data"). Each book can be shared (/app/sxj/shareBook); tapping a row opens its
 * details. The code can be searched again (/app/sxj/bookSearch); a book not found is entered by
 * hand in ReadEditBookActivity (edit_type 1).
 */
public class AcBookSearchActivity2 extends BaseActivity implements View.OnClickListener {

    private EditText searchEdit;
    private ListView bookListView;
    private TextView emptyText;
    private BookAdapter adapter;

    /**
     * The list the adapter shows; showBooks replaces it and never leaves it null.
     */
    private List<ActivityBookListVo> books = new ArrayList<>();
    /**
     * Ids of the books already shared (or added) on this screen; their button shows the done text.
     */
    protected Set<Long> doneIds = new HashSet<>();

    @Override
    protected String getPageName() {
        return "AcBookSearchActivity2";
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Res.LayoutResIds.activity_screens3_book_search);
        searchEdit = (EditText) findViewById(Res.IdResIds.s3_search_edit);
        // The hint and the toast for an empty search use the same text.
        searchEdit.setHint("请输入图书的ISBN编码");
        bookListView = (ListView) findViewById(Res.IdResIds.s3_book_list);
        emptyText = (TextView) findViewById(Res.IdResIds.s3_empty);
        findViewById(Res.IdResIds.s3_btn_back).setOnClickListener(this);
        findViewById(Res.IdResIds.s3_search_btn).setOnClickListener(this);
        findViewById(Res.IdResIds.s3_self_add).setOnClickListener(this);

        adapter = new BookAdapter();
        bookListView.setAdapter(adapter);

        // Only a non-null code is put into the field.
        String code = getIntent().getStringExtra("extra_code");
        if (code != null) {
            searchEdit.setText(code);
        }
        // Unchecked cast of the serialized list; the annotation on onCreate covers it.
        List<ActivityBookListVo> found = (List<ActivityBookListVo>) getIntent().getSerializableExtra("search_books_data");
        // A handed-over list wins over a new search, even when it is empty; a search runs only
        // when no list came and the code is not empty.
        if (found != null) {
            showBooks(found);
        } else if (!TextUtils.isEmpty(code)) {
            searchBooks();
        }
    }

    private void showBooks(List<ActivityBookListVo> list) {
        // A null list becomes an empty one, which shows the empty text; setData gets the same list
        // object the field holds.
        books = list != null ? list : new ArrayList<ActivityBookListVo>();
        adapter.setData(books);
        emptyText.setVisibility(books.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void searchBooks() {
        String code = searchEdit.getText().toString().trim();
        // The text is trimmed, so a field of spaces counts as empty and no request is sent.
        if (TextUtils.isEmpty(code)) {
            ToastHelper.showCenterToast("请输入图书的ISBN编码");
            return;
        }
        SxjSearchAcBookReq req = new SxjSearchAcBookReq();
        req.barcode = code;
        // Both listener paths call hideLoading, pairing with this call.
        showLoading();
        search(req, new HttpResultListener<SxjAcSearchBooksResponseVo>() {
            @Override
            public void onSuccess(SxjAcSearchBooksResponseVo response) {
                hideLoading();
                // On a refusal from the server the list stays as it was and the reply's message is
                // shown.
                if (response.isSuccess()) {
                    showBooks(response.getStudentBookVoArr());
                } else {
                    ToastHelper.showCenterToast(response.getMsg());
                }
            }

            @Override
            public void onFailed(Exception e, String msg) {
                hideLoading();
                ToastHelper.showCenterToast("ISBN查询失败！");
            }
        });
    }

    /**
     * The search this screen uses.
     */
    protected void search(SxjSearchAcBookReq req, HttpResultListener<SxjAcSearchBooksResponseVo> listener) {
        // Subclasses override this to send the search elsewhere; the listener receives the same
        // response type either way.
        CommonAppModel.sxjBookSearch(req, listener);
    }

    /**
     * The edit_type ReadEditBookActivity gets for a book entered by hand.
     */
    protected int getEditType() {
        // Passed as "edit_type" to ReadEditBookActivity, together with the trimmed field text as
        // "extra_code".
        return 1;
    }

    protected String getActionText() {
        return "分享";
    }

    protected String getDoneText() {
        return "已分享";
    }

    /**
     * Acts on one book of the list (here: shares it); on success the book's id goes to doneIds.
     */
    protected void doAction(final ActivityBookListVo book) {
        SxjShareBookReq req = new SxjShareBookReq();
        // Only the book's id is sent.
        req.id = book.getId();
        showLoading();
        CommonAppModel.sxjShareBook(req, new HttpResultListener<SxjShareBookResponseVo>() {
            @Override
            public void onSuccess(SxjShareBookResponseVo response) {
                hideLoading();
                if (response.isSuccess()) {
                    // Only a successful reply marks the book; a failure leaves its button active,
                    // so the action can be tried again.
                    markDone(book);
                    ToastHelper.showCenterToast("分享成功");
                } else {
                    ToastHelper.showCenterToast(response.getMsg());
                }
            }

            @Override
            public void onFailed(Exception e, String msg) {
                hideLoading();
                ToastHelper.showCenterToast("分享失败");
            }
        });
    }

    protected void markDone(ActivityBookListVo book) {
        // doneIds is a set, so marking the same book twice changes nothing. A new search does not
        // clear it, so a book shared earlier still shows as done if a later search lists it again.
        doneIds.add(book.getId());
        // Redraws every row, which makes convert pick the done text for this book.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == Res.IdResIds.s3_btn_back) {
            onBackPressed();
        } else if (id == Res.IdResIds.s3_search_btn) {
            searchBooks();
        } else if (id == Res.IdResIds.s3_self_add) {
            Intent intent = new Intent(getApplicationContext(), ReadEditBookActivity.class);
            // The field's current text, trimmed and possibly empty, goes along as "extra_code".
            intent.putExtra("extra_code", searchEdit.getText().toString().trim());
            intent.putExtra("edit_type", getEditType());
            startActivity(intent);
        }
    }

    private class BookAdapter extends CommonAdapter<ActivityBookListVo> {

        BookAdapter() {
            // Starts with the initial empty books list; showBooks later hands over each new list
            // through setData.
            super(AcBookSearchActivity2.this, books, Res.LayoutResIds.lv_item_screens3_book);
        }

        @Override
        protected void convert(ViewHolder holder, final ActivityBookListVo book) {
            View view = holder.getConvertView();
            ((TextView) view.findViewById(Res.IdResIds.s3_item_name)).setText(book.getName());
            UiUtil.loadCoverImage((ImageView) view.findViewById(Res.IdResIds.s3_item_cover), book.getCoverUrl());
            // The info line prefers the reading message; if that is empty it takes the first
            // label, so message "" and labels ["fable", "poem"] show "fable". With neither, the
            // line is blank.
            String info = book.getBookReadingNewMsg();
            if (TextUtils.isEmpty(info) && book.getBookLabelStr() != null && book.getBookLabelStr().size() > 0) {
                info = book.getBookLabelStr().get(0);
            }
            ((TextView) view.findViewById(Res.IdResIds.s3_item_info)).setText(info == null ? "" : info);

            TextView action = (TextView) view.findViewById(Res.IdResIds.s3_item_action);
            // Rows are reused, so both branches set the text, the background and the listener; the
            // null listener stops a done row from reaching doAction through a listener left by an
            // earlier book.
            if (doneIds.contains(book.getId())) {
                action.setText(getDoneText());
                action.setBackgroundColor(getResources().getColor(Res.ColorResIds.screens3_done));
                action.setOnClickListener(null);
            } else {
                action.setText(getActionText());
                action.setBackgroundResource(Res.DrawableResIds.btn_yellow_commit4);
                action.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doAction(book);
                    }
                });
            }
            // A tap on the row outside the action button opens the book's details, with its id as
            // "bookId".
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), BookDetailsActivity.class);
                    intent.putExtra("bookId", book.getId());
                    startActivity(intent);
                }
            });
        }
    }
}
