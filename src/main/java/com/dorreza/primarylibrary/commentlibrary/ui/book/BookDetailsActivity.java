/*
 * Shows one book's details. onCreate reads the book id and an optional cover url from the intent,
 * bindViews wires the widgets and helpers, and onStart calls loadBook, whose successful response
 * showBook renders. showBook fills the texts, tags, guide rows and button states from the
 * BookResponseVo, and keeps the response and its BookVo in fields that later click handlers read.
 * onClick routes each tappable view by id: collecting, expanding the description, writing or
 * listing comments, the exercise flow, video playback or adding the book. An RxBus subscription
 * made in onCreate and dropped in onDestroy triggers a reload for a matching ReplyInfo, so the
 * page can be rendered many times over its life.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.book;

import android.animation.ObjectAnimator;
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
import android.text.Spanned;
import android.text.TextUtils;
import android.transition.Fade;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.animation.ViewPropertyAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.bus.ReplyInfo;
import com.dorreza.primarylibrary.commentlibrary.bus.RxBus;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookLabelVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.CommentVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.CreateAcBookResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.LinkUrlGroupVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.StickyNoteVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.AddBookChannelEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BookResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.StarVideoPlayerActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.book.addbook.AddBookHelper;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.CommentBookActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.CommentBookListActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.CommentListPresenter;
import com.dorreza.primarylibrary.commentlibrary.util.BitmapUtil;
import com.dorreza.primarylibrary.commentlibrary.util.ReadAssessManager;
import com.dorreza.primarylibrary.commentlibrary.util.ScreenUtil;
import com.dorreza.primarylibrary.commentlibrary.util.StatusBarHelper2;
import com.dorreza.primarylibrary.commentlibrary.util.ToastHelper;
import com.dorreza.primarylibrary.commentlibrary.util.UserManager;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import me.next.tagview.TagCloudView;

/**
 * 绘本详情页
 */
public class BookDetailsActivity extends BaseFragmentActivity implements
		View.OnClickListener {


	
	//	CardView bookCover
    private CardView bookCover;
  //	ImageView bookIcon
	private ImageView bookIcon;
	//	img_nav_bg
	private ImageView navBgImage;
  //	TextView bookNameText
	private TextView bookNameText;
    //	TextView authorText
	private TextView authorText;
    //	TextView readNumText
	private TextView readNumText;
    //	TextView tv_nandu
	private TextView difficultyText;
    //	TextView scoreText
	private TextView scoreText;
	/**
	 * Receives one tag for each BookLabelVo name in showBook.
	 */
	private TagCloudView tagCloud;
    //	Button collectButton
	private Button collectButton;
    //	LinearLayout guideLayout
	private LinearLayout guideLayout;
    //	TextView descriptionText
	private TextView descriptionText;
    //	TextView noCommentText
	private TextView noCommentText;
	//	TextView expandText
	private TextView expandText;
	//	LinearLayout commentsLayout
	private LinearLayout commentsLayout;
	//	TextView commentTitleText
	private TextView commentTitleText;
	
	// btn
	private TextView exerciseButton;
	/**
	 * Opens CommentBookActivity only once bookVo has been loaded.
	 */
	private TextView writeResultButton;
	//Toolbar toolbar
	private Toolbar toolbar;
	//CollapsingToolbarLayout collapsingToolbar
	private CollapsingToolbarLayout collapsingToolbar;
	//RelativeLayout detailLayout
	private RelativeLayout detailLayout;
	//TextView bookNoText
	private TextView bookNoText;
	/**
	 * Toolbar title that repeats the book name and fades in as the app bar collapses.
	 */
	private TextView titleText;
	/**
	 * Carries the LinkUrlGroupVo as its view tag, and onClick reads the video url back from that
	 * tag.
	 */
	private ImageView playButton;
	
	/**
	 * 底部按钮布局
	 */
	private LinearLayout  bottomLayout0, bottomLayout1;
	
	/**
	 * updateAddButton switches its label, background and click listener depending on whether the
	 * book is already added.
	 */
	private TextView addReadButton;
	/**
	 * Created in bindViews and set to null in onDestroy; its success callback marks bookVo as
	 * added.
	 */
	private AddBookHelper bookPresenter;

	// data-variable

	private BookResponseVo bookResponse;
	/**
	 * Read from the "bookId" extra with 0 as the default, and sent with the detail, collect and
	 * comment requests and intents.
	 */
	private Long bookId;

	/**
	 * Built in bindViews, so showBook must not run before bindViews.
	 */
	private  CommentListPresenter commentPresenter;

	/**
	 * Null until the first successful load; the write-comment branch checks it, and addReadButton
	 * only gets its listener after it is set.
	 */
	private BookVo bookVo;
	/**
	 * Cover url passed in the intent; when present, onCreate loads it at once and showBook skips
	 * loading coverUrl.
	 */
	public String url;

	
	/**
	 * imageShowAnimator
	 */
	ViewPropertyAnimation.Animator coverAnimListener = new ViewPropertyAnimation.Animator() {
		@Override
		public void animate(View view) {
			// Starts fully transparent, then fades alpha from 0 to 1 over 200 ms; loadCover
			// applies it to bookIcon once the cover drawable is set.
			view.setAlpha(0f);
			ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
			animator.setDuration(200);
			animator.start();
		}
	};
	
	/**
	 * show book detail data
	 * @param bookResponse
	 */
	private void showBook(final BookResponseVo bookResponse) {
		// Keeps the response and its BookVo in fields so click handlers and the add-success
		// callback can use them after rendering.
		this.bookResponse = bookResponse;
		this.bookVo = bookResponse.getBookVo();
		CommentVo commentVo = bookResponse.getCommentVo();


		// commentPresenter exists here because bindViews runs in onCreate, before onStart triggers
		// loading.
		commentPresenter.setComments(commentVo);
		// The exercise button is only touched when getLoginSystem() returns 0; when it returns 1,
		// bindViews has already hidden it.
		if(UserManager.getInstance().getLoginSystem() == 0){
			// With assess true the button is enabled with its active background; otherwise it is
			// disabled and shown grey.
			if(bookResponse.getBookVo().assess){
				exerciseButton.setEnabled(true);
				exerciseButton.setBackgroundResource(Res.DrawableResIds.read_exercises_btn);
			}
			else{
				exerciseButton.setEnabled(false);
				exerciseButton.setBackgroundResource(Res.DrawableResIds.shape_btn_grey7);
			}
		}

		//视频播放地址
		LinkUrlGroupVo linkUrlGroupVo = bookVo.getLinkUrlGroupVo();
		if(linkUrlGroupVo != null) {
			playButton.setTag(linkUrlGroupVo);
			playButton.setVisibility(View.VISIBLE);
		} else {
			playButton.setVisibility(View.GONE);
		}
		//添加图书按钮
		updateAddButton();
		//绘本ID
		bookNoText.setText(bookResponse.getBookVo().bookNo);
		// 图书名称
		bookNameText.setText(bookVo.name);
		titleText.setText(bookVo.name);
		// 作者
		if(TextUtils.isEmpty(bookVo.author)) {
			// Falls back to a fixed unknown-author label when the author is null or empty.
			authorText.setText("作者:未知");
		} else {
			authorText.setText("作者:" + bookVo.author);
		}

		// 可点击显示
		descriptionText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				// Removing the listener first makes it run once per registration; returning false
				// cancels this one drawing pass so the next pass can include the updated expander
				// visibility.
				descriptionText.getViewTreeObserver().removeOnPreDrawListener(this);
				// The listener is registered before the text is set below, so the count reflects
				// the new introduction; more than 5 lines shows the expander, matching the 5-line
				// collapsed limit used in onClick.
				int lineCount = descriptionText.getLineCount();
				if(lineCount > 5){
					expandText.setVisibility(View.VISIBLE);
				}
				else{
					expandText.setVisibility(View.GONE);
				}
				return false;
			}
		});
		String html = bookVo.getIntroduction();
		// An empty introduction leaves the earlier text in place rather than clearing it.
		if(!TextUtils.isEmpty(html)) {
			Spanned spanned = Html.fromHtml(html);
			descriptionText.setText(spanned);
		}
		// A cover url from the intent was already loaded in onCreate, so coverUrl is only used
		// when none was given.
		if(url == null) {
			loadCover(bookVo.coverUrl);
		}

		// 收藏按钮
		updateCollectState(bookVo.isCollect);
		//标签
		List<String> tags = new ArrayList<>();
		// Labels are flattened to their names; for example, two labels give a two-item list to the
		// tag cloud.
		for(BookLabelVo bookLabelVo : bookVo.getBookLabelVoArr()){
			tags.add(bookLabelVo.getName());
		}
		tagCloud.setTags(tags);
		// For example, readNo 12 shows "12人读过"; below, a difficulty index of 3 shows "×3", and the
		// comment title shows commentNo in parentheses.
		readNumText.setText(bookVo.readNo + "人读过");

		scoreText.setText("×" + (bookVo.difficultyIndex));
		commentTitleText.setText("评论（" +bookVo.commentNo + "）");

		// A null CommentVo shows the empty-comments hint.
		if(commentVo == null){
			noCommentText.setVisibility(View.VISIBLE);
		} else {
			noCommentText.setVisibility(View.GONE);
		}


		// Cleared first because showBook runs on every onStart and on bus-triggered reloads;
		// without this, guide rows would pile up.
		guideLayout.removeAllViews();
        List<StickyNoteVo> stickyNoteVoList = bookVo.getStickyNoteArr();
        if(stickyNoteVoList != null && stickyNoteVoList.size() > 0){
        	guideLayout.setVisibility(View.VISIBLE);
	        for (int i =0;i < stickyNoteVoList.size();i++){
		        StickyNoteVo mode = stickyNoteVoList.get(i);
		        // Inflated with attachToRoot false so that addView below can attach each row with
		        // its own params.
		        View view = LayoutInflater.from(getApplicationContext()).inflate(Res.LayoutResIds.iv_item_guide_layout,guideLayout,false);
				TextView itemTitleTxt = (TextView)view.findViewById(Res.IdResIds.itemTitleTxtId);
				TextView itemValueTxt = (TextView)view.findViewById(Res.IdResIds.itemValueTxtId);
				itemTitleTxt.setText(mode.getTitle());
				itemValueTxt.setText(mode.getValue());
				
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		        
                // Each row gets a 5 dp top margin, converted to pixels for this screen.
                layoutParams.topMargin = ScreenUtil.dpToPx(5);
                guideLayout.addView(view,layoutParams);
	        }
        }else{
        	guideLayout.setVisibility(View.GONE);
        }
        
	}

	private void loadCover(String imgUrl) {
		// Loads through the application context, caches on disk with DiskCacheStrategy.ALL and
		// shows a placeholder until the image is ready; the target sets the plain cover on
		// bookIcon and a blurred copy as the header background.
		Glide.with(FFApplication.appContext).load(imgUrl).
                placeholder(Res.DrawableResIds.cc_book_no).
                diskCacheStrategy(DiskCacheStrategy.ALL).
                into(new SimpleTarget<com.bumptech.glide.load.resource.drawable.GlideDrawable>(){
                    @Override
                    public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> transition) {
	                    bookIcon.setImageDrawable(resource);
                        Bitmap bitmap = BitmapUtil.drawableToBitmap(resource);
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();

                        // Blur settings are a grey tint at alpha 125 of 255, sampling 2 and radius
                        // 25, sized to the decoded bitmap; bindViews uses the same settings.
                        jp.wasabeef.blurry.internal.BlurFactor blurConfig = new jp.wasabeef.blurry.internal.BlurFactor();
                        blurConfig.color = Color.argb(125, 72, 72, 72);
                        blurConfig.width = width;
                        blurConfig.height = height;
                        blurConfig.sampling = 2;
                        blurConfig.radius = 25;
                        Bitmap finalBitmap = jp.wasabeef.blurry.internal.Blur.of(BookDetailsActivity.this, bitmap, blurConfig);
                        navBgImage.setImageDrawable(new BitmapDrawable(finalBitmap));
                        // The fade-in runs after the drawable is set, so the new cover appears
                        // from transparent.
                        coverAnimListener.animate(bookIcon);
                    }
                });
	}
	
	/**
	 * updateCollectState
	 * @param isCollect
	 */
	private void updateCollectState(boolean isCollect) {
		// The tag holds the action the next tap requests: 2 when already collected, 1 when not;
		// onClick sends it as the collect state and treats 1 as now collected.
		if (isCollect) { //收藏状态
			collectButton.setTag(2);
			// Bounds are set by hand because setCompoundDrawables draws with the drawable's
			// existing bounds rather than its intrinsic size.
			Drawable drawable= getResources().getDrawable(Res.DrawableResIds.quan_icon_collected);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			collectButton.setCompoundDrawables(drawable,null,null,null);

		} else {
			collectButton.setTag(1);
			Drawable drawable= getResources().getDrawable(Res.DrawableResIds.quan_icon_collect);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			collectButton.setCompoundDrawables(drawable,null,null,null);
		}
	}
	
	
	/**
	 * Must run after setContentView and after bookId is read, since the comment presenter is built
	 * with bookId as a string.
	 */
	private void bindViews() {
		titleText = (TextView)findViewById(Res.IdResIds.txtTitleId);
		bookNameText = (TextView) findViewById(Res.IdResIds.bookNameId);
		navBgImage = (ImageView) findViewById(Res.IdResIds.img_nav_bg);
		bookIcon = (ImageView) findViewById(Res.IdResIds.iv_book_ico);
		bookCover = (CardView) findViewById(Res.IdResIds.iv_book_c);
		authorText = (TextView) findViewById(Res.IdResIds.tv_book_author);
		readNumText = (TextView) findViewById(Res.IdResIds.tv_book_read_num);
		difficultyText = (TextView) findViewById(Res.IdResIds.tv_nandu);
		expandText = (TextView)findViewById(Res.IdResIds.bd_all_txt);
		scoreText = (TextView) findViewById(Res.IdResIds.tv_tv_score);
		detailLayout= (RelativeLayout) findViewById(Res.IdResIds.rl_detail);
		toolbar = (Toolbar) findViewById(Res.IdResIds.toolbar);
		collapsingToolbar= (CollapsingToolbarLayout) findViewById(Res.IdResIds.collapsing_toolbar_layout);
		descriptionText = (TextView) findViewById(Res.IdResIds.tv_book_des);
		commentTitleText = (TextView)findViewById(Res.IdResIds.tv_report_title);
		commentsLayout = (LinearLayout) findViewById(Res.IdResIds.bd_layout_comments);
		noCommentText = (TextView) findViewById(Res.IdResIds.bd_no_comment);
		bookNoText = (TextView) findViewById(Res.IdResIds.book_no);
		exerciseButton = (TextView)findViewById(Res.IdResIds.exBtnId);
		exerciseButton.setOnClickListener(this);
		playButton = (ImageView) findViewById(Res.IdResIds.playBtnId);
		playButton.setOnClickListener(this);
		addReadButton = (TextView)findViewById(Res.IdResIds.addReadBtnId);
		guideLayout = (LinearLayout)findViewById(Res.IdResIds.parentGudieId);
		bottomLayout0 = (LinearLayout)findViewById(Res.IdResIds.detailBottom0Id);
		// Only the second bottom bar is shown on this page.
		bottomLayout0.setVisibility(View.GONE);
		bottomLayout1 = (LinearLayout)findViewById(Res.IdResIds.detailBottom1Id);
		bottomLayout1.setVisibility(View.VISIBLE);
		writeResultButton = (TextView)findViewById(Res.IdResIds.writeResultId);
		writeResultButton.setOnClickListener(this);
		collectButton = (Button)findViewById(Res.IdResIds.ac_collectId);
		collectButton.setOnClickListener(this);
		
		Toolbar toolbar = (Toolbar) findViewById(Res.IdResIds.toolbar);
		// The navigation icon goes back the same way as the system back button.
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		collapsingToolbar= (CollapsingToolbarLayout) findViewById(Res.IdResIds.collapsing_toolbar_layout);
		// With the translucent status bar set in onCreate on KitKat and later, the expanded title
		// is pushed down by the status bar height.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			collapsingToolbar.setExpandedTitleMarginTop(StatusBarHelper2.getStatusBarHeight(this));
		}
		collapsingToolbar.setExpandedTitleColor(Color.WHITE);
		collapsingToolbar.setCollapsedTitleTextColor(Color.WHITE);
		tagCloud = (TagCloudView)findViewById(Res.IdResIds.search_tags);
		expandText.setOnClickListener(this);
		noCommentText.setOnClickListener(this);
		commentTitleText.setOnClickListener(this);
		// bookId + "" gives, for example, "42", or "0" when the extra was missing.
		commentPresenter = new CommentListPresenter(this, getWindow().getDecorView(),bookId + "");

		// Blurs whatever drawable the layout gives navBgImage, so the header is blurred before any
		// cover arrives; loadCover later replaces it.
		Bitmap bitmap = BitmapUtil.drawableToBitmap(navBgImage.getDrawable());
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();

		jp.wasabeef.blurry.internal.BlurFactor blurConfig = new jp.wasabeef.blurry.internal.BlurFactor();
		blurConfig.color = Color.argb(125, 72, 72, 72);
		blurConfig.width = width;
		blurConfig.height = height;
		blurConfig.sampling = 2;
		blurConfig.radius = 25;
		Bitmap finalBitmap = jp.wasabeef.blurry.internal.Blur.of(BookDetailsActivity.this, bitmap, blurConfig);
		navBgImage.setImageDrawable(new BitmapDrawable(finalBitmap));

		if(UserManager.getInstance().getLoginSystem() == 1){
            exerciseButton.setVisibility(View.GONE);
		}

		(( AppBarLayout)findViewById(Res.IdResIds.appbarId)).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
			@Override
			public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
				// verticalOffset is 0 when fully expanded and negative while collapsing. For
				// example, a range of 300 and an offset of -150 give (150 + 0.01) / 300 ≈ 0.5, so
				// the title is nearly invisible when expanded and about fully opaque when
				// collapsed. The 0.01 keeps the numerator above zero.
				verticalOffset = Math.abs(verticalOffset);
				float alpha = (verticalOffset + 0.01f) / (appBarLayout.getTotalScrollRange());
				titleText.setAlpha(alpha);
			}
		});
		// 添加绘本业务
		bookPresenter = new AddBookHelper(this);
		// Marks the loaded book as added and refreshes the button locally, without another
		// request.
		bookPresenter.setListener(new AddBookHelper.AddSuccessListener() {
			@Override
			public void onAddSuccess(CreateAcBookResponseVo createAcBookResponseVo) {
				bookVo.setHasAddBook(true);


				updateAddButton();
			}
		});
	}

	// update-add-button-sate
	private void updateAddButton() {
		if(UserManager.getInstance().getLoginSystem() == 0){
			addReadButton.setVisibility(View.VISIBLE);
			// getHasAddBook returns a nullable Boolean, and null counts as not added.
			if(bookVo.getHasAddBook() != null && bookVo.getHasAddBook()){
				addReadButton.setText("已加入");
				// Removing the listener makes taps on the already-added label do nothing.
				addReadButton.setOnClickListener(null);
				addReadButton.setBackgroundResource(Res.DrawableResIds.shape_btn_grey7);
			}else{
				addReadButton.setText("加入天天悦读");
				addReadButton.setOnClickListener(this);
				addReadButton.setBackgroundResource(Res.DrawableResIds.btn_yellow_commit4);
			}
		}else if(UserManager.getInstance().getLoginSystem() == 1){
			// Hidden when getLoginSystem() returns 1; other values leave its visibility unchanged.
			addReadButton.setVisibility(View.GONE);
		}
	}
	
	/**
	 * loadBookDetail
	 */
	private void loadBook() {
		// Called from onStart and from the RxBus handler, so the page refreshes each time it
		// becomes visible again, for example after returning from the comment screens.
		CommonAppModel.getBook(bookId, getPageName(), new HttpResultListener() {
            @Override
            public void onSuccess(BaseResponseVo responseVo) {
                BookResponseVo bookResponseVo = (BookResponseVo) responseVo;
                handleResponse(bookResponseVo);
            }

            public void handleResponse(BookResponseVo bookResponseVo) {
                // Unsuccessful responses and failures are ignored, leaving whatever was last
                // shown.
                if (bookResponseVo.isSuccess()) {
                    showBook(bookResponseVo);
                }
            }

            @Override
            public void onFailed(Exception e, String msg) {
            }
        });
	}

	@Override
	protected String getPageName() {
		// Name sent with requests to identify this screen, here "BookDetailsActivity".
		return this.getClass().getSimpleName();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			finishAfterTransition();
		} else {
			finish();
		}
	}

	@Override
	public void onClick(View view) {
		if(view.getId() == Res.IdResIds.btn_back){
			onBackPressed();
		}
		else if(view.getId() == Res.IdResIds.ac_collectId){

			// The tag is null until showBook has run updateCollectState; string concatenation
			// turns null into "null", which this check treats as not ready and reports as a failed
			// operation.
			if(TextUtils.isEmpty(collectButton.getTag()+"") || (collectButton.getTag()+"").equals("null")){
				ToastHelper.showCenterToast(getString(Res.StringResIds.operate_fail));
				return;
			}

			// For example, tag 1 sends state 1; on success isCollect is true, the collected toast
			// shows and the tag becomes 2, so the next tap sends 2 to remove it.
			final int state = Integer.parseInt(collectButton.getTag() + "");

			CommonAppModel.collect(bookId, state, getPageName(), new HttpResultListener() {
					@Override
					public void onSuccess(BaseResponseVo responseVo) {
						BookResponseVo bookResponseVo = (BookResponseVo) responseVo;
                        handleResponse(bookResponseVo);
					}
					public void handleResponse(BookResponseVo bookResponseVo) {
						if (bookResponseVo.isSuccess()) {
							final boolean isCollect = (state ==  1) ;
							if (isCollect) {
								ToastHelper.showCenterToast("收藏成功");
							} else {
								ToastHelper.showCenterToast("已取消");
							}
							updateCollectState(isCollect);
						}
					}

					@Override
					public void onFailed(Exception e, String msg) {
						ToastHelper.showCenterToast(getString(Res.StringResIds.operate_fail));
					}
				});

		}
		else if(view.getId() == Res.IdResIds.bd_all_txt){

			// 1000 serves as the expanded marker; any other max-lines value, including the
			// layout's initial one, counts as collapsed, so the first tap expands.
			if (descriptionText.getMaxLines() != 1000) {
				expandText.setText("收起");
				descriptionText.setMaxLines(1000);
			}
			else
			{
				expandText.setText("全文");
				descriptionText.setMaxLines(5);
			}

		}
		else if(view.getId() == Res.IdResIds.writeResultId){
			if (bookVo != null) {
				Intent intent = new Intent(this, CommentBookActivity.class);
				intent.putExtra("bookId", bookId);
				intent.putExtra("bookName", bookVo.name);
				intent.putExtra("bookCover", bookVo.coverUrl);
				// Request code 1 is used for both comment screens; the reload in onStart refreshes
				// the details when this page returns.
				startActivityForResult(intent, 1);
			}
		}
		else if(view.getId() == Res.IdResIds.tv_report_title){
			Intent intent = new Intent(this, CommentBookListActivity.class);
			intent.putExtra("bookId", bookId + "");
			startActivityForResult(intent, 1);
		}
		else if(view.getId() == Res.IdResIds.exBtnId){
			ReadAssessManager.getInstance().startReadAssess(this, bookId + "");
		}
		else if(view.getId() == Res.IdResIds.playBtnId){
			Object o = view.getTag();
			if(o != null && o instanceof  LinkUrlGroupVo){
				LinkUrlGroupVo linkUrlGroupVo = (LinkUrlGroupVo)o;
				Intent intent = new Intent(this, StarVideoPlayerActivity.class);
				intent.putExtra("video_url", linkUrlGroupVo.getUrl() + "");
				startActivity(intent);
			}
		}
		else if(view.getId() == Res.IdResIds.addReadBtnId){
			// Only reachable while the book is not yet added, since updateAddButton removes the
			// listener once it is added.
			bookPresenter.rereadBook(bookVo.getId(),bookVo.getName(), AddBookChannelEnum.ACTIVITY_SEARCH_SYSTEM_BOOK.getNo());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestFeature has to come before setContentView, or Android throws.
		getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
		setContentView(Res.LayoutResIds.activity_libarary_detail);
		// getLongExtra returns 0 when no bookId extra is present.
		bookId = (Long) this.getIntent().getLongExtra("bookId",0);
		url = getIntent().getStringExtra("url");
		//状态栏设置透明
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		StatusBarHelper2.adjustTitleBar(this,findViewById(Res.IdResIds.title_bar));
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Fade fade = new Fade();
			fade.setDuration(500);
			getWindow().setEnterTransition(fade);
		}
		// Subscribes before the views are bound, so a matching event can arrive at any point while
		// this activity lives.
		subscribeEvents();
		bindViews();
		// Loading a passed cover right away lets the header show before the detail request
		// returns.
		if(url != null) {
			loadCover(url);
		}
	}

	/**
	 * unSubscribe rxBus event
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the subscription that subscribeEvents registered under this activity as key.
		unsubscribeEvents();
		bookPresenter = null;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Each start reloads the details.
		loadBook();
	}

	private void subscribeEvents() {
		io.reactivex.disposables.Disposable disposable = RxBus.getInstance().subscribe(ReplyInfo.class, new Consumer<ReplyInfo>() {
			@Override
			public void accept(ReplyInfo replyInfo) {
				// Only ReplyInfo position 6 triggers a reload; other positions are ignored, and
				// the empty error consumer swallows stream errors.
				if(replyInfo.getPosition() == 6) {
					loadBook();
				}
			}
		}, new Consumer<Throwable>() {
			@Override
			public void accept(Throwable throwable) {

			}
		});
		// Registered under this activity as key so that unsubscribeEvents can remove it in
		// onDestroy.
		RxBus.getInstance().addSubscription(this, disposable);
	}

	private void unsubscribeEvents() {
		RxBus.getInstance().unsubscribe(this);
	}
}
