/*
 * Shows one book's header and introduction inside a collapsing toolbar, with the cover drawn over
 * a blurred copy of itself. onCreate reads the book id and an optional cover url from the
 * launching intent, sets up the window transition and translucent status bar, wires the views,
 * then requests the book. When a url was passed, the cover starts loading at once; otherwise
 * showBook loads it from the response's cover url. Each cover load ends in showBlur and the
 * fade-in animator, so the background blur follows the cover that is shown. Clicks either toggle
 * the introduction length or open the comment screen.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.book;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.transition.Fade;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.animation.ViewPropertyAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityBookResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.AddBookChannelEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SeeAcBookReq;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.CommentPicActivity;
import com.dorreza.primarylibrary.commentlibrary.util.BitmapUtil;
import com.dorreza.primarylibrary.commentlibrary.util.StatusBarUtil;
import jp.wasabeef.blurry.internal.Blur;
import jp.wasabeef.blurry.internal.BlurFactor;

/**
 * The state shared between methods is bookId and url. Both are set in onCreate before any load
 * begins.
 */
public class BookCustomDetailsActivity extends BaseFragmentActivity implements View.OnClickListener {


    private TextView titleText;
    private Toolbar toolbar;

    private TextView descText;
    private TextView expandText;
    private CollapsingToolbarLayout collapsingToolbar;
    private ImageView blurBackground;
    private ImageView bookCover;
    private TextView bookNameText;
    private TextView authorText;
    private RelativeLayout detailLayout;
    private CardView coverCard;
    /**
     * Read from the "bookId" extra, with 0 when the extra is absent. It is sent in the book
     * request and passed on to the comment screen.
     */
    private Long bookId;
    /**
     * Holds the "url" extra, or null when none was given. A non-null value makes showBook skip its
     * own cover load, because onCreate has already started one.
     */
    public String url;

    /**
     * 获取页面名称
     */
    @Override
    protected String getPageName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // finishAfterTransition only exists from Lollipop. Older devices fall back to plain
        // finish.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAfterTransition();

        }else{
            finish();
        }
    }
    /**
     * 显示模糊文件
     *
     * @param resource
     */
    private void showBlur(Drawable resource) {
        // Called from the cover load callback with the loaded drawable. blurConfig width and height take
        // the bitmap's width and height; the other settings match those in initViews.
        Bitmap src = BitmapUtil.drawableToBitmap(resource);

        int width = src.getWidth();
        int height = src.getHeight();
        BlurFactor blurConfig = new BlurFactor();

        // A semi-transparent gray (alpha 125 of 255) is laid over the blurred image and darkens it
        // behind the white titles. Sampling 2 halves each side before blurring, and radius 25 sets
        // how far the blur spreads.
        blurConfig.color = Color.argb(125, 72, 72, 72);// 背景
        blurConfig.width = width;
        blurConfig.height = height;
        blurConfig.sampling = 2;
        blurConfig.radius = 25;
        Bitmap blurBitmap = Blur.of(this, src,
                blurConfig);

        // Replaces the placeholder blur that initViews put in the header.
        blurBackground.setImageDrawable(new BitmapDrawable(blurBitmap));

    }


    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onClick(View view) {
        if (view.getId() == R.id.btn_back) {
            this.onBackPressed();
        } else if (view.getId() == R.id.bd_all_txt) {
            // Any max-lines value other than 1000 counts as collapsed, so the first tap expands
            // whatever limit the layout set. After that, taps alternate between 1000 and 5 lines,
            // and the link text switches between the collapse label and the full-text label.
            if (descText.getMaxLines() != 1000) {
                expandText.setText("收起");
                descText.setMaxLines(1000);
            } else {
                expandText.setText("全文");
                descText.setMaxLines(5);
            }
        }else if (view.getId() == R.id.writeResultId){
            // Passes the same book id to the comment screen under the "bookId" key.
            Intent intent = new Intent(this, CommentPicActivity.class);
            intent.putExtra("bookId",bookId);
            startActivityForResult(intent,1);
        }


    }
    /**
     * 渐入渐出动画监听器
     */
    ViewPropertyAnimation.Animator fadeInListener = new ViewPropertyAnimation.Animator() {
        @Override
        public void animate(View view) {

            // Alpha is forced to 0 first, so the 200 ms fade always starts from invisible even if
            // the view was already showing the placeholder.
            view.setAlpha(0f);
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
            animator.setDuration(200);
            animator.start();
        }
    };

    /**
     * 获取图书
     */
    private void loadBook() {
        SeeAcBookReq req = new SeeAcBookReq();
        req.id = bookId;
        req.addBookChannel = AddBookChannelEnum.ACTIVITY_ADD_AROUND_BOOK.getNo();
        // A failed request is ignored and an unsuccessful response is dropped, so the screen keeps
        // its layout defaults and any cover already loaded from url. Only a successful response
        // reaches showBook.
        CommonAppModel.activityBook(req, new HttpResultListener(){

            @Override
            public void onSuccess(BaseResponseVo result) {
                handleResponse((ActivityBookResponseVo)result);
            }

            @Override
            public void onFailed(Exception e, String error) {
            }

            public void handleResponse(ActivityBookResponseVo result){

                if (result.isSuccess()) {
                    showBook(result);
                }
            }
        });

    }

    /**
     * 加载图片
     */
    private void loadCover(String url){

        // Loading through the application context ties the request to the app's lifecycle instead
        // of this activity's. The placeholder shows until the drawable arrives, and
        // DiskCacheStrategy.ALL keeps both the source image and the resized image on disk.
        Glide.with(FFApplication.appContext)
                .load(url)
                .placeholder(R.drawable.cc_book_no)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new SimpleTarget<com.bumptech.glide.load.resource.drawable.GlideDrawable>() {
                    @Override
                    public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource,
                            GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> transition) {
                        // Each ready drawable sets the cover, rebuilds the blurred background from
                        // it and fades the cover in. fadeInListener is called directly here
                        // instead of being handed to Glide.
                        bookCover.setImageDrawable(resource);
                        showBlur(resource);
                        fadeInListener.animate(bookCover);
                    }
                });
    }
    /**
     * 显示图书数据
     *
     * @param activityBookResponseVo
     */
    private void showBook(ActivityBookResponseVo activityBookResponseVo) {
        if (activityBookResponseVo != null) {

            BookVo book = activityBookResponseVo.getBookVo();
            bookNameText.setText(book.getName());
            // A null or empty author falls back to the unknown-author label. An empty introduction
            // leaves the description view with its layout text.
            if (!TextUtils.isEmpty(book.getAuthor())) {
                authorText.setText("作者:" + book.getAuthor());
            } else {
                authorText.setText("作者:未知");
            }
            if (!TextUtils.isEmpty(book.getIntroduction())) {
                // The introduction is parsed as HTML, so any markup in it is rendered instead of
                // being shown as tags.
                descText.setText(Html.fromHtml(book.getIntroduction()));
            }
            // The book name also becomes the toolbar title, whose alpha follows the collapse
            // offset.
            titleText.setText(book.name);
            if (url == null) {
                loadCover(book.coverUrl);
            }
        }
    }

    private void initViews(){
        titleText  = findViewById(R.id.txtTitleId);
        bookNameText = findViewById(R.id.bookNameId);
        blurBackground = findViewById(R.id.img_nav_bg);
        bookCover = findViewById(R.id.iv_book_ico);
        coverCard = findViewById(R.id.iv_book_c);
        authorText =  findViewById(R.id.tv_book_author);
        expandText = findViewById(R.id.bd_all_txt);
        detailLayout = findViewById(R.id.rl_detail);
        toolbar  = findViewById(R.id.toolbar);
        collapsingToolbar = findViewById(R.id.collapsing_toolbar_layout);
        descText = findViewById(R.id.tv_book_des);

        ((Toolbar)findViewById(R.id.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        collapsingToolbar = findViewById(R.id.collapsing_toolbar_layout);
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT) {
            // onCreate makes the status bar translucent from KitKat, so the expanded title is
            // pushed down by the status bar's height to keep it from drawing underneath.
            collapsingToolbar.setExpandedTitleMarginTop(StatusBarUtil.getStatusBarHeight(this));//为了取到状态栏高度
        }
        collapsingToolbar.setExpandedTitleColor(Color.WHITE);
        collapsingToolbar.setCollapsedTitleTextColor(Color.WHITE);
        expandText.setOnClickListener(this);
        // Blurs the image the layout puts in the header background. This gives a blurred
        // placeholder until a cover load replaces it through showBlur, which uses the same blur
        // settings.
        Bitmap src = BitmapUtil.drawableToBitmap(blurBackground.getDrawable());

        int width = src.getWidth();
        int height = src.getHeight();
        BlurFactor blurConfig = new BlurFactor();

        blurConfig.color = Color.argb(125, 72, 72, 72);// 背景
        blurConfig.width = width;
        blurConfig.height = height;
        blurConfig.sampling = 2;
        blurConfig.radius = 25;
        Bitmap blurBitmap = Blur.of(this, src,
                blurConfig);
        blurBackground.setImageDrawable(new BitmapDrawable(blurBitmap));
        AppBarLayout appbar = findViewById(R.id.appbarId);

        appbar.addOnOffsetChangedListener (new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The offset i runs from 0 when fully expanded down to minus the total scroll
                // range when collapsed, so the title fades in as the bar collapses. With a range
                // of 300, an offset of -150 gives (150 + 0.01) / 300, about 0.5. The 0.01 keeps
                // the value just above zero when fully expanded.
                float alpha = (Math.abs(i) +0.01f)/appBarLayout.getTotalScrollRange();
                titleText.setAlpha(alpha);
            }
        });


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Content transitions must be requested before setContentView, because requesting a window
        // feature after the content is set throws.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        setContentView(R.layout.activity_libarary_custom_detail);
        // bookId and url must be read before loadBook and the url check below, which both use
        // them.
        bookId = getIntent().getLongExtra("bookId", 0);
        url = getIntent().getStringExtra("url");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//设置透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        StatusBarUtil.fitTitleBar(this, findViewById(R.id.title_bar));

        if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop the window enters with a 500 ms fade. This relies on the
            // content-transitions feature requested above.
            Fade fade  = new  Fade();
            fade.setDuration(500);
            getWindow().setEnterTransition(fade);
        }
        initViews();
        loadBook();
        // A passed url starts the cover load right away, while the book request is still running.
        if (url != null) {
            loadCover(url);
        }
    }
}
