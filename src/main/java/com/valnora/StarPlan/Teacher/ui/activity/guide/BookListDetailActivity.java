/*
 * Shows one book list. The header text comes from the ThemeBookListVo passed in the "DATA" extra,
 * and the books themselves are fetched afterwards by that list's id and handed to a
 * BookListAdapter. onCreate closes the screen before touching any view when the extra is missing.
 * initViews must run before loadBookList, because the network callback writes into the adapter
 * that initViews creates.
 */
package com.valnora.StarPlan.Teacher.ui.activity.guide;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorreza.primarylibrary.commentlibrary.commentbean.ThemeBookListVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ThemeBookListInfoResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.util.TitleBar2;
import com.dorreza.primarylibrary.commentlibrary.widget.MeasureListView;
import com.valnora.StarPlan.Teacher.engin.net.TeacherNetApi;
import com.valnora.StarPlan.Teacher.ui.activity.guide.adapter.BookListAdapter;
import com.valnora.StarPlan.Teacher.R;

public class BookListDetailActivity extends BaseActivity {

    private TextView nameText;
    private TextView classText;
    private TextView infoText;
    private MeasureListView bookListView;
    private LinearLayout rootLayout;

    /**
     * Set once in onCreate from the intent extra. Every later method dereferences it without a
     * null check and relies on the early finish there.
     */
    ThemeBookListVo bookList;
    BookListAdapter bookAdapter;

    private void initViews() {
        TitleBar2 titleBar = new TitleBar2(this);
        titleBar.setTitle("书单详情");

        nameText = (TextView) findViewById(R.id.bld_tv_name);
        classText = (TextView) findViewById(R.id.bld_tv_class);
        infoText = (TextView) findViewById(R.id.bld_tv_info);
        bookListView = (MeasureListView) findViewById(R.id.bld_list);
        rootLayout = (LinearLayout) findViewById(R.id.activity_book_list_detail);

        nameText.setText(bookList.getTitle());
        classText.setText(bookList.getGradeTypeName());
        infoText.setText(bookList.getRemark());

        bookAdapter = new BookListAdapter(this);
        bookListView.setAdapter(bookAdapter);
    }

    private void loadBookList() {
        BaseReq req = new BaseReq();
        // The request is keyed by the passed list's grade book list id.
        req.id = bookList.getGradeBookListId();

        TeacherNetApi.getThemeBookListInfo(req, new HttpResultListener() {
            @Override
            public void onSuccess(BaseResponseVo baseResponseVo) {
                onBookListLoaded((ThemeBookListInfoResponseVo) baseResponseVo);
            }

            @Override
            public void onFailed(Exception e, String s) {
                Toast.makeText(BookListDetailActivity.this, "书单加载失败", Toast.LENGTH_SHORT).show();
            }

            // Only a response flagged successful replaces the adapter's books. An unsuccessful one
            // leaves the list as it was with no message, while a transport failure shows a toast.
            public void onBookListLoaded(ThemeBookListInfoResponseVo responseVo) {
                if (responseVo.isSuccess()) {
                    bookAdapter.setBooks(responseVo.getBookVoArr());
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bookList = (ThemeBookListVo) getIntent().getSerializableExtra("DATA");

        // A missing extra closes the screen before any layout is set, so initViews never sees a
        // null bookList.
        if (bookList == null) {
            finish();
            return;
        }

        setContentView(R.layout.activity_book_list_detail);
        initViews();
        loadBookList();
    }
}
