/*
 * Shows one student's profile header above two tabs, study record and reading plan. The
 * StudentListVo comes from the Intent extra keyed "StudentDetailtActivity". onCreate adjusts the
 * title bar and status bar before calling initViews. initViews fills the header views from the
 * student, then gives the student id to both fragments before they go into the pager. The
 * FragmentPagerAdapter serves pages from the fragments list and their titles from tabTitles by the
 * same index. TabLayout builds its tabs from those titles.
 */
package com.valnora.StarPlan.Teacher.ui.activity.work;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorreza.primarylibrary.commentlibrary.commentbean.StudentListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.CertificateStatusEnum;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.util.TitleBar2;
import com.dorreza.primarylibrary.commentlibrary.util.UiUtil;
import com.dorreza.primarylibrary.commentlibrary.util.StatusBarHelper2;
import com.valnora.StarPlan.Teacher.ui.activity.work.fragment.SDReadPlanFragment;
import com.valnora.StarPlan.Teacher.ui.activity.work.fragment.SDStudyRecordFragment;
import com.valnora.StarPlan.Teacher.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class StudentDetailtActivity extends BaseFragmentActivity {

    SDStudyRecordFragment studyRecordFragment;
    SDReadPlanFragment readPlanFragment;
    FragmentPagerAdapter pagerAdapter;
    private FrameLayout titleBar;
    private FrameLayout headLayout;
    private ImageView certifiedIcon;
    private CircleImageView avatar;
    private TextView nameView;
    private TextView classView;
    private TextView readNumView;
    private TextView readDayView;
    private TextView scoreView;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    private StudentListVo student;
    /**
     * The order must match tabTitles: index 0 is the study record and index 1 is the reading plan.
     * getPageTitle indexes tabTitles by position, so adding a fragment without a matching title
     * would throw ArrayIndexOutOfBoundsException.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private String[] tabTitles = new String[]{
      "学习记录","阅读计划"
    };



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_detail);

        // This extra must be present, because initViews dereferences student throughout.
        student = (StudentListVo)this.getIntent().getSerializableExtra("StudentDetailtActivity");

        StatusBarHelper2.adjustTitleBar(this,findViewById(R.id.title_bar));

        UiUtil.setTranslucentStatusBar(this);
        initViews();

    }

    private void initViews(){
        TitleBar2 titleBarHelper=new TitleBar2(this);
        // The title bar keeps its navigation but shows no text on a transparent background.
        titleBarHelper.setTitle("");
        titleBarHelper.setBarBackground(R.color.transparent);

        avatar = (CircleImageView)findViewById(R.id.iv_header);
        certifiedIcon = (ImageView)findViewById(R.id.img_certified);
        headLayout = (FrameLayout)findViewById(R.id.layout_head);
        nameView = (TextView)findViewById(R.id.tv_name);
        classView = (TextView)findViewById(R.id.tv_class);
        readNumView = (TextView)findViewById(R.id.rp_readnum2_txt);
        readDayView = (TextView)findViewById(R.id.rp_readday2_txt);
        scoreView = (TextView)findViewById(R.id.rp_score_txt);
        titleBar = (FrameLayout)findViewById(R.id.title_bar);
        tabLayout = (TabLayout)findViewById(R.id.tablayout);
        viewPager = (ViewPager)findViewById(R.id.viewpage);


        UiUtil.loadCoverImage(avatar,student.getHeadUrl());
        nameView.setText(student.getName());
        classView.setText(student.classesName);
        // Only the HAS_CERTIFICATE code shows the badge. Any other status value hides it.
        if (student.getCertificateStatus() == CertificateStatusEnum.HAS_CERTIFICATE.getNo().intValue())
            certifiedIcon.setVisibility(View.VISIBLE);
        else
            certifiedIcon.setVisibility(View.GONE);



        // The view ids and the student fields do not line up by name: rp_readnum2_txt shows
        // readLevel, rp_readday2_txt shows the borrow count, and rp_score_txt shows
        // totalWordCount.
        readNumView.setText(student.readLevel);
        // The borrow count is converted to a String by concatenation, because passing a number to
        // setText would select the resource-id overload.
        readDayView.setText("" + student.getBorrowNo());
        scoreView.setText(student.totalWordCount);


        studyRecordFragment =new SDStudyRecordFragment();
        readPlanFragment =new SDReadPlanFragment();
        // studentId is set before the fragments reach the pager, so it is already in place when
        // they are created and attached.
        studyRecordFragment.studentId = student.getId();
        readPlanFragment.studentId = student.getId();
        fragments.add(studyRecordFragment);
        fragments.add(readPlanFragment);
        pagerAdapter =new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }
        };

        // The adapter must be set before setupWithViewPager, which reads getCount and getPageTitle
        // to build the tabs.
        viewPager.setAdapter(pagerAdapter);

        tabLayout.setupWithViewPager(viewPager);

    }


}
