/*
 * Lists a book's comments page by page and hands the growing list to CommentListPresenter. onStart
 * calls loadComments(false), which resets pageNo and replaces the list; the footer's more button
 * calls loadComments(true), which keeps pageNo and appends. pageNo moves on only when a page comes
 * back non-empty, so pressing more again after the end asks for the same page again. This class
 * keeps only the accumulated list and the empty tip; the rows themselves belong to the presenter.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.comment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.CommentVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.ContentTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.ToastResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CommentListReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CommentListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.util.TitleBar2;
import com.dorreza.primarylibrary.commentlibrary.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * All comments of the book in the "bookId" extra (a number string), paged from
 * /app/system/commentList. Rows, replies, likes and the delete/report menu come from
 * CommentListPresenter. The list reloads from the first page whenever the screen shows again.
 */
public class CommentBookListActivity extends BaseActivity {

    /**
     * Kept as a string and parsed at each request, so a value that is not a number makes
     * Long.parseLong throw.
     */
    private String bookId;
    /**
     * Index of the next page to ask for: 0 after a reload, then 1 after the first non-empty page,
     * and so on.
     */
    private int pageNo;
    private List<CommentVo> comments = new ArrayList<>();
    private CommentListPresenter presenter;
    private TextView emptyText;

    @Override
    protected String getPageName() {
        return "CommentBookListActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Res.LayoutResIds.activity_comment_book_list);
        bookId = getIntent().getStringExtra("bookId");

        TitleBar2 titleBar = new TitleBar2(this);
        titleBar.setTitle("所有评论");
        emptyText = (TextView) findViewById(Res.IdResIds.comment_list_empty);
        findViewById(Res.IdResIds.comment_list_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadComments(true);
            }
        });
        presenter = new CommentListPresenter(this, getWindow().getDecorView(), bookId);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not once in onCreate, so coming back to this screen starts again
        // from page 0 with fresh data.
        loadComments(false);
    }

    /**
     * loadMore false starts again from page 0; true asks for the page after the last one loaded.
     */
    private void loadComments(final boolean loadMore) {
        // Without a book id no request is made and the list stays as it is.
        if (bookId == null) {
            return;
        }
        if (!loadMore) {
            pageNo = 0;
        }
        CommentListReq req = new CommentListReq();
        req.id = Long.parseLong(bookId);
        req.contentType = ContentTypeEnum.BOOK_COMMENT.getNo();
        req.pageNo = pageNo;
        CommonAppModel.commentList(req, new ToastResultListener<CommentListResponseVo>() {
            @Override
            protected void onData(CommentListResponseVo response) {
                List<CommentVo> page = response.commentVoArr;
                if (!loadMore) {
                    // A reload drops the earlier pages. An empty first page gives no toast, only
                    // the empty tip.
                    comments = new ArrayList<>();
                } else if (page == null || page.size() == 0) {
                    ToastHelper.showCenterToast("没有更多评论了");
                }
                if (page != null && page.size() > 0) {
                    comments.addAll(page);
                    // Example: page 0 returns 10 comments, so pageNo becomes 1. A more press then
                    // asks for page 1; if it comes back empty, the toast shows and pageNo stays 1.
                    pageNo++;
                }
                // Visible only when nothing has been gathered at all, for example a reload that
                // returns no comments.
                emptyText.setVisibility(comments.size() == 0 ? View.VISIBLE : View.GONE);
                presenter.setComments(comments);
            }
        });
    }
}
