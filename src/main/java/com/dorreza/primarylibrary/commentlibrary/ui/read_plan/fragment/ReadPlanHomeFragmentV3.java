/*
 * Home page for the reading plan: a header with the current student's name, star name, avatar and
 * level icon, above a list of home items the server returns for that student. onCreateView
 * inflates and binds once, then calls refreshStudentInfo on every call, which reads the current
 * student from UserManager, fills the header and requests the home items; onStart requests them
 * again. The student field is shared by that refresh, the request and the student-choice dialog,
 * whose selection re-reads the current student and whose dismissal puts the hosting activity into
 * loading when the student changed. The achievement, ranking and test buttons open pages through
 * HtmlPageLauncher.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.read_plan.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res.DrawableResIds;
import com.dorreza.primarylibrary.Res.IdResIds;
import com.dorreza.primarylibrary.Res.LayoutResIds;
import com.dorreza.primarylibrary.commentlibrary.commentbean.StudentVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.HomePageResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseWorkFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.read_plan.adapter.HomeAdapter;
import com.dorreza.primarylibrary.commentlibrary.ui.read_plan.dialog.StudentChooseDialog;
import com.dorreza.primarylibrary.commentlibrary.util.HtmlPageLauncher;
import com.dorreza.primarylibrary.commentlibrary.util.UiUtil;
import com.dorreza.primarylibrary.commentlibrary.util.UserManager;
import com.dorreza.primarylibrary.commentlibrary.widget.MeasureListView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 新版本的读书计划首页fragment
 */
public class ReadPlanHomeFragmentV3 extends BaseFragment  implements View.OnClickListener {


    /**
     * Stored only when the root view is first inflated.
     */
    private LayoutInflater inflater;

    private ImageView levelIcon;
    private CircleImageView headerView;
    private RelativeLayout headLayout;
    private TextView nameView;
    private TextView detailView;
    private RelativeLayout babyLayout;
    private MeasureListView homeListView;


    /**
     * Null when UserManager has no current student; loadHomePage then sends nothing and the
     * name-tap handler uses 0 as the starting id.
     */
    public StudentVo student;

    private Button achievementButton;

    private Button rankingButton;

    private Button testButton;

    private TextView testTipsView;

    private HomeAdapter homeAdapter;

    private String testTipsText;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Reuse the cached root view, detaching it from any previous parent
        if (rootView == null) {
            this.inflater = inflater;
            rootView = inflater.inflate(LayoutResIds.fragment_readplan_home_v3, null);
            bindViews(rootView);
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
        }

        // Runs on reuse too, so a cached view is redrawn with whichever student is current.
        refreshStudentInfo();


        return rootView;
    }


    /**
     * The fragment is the click listener for the three buttons, the name and the test-tips text,
     * and onClick tells them apart by id.
     */
    private void bindViews(View view) {

        //基本信息
        levelIcon = (ImageView) view.findViewById(IdResIds.img_level);
        headerView = (CircleImageView) view.findViewById(IdResIds.iv_header);
        headLayout = (RelativeLayout) view.findViewById(IdResIds.layout_head);
        nameView = (TextView) view.findViewById(IdResIds.tv_name);
        detailView = (TextView) view.findViewById(IdResIds.tv_detail);

        babyLayout = (RelativeLayout) view.findViewById(IdResIds.layout_baby);

        homeListView = (MeasureListView) view.findViewById(IdResIds.lv_home);

        achievementButton = (Button) view.findViewById(IdResIds.btn_home_achievement);
        achievementButton.setOnClickListener(this);

        rankingButton = (Button) view.findViewById(IdResIds.btn_home_ranking);
        rankingButton.setOnClickListener(this);

        testButton = (Button) view.findViewById(IdResIds.btn_home_test);
        testButton.setOnClickListener(this);

        nameView.setOnClickListener(this);

        testTipsView = (TextView) view.findViewById(IdResIds.readTestTipsTxtId);
        testTipsView.setOnClickListener(this);


        // Attached empty; items arrive only from a successful loadHomePage response.
        homeAdapter = new HomeAdapter(getActivity());
        homeListView.setAdapter(homeAdapter);

    }


    /**
     * A failed or unsuccessful response leaves the current items in place; a successful one
     * replaces them all.
     */
    private void loadHomePage()
    {
        if(student != null) {
            CommonAppModel.homePage(student.getId(),  new HttpResultListener<HomePageResponseVo>() {
                @Override
                public void onFailed(Exception exception, String strMsg) {

                }

                @Override
                public void onSuccess(HomePageResponseVo responseVo) {
                    if (responseVo.isSuccess()) {
                        homeAdapter.setItems(responseVo.getHomeVoArr());
                    }
                }
            });
        }
    }


    /**
     * With no current student the header keeps whatever it showed before and no request is made.
     */
    public void refreshStudentInfo()
    {
        student = UserManager.getInstance().getCurrentStudent();
        if(student != null) {
            nameView.setText(student.name);

            detailView.setText(student.starName);
            UiUtil.loadCoverImage(headerView, student.getHeadUrl());
            // The moon icon stands in while the level image loads.
            UiUtil.loadCoverImageWithPlaceholder(levelIcon, student.starFileUrl, DrawableResIds.home_icon_moon);
            loadHomePage();
        }

    }


    /**
     * The page name is the class's simple name.
     */
    @Override
    protected String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Reloads the home items each time the fragment starts, using the student last read by
        // refreshStudentInfo.
        loadHomePage();
    }

    @Override
    public void onClick(View view) {

        if(view.getId() == IdResIds.btn_home_achievement)
        {
            HtmlPageLauncher.openAchievementPage(getActivity());

        }
        else if(view.getId() == IdResIds.btn_home_ranking)
        {
            HtmlPageLauncher.openRankingPage(getActivity());

        }
        else if(view.getId() == IdResIds.btn_home_test)
        {
            HtmlPageLauncher.openReadTestPage(getActivity());

        }
        else if(view.getId() == IdResIds.tv_name)
        {
            // Captured before the dialog opens so onDismiss can tell whether the choice changed;
            // e.g. starting on id 12 and picking 15 makes refreshStudentInfo set student to 15,
            // and onDismiss then sees 15 != 12.
            final long initialStudentId = student != null ? student.getId().longValue() : 0L;

            StudentChooseDialog chooseDialog = new StudentChooseDialog(getActivity());
            chooseDialog.setOnStudentSelectedListener(new StudentChooseDialog.OnStudentSelectedListener() {
                @Override
                public void onStudentSelected(StudentVo student, int position) {
                    // The callback's own student parameter shadows the field and is not used;
                    // refreshStudentInfo re-reads the current student, which is what onDismiss
                    // later compares.
                    refreshStudentInfo();
                }
            });
            // When another student was chosen, let the hosting activity reload
            chooseDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (student != null && student.getId().intValue() != initialStudentId) {
                        FragmentActivity activity = getActivity();
                        // The loading flag is set only when the host is a
                        // BaseWorkFragmentActivity; a detached fragment gets null here and does
                        // nothing.
                        if (activity != null && activity instanceof BaseWorkFragmentActivity) {
                            ((BaseWorkFragmentActivity) activity).setLoading(true);
                        }
                    }
                }
            });
            chooseDialog.show();
        } else if (view.getId() == IdResIds.readTestTipsTxtId) {
            // The tip is opened as a web page only when testTipsText is non-empty.
            if (!TextUtils.isEmpty(testTipsText)) {
                HtmlPageLauncher.openWebPage(getActivity(), testTipsText, true);
            }
        }
    }
}
