/*
 * Shows borrow records as two tabs in a ViewPager linked to a TabLayout, with OrderFragment first
 * and OrderedFragment second. The title bar's right-hand button opens the borrowing-rules page
 * through HtmlPageLauncher. TabPagerAdapter holds both fragment instances and their titles, and
 * the order of the addTab calls fixes each tab's position.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.book;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.book.fragment.OrderFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.book.fragment.OrderedFragment;
import com.dorreza.primarylibrary.commentlibrary.util.HtmlPageLauncher;
import com.dorreza.primarylibrary.commentlibrary.util.StatusBarHelper;
import com.dorreza.primarylibrary.commentlibrary.util.TitleBar2;

import java.util.ArrayList;
import java.util.List;

public class LendRecordActivity extends BaseFragmentActivity {

    @Override
    protected String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Status-bar flags and the white status-bar mode are applied before super.onCreate and
        // setContentView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        StatusBarHelper.setStatusBarMode(this, Color.WHITE, true);//颜色为白底的
        super.onCreate(savedInstanceState);
        setContentView(Res.LayoutResIds.activity_lendrecord);

        initViews();
    }

    private void initViews() {
        // The title bar is set up after setContentView has run.
        TitleBar2 titlBar = new TitleBar2(this);
        titlBar.setRightButtonText("规则", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HtmlPageLauncher.openLendRulePage(LendRecordActivity.this);
            }
        });
        titlBar.setTitle("借书");

        viewPager = (ViewPager) findViewById(Res.IdResIds.vp_orders);
        tabLayout = (TabLayout) findViewById(Res.IdResIds.tabs);
        setupViewPager(viewPager);
        // The tabs are linked after the adapter is set, so TabLayout builds one tab per page and
        // takes each label from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void setupViewPager(ViewPager viewPager) {
        adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.addTab(OrderFragment.newInstance(), "在借");
        adapter.addTab(OrderedFragment.newInstance(), "已还");
        viewPager.setAdapter(adapter);
    }

    private TabLayout tabLayout;
    private ViewPager viewPager;

    private TabPagerAdapter adapter;

    /**
     * Keeps fragments and titles in two parallel lists, and addTab always appends to both so an
     * index matches in each.
     */
    static class TabPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance stored by addTab, so each page is created once in
            // setupViewPager and not inside this method.
            return fragments.get(position);
        }

        /**
         * The tabs are added before the adapter is given to the ViewPager, so getCount already
         * reports both pages when the pager first asks.
         */
        public void addTab(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
