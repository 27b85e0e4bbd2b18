/*
 * Shows a book's details, its latest comment, its labels and a horizontal list of related books,
 * and lets the user reserve, collect and comment on the book. onCreate reads the book id,
 * initViews wires the views, comment window and LoadUtil, and loadBook fetches the book. A
 * successful response flows through handleBookResponse into showBook, which fills each section and
 * sets the order and collect buttons. The reserve and collect taps send their own requests and
 * restyle only their own button, while the collect state is carried between taps in the collect
 * view's tag. Any activity result, a pull to refresh or a reload calls loadBook again.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.book;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookLabelVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.CommentVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BookResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReserveResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.book.adapter.GuessLikeAdapter;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.CommentPicActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.CommentWindow;
import com.dorreza.primarylibrary.commentlibrary.util.ImageLoadUtil;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;
import com.dorreza.primarylibrary.commentlibrary.util.RatingUtil;
import com.dorreza.primarylibrary.commentlibrary.util.TitleBarHelper;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.CommonAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.ViewHolder;

import java.util.List;

/**
 * 图书简介
 *
 */

public class BookDetailsActivity2 extends BaseFragmentActivity implements View.OnClickListener {

    private ImageView coverImage;
    private TextView nameText;
    private TextView authorText;
    private TextView publishText;
    private RelativeLayout recommendLayout;
    private TextView recommendTitle;
    private RatingBar ratingBar;
    private LinearLayout descLayout;
    private TextView locationText;
    private TextView collectText;
    private TextView orderText;
    private Button strategyButton;
    private TextView descText;
    /**
     * Read from the "bookId" extra, with 0 when the extra is missing. It is set before initViews,
     * which builds the comment window from it.
     */
    private Long bookId;

    private BookResponseVo bookResponse;
    private TextView reportTitleText;
    private TextView recommendText;
    /**
     * Opens the comment screen. It is hidden whenever a load fails and shown again when a load
     * succeeds.
     */
    private ImageView modifyIcon;
    private GridView labelGrid;
    private TextView commentAllText;
    private GuessLikeAdapter guessLikeAdapter;
    private RecyclerView recommendList;
    private CommentWindow commentWindow;
    private RelativeLayout detailLayout;
    private View contentView;
    private RelativeLayout noCommentLayout;

    /**
     * Switches the page between error and content states. It calls loadBook for both refresh and
     * reload.
     */
    private LoadUtil loadUtil;

    /**
     * 获取页面名称
     */
    @Override
    protected String getPageName() {
        return this.getClass().getSimpleName();
    }

    /**
     * Chooses among three styles, checked in order. An active reservation (reserveNo above 0) wins
     * even when stock is 0; otherwise stock 0 disables the control; otherwise the control shows as
     * reservable. For example, reserveNo 0 with stockNo 3 gives the white, clickable style.
     */
    private void updateOrderButton(int reserveNo, int stockNo) {

        if (reserveNo > 0) {
            Drawable img = getResources().getDrawable(R.drawable.img_order);
            // setCompoundDrawables draws using the drawable's own bounds, so each branch first
            // sets them to the minimum size; without bounds the icon would not be drawn.
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            orderText.setCompoundDrawables(img, null, null, null);
            orderText.setTextColor(getResources().getColor(R.color.yellow_1));
            orderText.setClickable(true);
        } else if (stockNo == 0) {
            Drawable img = getResources().getDrawable(R.drawable.order_disable);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            orderText.setCompoundDrawables(img, null, null, null);
            orderText.setTextColor(getResources().getColor(R.color.gray_6));
            orderText.setClickable(false);
        } else {
            Drawable img = getResources().getDrawable(R.drawable.img_unorders);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            orderText.setCompoundDrawables(img, null, null, null);
            orderText.setTextColor(getResources().getColor(R.color.white));
            orderText.setClickable(true);
        }

    }

    /**
     * 显示图书数据
     *
     * @param bookResponseVo
     */
    private void showBook(BookResponseVo bookResponseVo) {
        this.bookResponse = bookResponseVo;
        BookVo book = bookResponse.getBookVo();
        CommentVo commentVo = bookResponseVo.getCommentVo();
        // The comment window receives the comment even when it is null. In the null case, the
        // see-all link is also replaced by the no-comment layout.
        commentWindow.setComment(commentVo);
        if (commentVo == null) {
            commentAllText.setVisibility(View.GONE);
            noCommentLayout.setVisibility(View.VISIBLE);
        } else {
            commentAllText.setVisibility(View.VISIBLE);
            noCommentLayout.setVisibility(View.GONE);
        }
        List<BookListVo> guessLikeArr = bookResponseVo.getGuessLikeArr();
        nameText.setText(book.name);
        authorText.setText(book.author);
        ImageLoadUtil.loadImage(coverImage, book.coverUrl);
        publishText.setText(book.publishing);
        // RatingUtil turns the book's recommend value into the star rating shown by the bar.
        ratingBar.setRating(RatingUtil.toRating(book.recommend));
        locationText.setText(book.locationTags);
        updateCollectButton(book.isCollect);

        guessLikeAdapter.setData(guessLikeArr);
        // A new label adapter is built on every show, so a reload replaces the label list instead
        // of adding to it.
        labelGrid.setAdapter(new CommonAdapter<BookLabelVo>(
                this.getApplicationContext(), book.getBookLabelVoArr(),
                R.layout.gv_item_bookdetail_lable) {
            @Override
            protected void convert(ViewHolder viewHolder, BookLabelVo item) {
                TextView lable = (TextView) viewHolder
                        .getView(R.id.tv_book_lable);
                lable.setText(item.getName());

            }
        });

        // The book's counts set the first order-button state. A later reserve response restyles
        // the button from its own counts.
        int reserveNo = book.getReserveNo();
        int stockNo = book.getStockNo();
        updateOrderButton( reserveNo, stockNo);

    }

    /**
     * The tag records which request the next collect tap sends: 2 while the book is collected, 1
     * while it is not. onClick parses the tag, and a successful type 1 request turns the button
     * into the collected state.
     */
    private void updateCollectButton(boolean isCollect) {
        if (isCollect) {
            collectText.setText("取消收藏");
            collectText.setTag(2);
            Drawable img = getResources().getDrawable(R.drawable.img_collection);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            collectText.setCompoundDrawables(img, null, null, null);
            collectText.setTextColor(getResources().getColor(R.color.yellow_1));
        } else {
            collectText.setText("收藏");
            collectText.setTag(1);
            Drawable img = getResources().getDrawable(R.drawable.img_uncollection);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            collectText.setCompoundDrawables(img, null, null, null);
            collectText.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Must run after bookId is read, because the comment window is built from the id as a string.
     */
    private void initViews() {

        TitleBarHelper titleBarHelper = new TitleBarHelper(this);
        contentView = findViewById(R.id.content);
        titleBarHelper.titleText.setText("图书简介");

        recommendList = findViewById(R.id.rcv_recomand);
        LinearLayoutManager layout =
                new LinearLayoutManager(this);
        layout.setOrientation(LinearLayoutManager.HORIZONTAL);
        recommendList.setLayoutManager(layout);
        guessLikeAdapter = new GuessLikeAdapter();
        recommendList.setAdapter(guessLikeAdapter);
        // Tapping a related book opens a new instance of this same screen for that book, stacked
        // on top of the current one.
        guessLikeAdapter.setOnItemClickListener(new GuessLikeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(long bookId) {
                Intent intent = new Intent(BookDetailsActivity2.this, BookDetailsActivity2.class);
                intent.putExtra("bookId", bookId);
                startActivity(intent);
            }
        });

        detailLayout = findViewById(R.id.rl_detail);
        coverImage = findViewById(R.id.iv_book_ico);
        nameText = findViewById(R.id.tv_book_name);
        authorText = findViewById(R.id.tv_book_author);
        publishText = findViewById(R.id.tv_book_publish);
        recommendLayout = findViewById(R.id.rl_recomand);
        recommendTitle = findViewById(R.id.tv_book_recomand);
        ratingBar = findViewById(R.id.rb_star);
        descLayout = findViewById(R.id.layout_book_des);
        locationText = findViewById(R.id.tv_location);
        collectText = findViewById(R.id.tv_book_collect);
        orderText = findViewById(R.id.tv_book_order);
        strategyButton =  findViewById(R.id.btn_strategy);
        descText = findViewById(R.id.tv_book_des);
        reportTitleText = findViewById(R.id.tv_report_title);
        recommendText = findViewById(R.id.tv_recommand);
        modifyIcon = findViewById(R.id.iv_modification);

        labelGrid = findViewById(R.id.gv_lable);
        commentAllText = findViewById(R.id.book_info_comentall);
        noCommentLayout = findViewById(R.id.layout_no_comment);

        commentWindow =
                new CommentWindow(this, getWindow().getDecorView(), bookId + "", false);

        descLayout.setOnClickListener(this);
        collectText.setOnClickListener(this);
        orderText.setOnClickListener(this);
        modifyIcon.setOnClickListener(this);
        strategyButton.setOnClickListener(this);

        // Pull-to-refresh in either direction and the error-page reload both refetch the whole
        // book.
        loadUtil = new LoadUtil(this, new LoadUtil.LoadListener() {

            @Override
            public void onRefresh(LoadUtil.LoadUtilRefreshLayoutDirection loadUtilRefreshLayoutDirection) {
                loadBook();
            }

            @Override
            public void onReload() {
                loadBook();
            }
        });


    }

    /**
     * 获取图书
     */
    private void loadBook() {
        // Each request is tagged with the page name. Every outcome sets the loader state together
        // with the visibility of the content view and the comment icon.
        CommonAppModel.getBook(bookId, getPageName(), new HttpResultListener() {
            @Override
            public void onSuccess(BaseResponseVo result) {
                handleBookResponse((BookResponseVo) result);
            }

            @Override
            public void onFailed(Exception e, String error) {
                loadUtil.showError(e);
                contentView.setVisibility(View.GONE);
                modifyIcon.setVisibility(View.GONE);
            }

            public void handleBookResponse(BookResponseVo result) {
                if (result.isSuccess()) {
                    loadUtil.showContent();
                    contentView.setVisibility(View.VISIBLE);
                    modifyIcon.setVisibility(View.VISIBLE);
                    showBook(result);
                } else {
                    // An unsuccessful response is turned into a no-data exception so LoadUtil
                    // shows its no-data state. The server message is also shown as a toast.
                    CustomException customException = new CustomException();
                    customException.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                    loadUtil.showError(customException);
                    contentView.setVisibility(View.GONE);
                    modifyIcon.setVisibility(View.GONE);
                    ToastUtil.show(result.getMsg());
                }

            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_libarary_detail2);
        bookId = getIntent().getLongExtra("bookId", 0);
        initViews();

        loadBook();
    }

    /**
     * Reloads on any result, whatever the request code or result code, so a comment written on the
     * comment screen shows up here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 重新获取图书信息
        loadBook();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onClick(View view) {
        if (view.getId() == R.id.btn_back) {
            this.finish();
        } else if (view.getId() == R.id.tv_book_order) {

            // The loading dialog is dismissed on both outcomes. A non-success response leaves the
            // order button as it was.
            showLoadingDialog();
            CommonAppModel.reserve(bookId, getPageName(), new HttpResultListener() {

                @Override
                public void onSuccess(BaseResponseVo result) {
                    handleReserveResponse((ReserveResponseVo) result);
                }

                @Override
                public void onFailed(Exception e, String error) {
                    dismissLoadingDialog();
                }

                public void handleReserveResponse(ReserveResponseVo result) {
                    if (result.isSuccess()) {
                        // The response's counts go through the same three-way rule that showBook
                        // applies.
                        updateOrderButton(result.getReserveNo(), result.getStockNo());
                    }

                    dismissLoadingDialog();

                }
            });
        } else if (view.getId() == R.id.tv_book_collect) {

            // The tag is unset until showBook has run updateCollectButton. A tap before the first
            // successful load therefore shows the failure toast and sends nothing.
            String tagValue = collectText.getTag() == null ? "" : collectText.getTag() + "";
            if (TextUtils.isEmpty(tagValue)) {
                ToastUtil.show(getString(R.string.operate_fail));
                return;
            }

            // Worked trace: a book that is not collected has tag 1, so the request sends 1. On
            // success, updateCollectButton(true) sets tag 2 for the next tap. collectType is final
            // so the callback can read it.
            final int collectType = Integer.parseInt(tagValue);
            showLoadingDialog();
            CommonAppModel.collect(bookId, collectType, getPageName(), new HttpResultListener() {

                @Override
                public void onSuccess(BaseResponseVo result) {
                    handleCollectResponse((BookResponseVo) result);
                }

                @Override
                public void onFailed(Exception e, String error) {
                    // On a failed request, the error text is shown and the button keeps its
                    // current state.
                    dismissLoadingDialog();
                    ToastUtil.show(error);
                }

                public void handleCollectResponse(BookResponseVo result) {

                    dismissLoadingDialog();

                    if (result.isSuccess()) {
                        updateCollectButton(collectType == 1 ? true : false);
                    }


                }
            });
        } else if (view.getId() == R.id.layout_book_des) {

            // Anything but 100 counts as collapsed, so the first tap expands whatever limit the
            // layout set. Taps then alternate between 100 and 3 lines.
            if (descText.getMaxLines() == 100) {
                descText.setMaxLines(3);
            } else {
                descText.setMaxLines(100);
            }
        } else if (view.getId() == R.id.iv_modification) {
            // Request code 1 is sent, but onActivityResult reloads for any code.
            Intent intent = new Intent(this, CommentPicActivity.class);
            intent.putExtra("bookId", bookId);
            startActivityForResult(intent, 1);
        } else if (view.getId() == R.id.btn_strategy) {
        }


    }

}
