/*
 * Shows one hand-added book. onCreate reads the id and channel from the intent, binds the views
 * and the share button, then calls loadBook. loadBook requests the book, and showBook fills the
 * views and stores the result in the book field. shareBook reads that field, so sharing does
 * nothing until a load has succeeded.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.book;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityBookResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.AddBookChannelEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SeeAcBookReq;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.util.TitleBar2;
import com.dorreza.primarylibrary.commentlibrary.util.ToastHelper;
import com.dorreza.primarylibrary.commentlibrary.util.UiUtil;

/**
 * Detail of a book added by hand to a reading activity ("book_id", "book_Channel"), read from
 * /app/activity/activityBook. "is_ShowShare" shows a share button that sends the book's name.
 */
public class BookCustomDetailsActivity2 extends BaseActivity {

    /**
     * 0 when the intent has no "book_id"; the request is still sent with that id.
     */
    private long bookId;
    /**
     * Falls back to the number of ACTIVITY_ADD_AROUND_BOOK when the intent carries no channel.
     */
    private int bookChannel;
    private ImageView coverImage;
    private TextView nameText;
    private TextView authorText;
    private TextView descText;
    /**
     * Null until showBook runs; shareBook returns early while it is null.
     */
    private BookVo book;

    @Override
    protected String getPageName() {
        return "BookCustomDetailsActivity2";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Res.LayoutResIds.activity_book_custom_details2);
        bookId = getIntent().getLongExtra("book_id", 0);
        bookChannel = getIntent().getIntExtra("book_Channel", AddBookChannelEnum.ACTIVITY_ADD_AROUND_BOOK.getNo());

        TitleBar2 titleBar = new TitleBar2(this);
        titleBar.setTitle("图书详情");
        coverImage = (ImageView) findViewById(Res.IdResIds.custom_book_cover);
        nameText = (TextView) findViewById(Res.IdResIds.custom_book_name);
        authorText = (TextView) findViewById(Res.IdResIds.custom_book_author);
        descText = (TextView) findViewById(Res.IdResIds.custom_book_desc);
        TextView shareText = (TextView) findViewById(Res.IdResIds.custom_book_share);
        // Hidden unless the caller passed is_ShowShare true; the click listener is attached either
        // way.
        shareText.setVisibility(getIntent().getBooleanExtra("is_ShowShare", false) ? View.VISIBLE : View.GONE);
        shareText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareBook();
            }
        });
        // Called last, after every view field is bound, because showBook writes to them.
        loadBook();
    }

    private void loadBook() {
        SeeAcBookReq req = new SeeAcBookReq();
        // The id is always sent together with its channel, both as read in onCreate.
        req.id = bookId;
        req.addBookChannel = bookChannel;
        showLoading();
        CommonAppModel.activityBook(req, new HttpResultListener<ActivityBookResponseVo>() {
            @Override
            public void onSuccess(ActivityBookResponseVo response) {
                hideLoading();
                // A success without a BookVo is handled like a failed reply and shows the server's
                // message.
                if (response.isSuccess() && response.getBookVo() != null) {
                    showBook(response.getBookVo());
                } else {
                    ToastHelper.showCenterToast(response.getMsg());
                }
            }

            @Override
            public void onFailed(Exception e, String msg) {
                hideLoading();
                ToastHelper.showCenterToast("数据请求失败！");
            }
        });
    }

    private void showBook(BookVo vo) {
        book = vo;
        nameText.setText(vo.getName());
        // A null or empty author shows a fixed unknown label; for example, an author "A" gives
        // "作者:A".
        authorText.setText(TextUtils.isEmpty(vo.getAuthor()) ? "作者:未知" : "作者:" + vo.getAuthor());
        // The introduction is rendered as HTML. When it is empty, the description keeps whatever
        // text the layout gives it.
        if (!TextUtils.isEmpty(vo.getIntroduction())) {
            descText.setText(Html.fromHtml(vo.getIntroduction()));
        }
        UiUtil.loadCoverImage(coverImage, vo.coverUrl);
    }

    private void shareBook() {
        if (book == null) {
            return;
        }
        // A plain-text ACTION_SEND wrapped in a chooser lets the user pick the target app; only
        // the book's name goes into the text.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "推荐一本好书：《" + book.getName() + "》");
        startActivity(Intent.createChooser(intent, "分享"));
    }
}
