/*
 * Collects a star mark and a text for one book and posts them as a book comment. onCreate binds
 * the title bar's right button to submitComment and fills the name and cover from the launching
 * intent. submitComment reads the text and the rating only when pressed, so both view fields must
 * be set in onCreate first. A refused or failed post only shows a toast and leaves the screen open
 * with the typed text, so the user can send again.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.comment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.ContentTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CommentReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CommentResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.util.TitleBar2;
import com.dorreza.primarylibrary.commentlibrary.util.ToastHelper;
import com.dorreza.primarylibrary.commentlibrary.util.UiUtil;

/**
 * Writes a comment (读后感) with a star mark on the book of the "bookId", "bookName" and
 * "bookCover" extras, posted to /app/system/comment. On success the screen closes with RESULT_OK.
 */
public class CommentBookActivity extends BaseActivity {

    /**
     * Read from the intent as a long; when the extra is missing it is 0, and the request is still
     * sent with id 0.
     */
    private long bookId;
    private RatingBar ratingBar;
    private EditText contentEdit;

    @Override
    protected String getPageName() {
        return "CommentBookActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Res.LayoutResIds.activity_comment_book);
        // getLongExtra returns the default 0 unless the extra was put as a long, so a caller
        // passing the id as a string gets 0 here.
        bookId = getIntent().getLongExtra("bookId", 0);

        TitleBar2 titleBar = new TitleBar2(this);
        titleBar.setTitle("写读后感");
        titleBar.setRightButtonText("发表", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitComment();
            }
        });
        ((TextView) findViewById(Res.IdResIds.comment_book_name)).setText(getIntent().getStringExtra("bookName"));
        UiUtil.loadCoverImage((ImageView) findViewById(Res.IdResIds.comment_book_cover), getIntent().getStringExtra("bookCover"));
        ratingBar = (RatingBar) findViewById(Res.IdResIds.comment_book_rating);
        contentEdit = (EditText) findViewById(Res.IdResIds.comment_book_content);
    }

    private void submitComment() {
        // Trimmed first, so text of only spaces counts as empty and is refused with the tip, with
        // no request made.
        String content = contentEdit.getText().toString().trim();
        if (content.equals("")) {
            ToastHelper.showCenterToast("请输入评论");
            return;
        }
        CommentReq req = new CommentReq();
        req.id = bookId;
        req.contentType = ContentTypeEnum.BOOK_COMMENT.getNo();
        req.content = content;
        // The mark is kept in half stars: 3.5 stars are sent as 7 (MarkColorUtils.toHalfScore).
        req.markNo = (int) (ratingBar.getRating() * 2);
        CommonAppModel.postComment(this, req, new HttpResultListener<CommentResponseVo>() {
            @Override
            public void onSuccess(CommentResponseVo response) {
                if (response.isSuccess()) {
                    ToastHelper.showCenterToast("发表成功");
                    // The result is set before finish so the caller sees RESULT_OK; on a refused
                    // or failed post nothing is set, and leaving by back gives the caller the
                    // default canceled result.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastHelper.showCenterToast(response.getMsg());
                }
            }

            @Override
            public void onFailed(Exception e, String msg) {
                ToastHelper.showCenterToast("发表失败");
            }
        });
    }
}
