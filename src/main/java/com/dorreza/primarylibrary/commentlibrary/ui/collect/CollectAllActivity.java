/*
 * Hosts the user's collections as swipeable tabs. A ViewPager, filled by an inner
 * FragmentPagerAdapter, is bound to a TabLayout so that each added fragment gets a tab titled from
 * the adapter. A back button closes the screen. Audio played through the shared AudioPlayer
 * singleton is released whenever another page is selected and whenever the activity pauses, so
 * sound started in one tab stops when the user leaves it.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.collect;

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
import android.widget.ImageView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.audio.AudioPlayer;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.util.StatusBarHelper;
import com.dorreza.primarylibrary.commentlibrary.util.UserManager;

import java.util.ArrayList;
import java.util.List;

public class CollectAllActivity extends BaseFragmentActivity implements View.OnClickListener {


    private TabLayout tabLayout;
    private ViewPager viewPager;
    private CollectPagerAdapter pagerAdapter;

    private ImageView backButton;

    /**
     * Tab order follows the order of the addFragment calls. With user type 0 the positions are 0
     * books, 1 book lists and 2 posts. For any other type there are only two tabs, and posts sits
     * at position 1.
     */
    private void setupViewPager(ViewPager viewPager) {

        pagerAdapter = new CollectPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(MyCollectFragment.newInstance(), "图书");

        UserManager userManager = UserManager.getInstance();
        // 仅该用户类型显示书单页
        if (userManager.getUserType() == 0) {
            pagerAdapter.addFragment(MyBookListCollectFragment.newInstance(), "书单");
        }

        pagerAdapter.addFragment(MyPostingCollectFragment.newInstance(), "帖子");

        viewPager.setAdapter(pagerAdapter);
    }


    /**
     * setupViewPager runs before setupWithViewPager so the TabLayout finds an adapter whose page
     * titles it can build its tabs from.
     */
    private void initViews(){

        backButton = (ImageView) findViewById(Res.IdResIds.backBtnId);

        backButton.setOnClickListener(this);


        tabLayout = (TabLayout) findViewById(Res.IdResIds.tabs);

        viewPager = (ViewPager) findViewById(Res.IdResIds.vp_comments);
        setupViewPager(viewPager);

        tabLayout.setupWithViewPager(viewPager);



        // Only page selection matters here; the scroll callbacks are deliberately left empty.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position)
            {
                // 切换页面重置音频播放器
                AudioPlayer.getInstance().release();
            }
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    @Override
    protected String getPageName() {
        return this.getClass().getSimpleName();
    }

    /**
     * Only the back button is registered with this listener, and tapping it closes the activity.
     */
    @Override
    public void onClick(View view){

        if (view.getId() == Res.IdResIds.backBtnId) {
           finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // FLAG_TRANSLUCENT_STATUS exists from KitKat on, so older versions skip it. The status bar
        // mode is applied before super.onCreate and before the content view is inflated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        StatusBarHelper.setStatusBarMode(this, Color.WHITE, true);
        super.onCreate(savedInstanceState);

        setContentView(Res.LayoutResIds.activity_collect_all);

        initViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 释放声音播放器
        AudioPlayer.getInstance().release();
    }


    /**
     * Keeps two parallel lists, fragments and titles. addFragment fills both together, so index i
     * in each describes the same tab. getCount follows the fragment list.
     */
    private class CollectPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();
        public CollectPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
        public void addFragment(Fragment fragment, String title) {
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
