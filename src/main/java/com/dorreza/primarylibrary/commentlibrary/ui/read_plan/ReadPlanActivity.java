/*
 * Shows one reading plan: a header with a progress wheel, counts, assessment and labels, above a
 * list of the plan's books. onCreate reads an optional "ID" extra, builds the header and list,
 * wires the clicks, then calls loadPlan. loadPlan runs again on pull refresh, whenever the adapter
 * reports a book change, and whenever a started activity returns. Each successful response
 * replaces readPlan and is bound by bindPlan. For the current plan, the sort radio group's index
 * decides through selectSort which of three book lists appears; a past plan shows all its books
 * merged.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.read_plan;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dlazaro66.wheelindicatorview.RunningTextView;
import com.dlazaro66.wheelindicatorview.WheelIndicatorView;
import com.dlazaro66.wheelindicatorview.WheelIndicatorItem;
import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PlanBookVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReadPlanVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReadPlanResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookDetailsActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.read_plan.adapter.PlanBookAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.ReadAssessManager;
import com.dorreza.primarylibrary.commentlibrary.util.UserManager;
import com.dorreza.primarylibrary.commentlibrary.widget.HeaderFooterAdapter;
import com.dorreza.primarylibrary.commentlibrary.widget.OnItemActionListener;
import com.dorreza.primarylibrary.commentlibrary.widget.RecyclerViewUtils;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;

public class ReadPlanActivity extends BaseActivity implements View.OnClickListener{

    private RelativeLayout titleBarLayout;
    private ImageView backButton,whatButton,rightButton,recommendImage;
    private TextView titleText,dayTimeText,commentText,hasReadText,targetText,readNumText,readDayText,labelsText;
    private TextView scoreText,finishCountText,signInCountText;
    private RunningTextView runningScoreText;
    private Button addBookButton;
    View headerView,footerView;
    RecyclerView recyclerView;
    private WheelIndicatorView wheelIndicator;
    private SwipyRefreshLayout refreshLayout;
    private HeaderFooterAdapter wrapperAdapter;
    PlanBookAdapter bookAdapter;
    private LinearLayout oldPlanLayout,currentPlanLayout;
    private RadioGroup sortGroup;
    /**
     * Null when the intent carries no "ID" extra, and in that case loadPlan sends its request
     * without an id.
     */
    private Long planId;
    /**
     * Set by each successful load; selectSort reads its three book lists from here.
     */
    private ReadPlanVo readPlan;
    /**
     * Tab index: 0 shows hasBorrowBookArr, 1 notBorrowBookArr, 2 finishedBookArr. It doubles as
     * the child index of the radio button to check, and initHeader starts it at 1.
     */
    int sortIndex;

    /**
     * Fills every header view from the plan and chooses between the current-plan layout with sort
     * tabs and the past-plan layout.
     */
    private void bindPlan(ReadPlanVo plan){

        titleText.setText(plan.getName());
        dayTimeText.setText(plan.getRange());

        runningScoreText.setFormat("##");
        // intValue drops the fraction, so a ratio of 57.8 plays as 57 while the wheel below
        // receives the unrounded value.
        runningScoreText.playNumber(plan.getWordCount().getCompletionRatio().intValue());
        wheelIndicator.setFilledPercent(plan.getWordCount().getCompletionRatio());
        wheelIndicator.startItemsAnimation();
        hasReadText.setText("本次阅读"+plan.getWordCount().getFinish()+"字");
        targetText.setText("目标"+plan.getWordCount().getTarget()+"+");
        readNumText.setText(plan.getFinishNo()+"");
        readDayText.setText(plan.getSignInNo()+"");

        //如果当前正在进行的计划
        if(plan.getIsCurrent()){
            whatButton.setVisibility(View.VISIBLE);
            rightButton.setVisibility(View.VISIBLE);
            // Re-applies the selected tab so the list picks up the freshly loaded readPlan.
            selectSort(sortIndex);
            currentPlanLayout.setVisibility(View.VISIBLE);
            oldPlanLayout.setVisibility(View.GONE);
            // The footer is only attached for the current plan; selectSort then decides whether it
            // is visible.
            RecyclerViewUtils.addFooterView(recyclerView,footerView);
        }else {
            whatButton.setVisibility(View.GONE);
            rightButton.setVisibility(View.GONE);
            // A past plan lists finished, borrowed and not-borrowed books in that order and
            // renders them all with planType 3.
            ArrayList<PlanBookVo> planBooks = new ArrayList<>();
            planBooks.addAll(plan.finishedBookArr);
            planBooks.addAll(plan.hasBorrowBookArr);
            planBooks.addAll(plan.notBorrowBookArr);
            bookAdapter.planType = 3;
            bookAdapter.setBooks(planBooks);
            currentPlanLayout.setVisibility(View.INVISIBLE);
            oldPlanLayout.setVisibility(View.VISIBLE);
        }


        commentText.setText(plan.getAssessment());
        finishCountText.setText(plan.getFinishNo()+"");
        signInCountText.setText(plan.getSignInNo()+"");
        scoreText.setText(plan.getScore()+"");

        // Each label is followed by three spaces, so ["A","B"] becomes "A   B   ". A null array
        // leaves the text empty.
        StringBuilder builder = new StringBuilder();
        if(plan.getMainBookLabelArr()!=null){
            for(String str:plan.getMainBookLabelArr()){
                builder.append(str+"   ");
            }
        }
        labelsText.setText(builder);

        // Runs after the branches above so that for user type 1 these three controls stay hidden
        // whatever the plan state.
        if(UserManager.getInstance().getUserType() == 1){
            whatButton.setVisibility(View.GONE);
            rightButton.setVisibility(View.GONE);
            recommendImage.setVisibility(View.GONE);
        }

    }

    private void bindClicks(){
        backButton.setOnClickListener(this);
        whatButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        recommendImage.setOnClickListener(this);

    }

    /**
     * Both callbacks stop the refresh spinner. Only a response marked successful rebinds, so a
     * failure leaves the previous plan on screen.
     */
    private void loadPlan(){

        BaseReq req = new BaseReq();
        if(planId != null){
            req.id = planId;
        }
        CommonAppModel.readPlan(req, new HttpResultListener() {

            // Not an override; it is reached only through onSuccess below.
            public void onPlanLoaded(ReadPlanResponseVo vo){
                refreshLayout.setRefreshing(false);
                if(vo.isSuccess()){
                    readPlan = vo.getReadPlanVo();
                    bindPlan(readPlan);
                }
            }

            @Override
            public void onFailed(Exception ex,String message){
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(BaseResponseVo vo){
                // The cast relies on readPlan delivering a ReadPlanResponseVo.
                onPlanLoaded((ReadPlanResponseVo)vo);
            }

        });

    }

    /**
     * Title bar views are looked up in the activity layout, while the rest are looked up in the
     * inflated header view.
     */
    private void initHeader(){

        headerView = LayoutInflater.from(this).inflate(Res.LayoutResIds.layout_read_plan_head,null,false);

        titleBarLayout = (RelativeLayout) findViewById(Res.IdResIds.title_bar_layout);
        backButton = (ImageView) findViewById(Res.IdResIds.btn_back);
        titleText = (TextView) findViewById(Res.IdResIds.txt_title);
        whatButton = (ImageView) findViewById(Res.IdResIds.btn_waht);
        rightButton = (ImageView) findViewById(Res.IdResIds.btn_right);

        dayTimeText = (TextView) headerView.findViewById(Res.IdResIds.rp_daytime_txt);
        wheelIndicator = (WheelIndicatorView) headerView.findViewById(Res.IdResIds.wheel_indicator_view);
        runningScoreText = (RunningTextView) headerView.findViewById(Res.IdResIds.rp_socre_txt);
        hasReadText = (TextView) headerView.findViewById(Res.IdResIds.rp_has_read_txt);
        targetText = (TextView) headerView.findViewById(Res.IdResIds.rp_target_txt);
        readNumText = (TextView) headerView.findViewById(Res.IdResIds.rp_readnum_txt);
        readDayText = (TextView) headerView.findViewById(Res.IdResIds.rp_readday_txt);

        // One wheel item with weight 1 in yellow; bindPlan sets how much of it is filled.
        WheelIndicatorItem item2 = new WheelIndicatorItem(1,Color.parseColor("#fed805"));
        wheelIndicator.addWheelIndicatorItem(item2);

        recommendImage = (ImageView) headerView.findViewById(Res.IdResIds.img_personalitybook);

        commentText = (TextView) headerView.findViewById(Res.IdResIds.rp_comment);
        finishCountText = (TextView) headerView.findViewById(Res.IdResIds.rp_readnum2_txt);
        signInCountText = (TextView) headerView.findViewById(Res.IdResIds.rp_readday2_txt);
        scoreText = (TextView) headerView.findViewById(Res.IdResIds.rp_score_txt);
        labelsText = (TextView) headerView.findViewById(Res.IdResIds.rp_lables_txt);
        oldPlanLayout = (LinearLayout) headerView.findViewById(Res.IdResIds.layout_old);
        currentPlanLayout = (LinearLayout) headerView.findViewById(Res.IdResIds.layout_current);
        // Both layouts stay hidden until the first bind decides which one applies.
        currentPlanLayout.setVisibility(View.INVISIBLE);
        oldPlanLayout.setVisibility(View.INVISIBLE);

        // Must follow the header inflation, because initList attaches headerView, and the title
        // buttons lookup, because initList hides them.
        initList();
        sortGroup = (RadioGroup) headerView.findViewById(Res.IdResIds.rg_sort);
        // Maps the checked radio id to sortIndex; an unmatched id keeps the previous index before
        // reapplying it.
        sortGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if(i == Res.IdResIds.rb_zaijie){
                    sortIndex=0;
                }else if(i == Res.IdResIds.rb_daijie){
                    sortIndex=1;
                }else if(i == Res.IdResIds.rb_wancheng){
                    sortIndex=2;
                }
                selectSort(sortIndex);
            }
        });

        // Setting the field does not fire the listener; the first bindPlan applies it.
        sortIndex = 1;
    }

    /**
     * Sets up pull refresh and the list adapter chain and prepares the footer; every refresh
     * simply reloads the plan.
     */
    private void initList() {

        refreshLayout = (SwipyRefreshLayout) findViewById(Res.IdResIds.swipyrefreshlayout);

        refreshLayout.setColorSchemeResources(Res.ColorResIds.bule_1, Res.ColorResIds.white);
        refreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                loadPlan();
            }
        });
        recyclerView = (RecyclerView) findViewById(Res.IdResIds.rc_rp_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,OrientationHelper.VERTICAL,false);
        recyclerView.setItemAnimator(new jp.wasabeef.recyclerview.animators.FadeInAnimator());
        recyclerView.setLayoutManager(linearLayoutManager);
        bookAdapter = new PlanBookAdapter(this);
        bookAdapter.setItemEventListener(new OnItemActionListener() {
            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object data, int position) {
                return false;
            }

            @Override
            public void onItemClick(ViewGroup parent, View view, Object data, int position) {
                // The position is used as an index into bookAdapter's own book list.
                PlanBookVo planBook = bookAdapter.getBook(position);
                Intent bookDetailIntent = new Intent(ReadPlanActivity.this, BookDetailsActivity.class);
                bookDetailIntent.putExtra("bookId", planBook.getBookId());
                startActivity(bookDetailIntent);
            }

        });

        bookAdapter.setBookChangedListener(new PlanBookAdapter.OnBookChangedListener() {
            @Override
            public void onBookChanged(int position, Object flag) {
                // Any change to a book refetches the whole plan rather than patching the single
                // row.
                loadPlan();
            }
        });
        // The chain is: PlanBookAdapter rows, a scale-in animation on first appearance only (500
        // ms, overshoot tension 0.5), then HeaderFooterAdapter hosting the header and footer.
        jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter animAdapter = new jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter(bookAdapter);
        animAdapter.setFirstOnly(true);
        animAdapter.setDuration(500);
        animAdapter.setInterpolator(new OvershootInterpolator(.5f));
        wrapperAdapter = new HeaderFooterAdapter(animAdapter);

        recyclerView.setAdapter(wrapperAdapter);

        RecyclerViewUtils.addHeaderView(recyclerView,headerView);

        // The footer is inflated here but added to the list only in bindPlan.
        footerView = LayoutInflater.from(this).inflate(Res.LayoutResIds.activity_read_plan_footer,null,false);
        addBookButton = (Button) footerView.findViewById(Res.IdResIds.rp_add_btn);
        addBookButton.setOnClickListener(this);


        whatButton.setVisibility(View.GONE);
        rightButton.setVisibility(View.GONE);

        footerView.setVisibility(View.GONE);

    }

    /**
     * Sets planType 1, 2 or 3 and the matching book list. The add-book footer shows only on tab 1
     * and not for user type 1.
     */
    public void selectSort(int index){

        if(sortIndex==0){
            bookAdapter.planType = 1;
            bookAdapter.setBooks(readPlan.hasBorrowBookArr);
            footerView.setVisibility(View.GONE);

        }else if(sortIndex==1){
            bookAdapter.planType = 2;
            bookAdapter.setBooks(readPlan.notBorrowBookArr);
            if(UserManager.getInstance().getUserType() == 1){
                footerView.setVisibility(View.GONE);
            }else {
                footerView.setVisibility(View.VISIBLE);
            }

        }else if(sortIndex==2){
            bookAdapter.planType = 3;
            bookAdapter.setBooks(readPlan.finishedBookArr);
            footerView.setVisibility(View.GONE);

        }

        ((RadioButton)sortGroup.getChildAt(sortIndex)).setChecked(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        loadPlan();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == Res.IdResIds.btn_back){
            finish();
        }else if(v.getId() == Res.IdResIds.rp_add_btn){
            Intent intent = new Intent(this,ChooseBookActivity.class);
            startActivityForResult(intent,1);
        }else if(v.getId() == Res.IdResIds.btn_waht){
            ReadAssessManager.getInstance().openReadPlanDescription(this);
        }else if(v.getId() == Res.IdResIds.btn_right){
            Intent intent = new Intent(this,ReadPlanListActivity.class);
            startActivity(intent);
        }else if(v.getId() == Res.IdResIds.img_personalitybook){
            Intent intent = new Intent(this,ReadPlanRecommendActivity.class);
            startActivityForResult(intent,2);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Res.LayoutResIds.activity_read_plan2);
        // The translucent status bar flag is only applied from API 19 up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // Cast from the serialized extra; stays null when no "ID" was passed.
        planId = (Long) getIntent().getSerializableExtra("ID");

        initHeader();
        bindClicks();
        loadPlan();

    }
}
