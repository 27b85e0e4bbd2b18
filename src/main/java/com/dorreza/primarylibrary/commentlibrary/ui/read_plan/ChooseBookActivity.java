/*
 * Lets the user pick books for a reading plan from two pages, a collection page and a search page,
 * whose choices live in the shared ReadPlanSelection. A radio group and the ViewPager mirror each
 * other, so tapping a tab moves the pager and swiping checks the matching tab. Each selection
 * change, and each resume, makes every page reload its data and updates the count label. In TYPE 0
 * the confirm button submits the selected books and the selection is cleared on destroy; in any
 * other type confirm just closes and the selection is kept.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.read_plan;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReadPlanResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.read_plan.adapter.LibStatusBookAdapter;
import com.dorreza.primarylibrary.commentlibrary.ui.read_plan.fragment.CollectionFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.read_plan.fragment.RPSearchFragment;
import com.dorreza.primarylibrary.commentlibrary.util.StatusBarHelper;
import com.dorreza.primarylibrary.commentlibrary.util.TitleBar2;
import com.dorreza.primarylibrary.commentlibrary.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class ChooseBookActivity extends BaseActivity implements View.OnClickListener, LibStatusBookAdapter.OnLibSelectionListener {

    private TitleBar2 titleBar;
    private Button sureButton;
    private LinearLayout sureLayout;
    private TextView numText;
    private RadioGroup orderGroup;

    private ViewPager viewPager;
    FragmentPagerAdapter pagerAdapter;

    private List<BaseFragment> fragments = new ArrayList<>();

    /**
     * Read from the "TYPE" extra, defaulting to 0; 0 is the mode that submits the plan and clears
     * the selection on destroy.
     */
    private int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The translucent status flag and the white status bar mode are applied before
        // super.onCreate and setContentView.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        StatusBarHelper.setStatusBarMode(this, Color.WHITE, true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_book);
        type = getIntent().getIntExtra("TYPE", 0);
        // The pager is built first because initViews' tab listener and its final setChecked call
        // both move viewPager.
        initPager();
        initViews();
    }

    private void initViews() {
        sureLayout = findViewById(R.id.layout_sure);
        numText = findViewById(R.id.rp_choose_num);
        sureButton = findViewById(R.id.rp_btn_sure);
        sureButton.setOnClickListener(this);

        titleBar = new TitleBar2(this);
        titleBar.setTitle("阅读范围");
        orderGroup = findViewById(R.id.rg_orders);
        orderGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_order) {
                    // Tab to page; the page change listener then checks the same tab, which is
                    // already checked, so the two listeners do not loop.
                    viewPager.setCurrentItem(0);
                } else if (checkedId == R.id.rb_ordered) {
                    viewPager.setCurrentItem(1);
                }
            }
        });
        ((RadioButton)orderGroup.getChildAt(0)).setChecked(true);
    }

    private void initPager() {

        viewPager = findViewById(R.id.vp_orders);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                ((RadioButton)orderGroup.getChildAt(i)).setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        CollectionFragment f1 = new CollectionFragment();
        RPSearchFragment f2 = new RPSearchFragment();

        fragments.add(f1);
        fragments.add(f2);

        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void onSelectionChanged() {
        // Every page reloads from the shared selection, so a choice made on one page shows on the
        // other.
        for (BaseFragment f : fragments) {
            f.onInitData();
        }
        // The label shows the shared selection count followed by a fixed unit suffix.
        numText.setText(ReadPlanSelection.getSelectedCount() + "本");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rp_btn_sure) {
            // Only TYPE 0 submits; it needs at least one selected book, and the screen closes only
            // when the response is successful.
            if (type == 0) {
                if (ReadPlanSelection.getSelectedCount() > 0) {
                    CommonAppModel.addToPlan(this, ReadPlanSelection.getSelectedBooks(), new HttpResultListener<ReadPlanResponseVo>() {
                        @Override
                        public void onSuccess(ReadPlanResponseVo response) {
                            if (response.isSuccess()) {
                                ToastHelper.showCenterToast("提交成功");
                                finish();
                            }
                        }

                        @Override
                        public void onFailed(Exception exception, String errMsg) {
                            ToastHelper.showCenterToast("提交失败");
                        }
                    });
                } else {
                    ToastHelper.showCenterToast("请选择后再提交");
                }
            } else {
                finish();
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (type == 0) {
            // Other types leave the selection intact for the caller.
            ReadPlanSelection.clear2();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on resume picks up selection changes made while this screen was hidden.
        onSelectionChanged();
    }

}
