/*
 * Presents two tabs of comment lists, replies received and the user's own comments, in a ViewPager
 * bound to a TabLayout. It also listens on RxBus for ProgressInfo events. When the visible tab is
 * the own-comments fragment, it forwards the event's position and id to that fragment so one row
 * can be updated. The subscription is taken in onCreate and released in onDestroy, both keyed by
 * this activity.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.comment;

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
import com.dorreza.primarylibrary.commentlibrary.bus.ProgressInfo;
import com.dorreza.primarylibrary.commentlibrary.bus.RxBus;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.fragment.MyCommentsFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.fragment.ReceiverReplysFragment;
import com.dorreza.primarylibrary.commentlibrary.util.StatusBarHelper;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表
 */
public class CommentListActivity extends BaseFragmentActivity implements View.OnClickListener {
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private CommentPagerAdapter pagerAdapter;
    private ImageView backButton;

    /**
     * Tab order follows the addFragment calls: position 0 is ReceiverReplysFragment and position 1
     * is MyCommentsFragment. getCurrentFragment relies on this order matching the pager's.
     */
    private void setupViewPager(ViewPager viewPager) {
        pagerAdapter = new CommentPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(ReceiverReplysFragment.newInstance(),"回复我的");
        pagerAdapter.addFragment(MyCommentsFragment.newInstance(),"我评论的");
        viewPager.setAdapter(pagerAdapter);
    }
    private void initViews(){
        backButton = (ImageView) findViewById(Res.IdResIds.backBtnId);
        backButton.setOnClickListener(this);
        tabLayout = (TabLayout) findViewById(Res.IdResIds.tabs);
        viewPager = (ViewPager) findViewById(Res.IdResIds.vp_comments);
        setupViewPager(viewPager);
        // Tabs are built from the adapter's page titles, so the adapter must be set on the pager
        // before this call.
        tabLayout.setupWithViewPager(viewPager);
    }
    @Override
    protected String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == Res.IdResIds.backBtnId){
            finish();
        }
    }
    /**
     * Keeps fragments and titles in two parallel lists. addFragment appends to both, so index i of
     * each refers to the same page.
     */
    static class CommentPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public CommentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        public void addFragment(Fragment fragment,String title){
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
    private void registerEventBus(){
        // Events go to the current tab only; if the replies tab is showing, the update is dropped.
        // Errors from the stream are ignored by the empty consumer.
        Disposable subscription = RxBus.getInstance().subscribe(ProgressInfo.class, new Consumer<ProgressInfo>() {
            @Override
            public void accept(ProgressInfo progressInfo) {
                int position = progressInfo.getPosition();
                long commentId = progressInfo.getId();
                Fragment c = getCurrentFragment();
                if(c!=null && c instanceof MyCommentsFragment) {
                    ((MyCommentsFragment)c).updateItem(position, commentId);
                }
            }

        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
            }
        });
        // Stored under this activity as the key so that unsubscribe(this) in onDestroy can release
        // it.
        RxBus.getInstance().addSubscription(this, subscription);
    }
    private void unregisterEventBus(){
        RxBus.getInstance().unsubscribe(this);
    }
    /**
     * Reads the adapter's own list at the pager's current index rather than asking the
     * FragmentManager, so it returns the instance created in setupViewPager.
     */
    private Fragment getCurrentFragment(){
        int i = viewPager.getCurrentItem();
        return pagerAdapter.fragments.get(i);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window flags and status-bar mode are applied before super.onCreate and setContentView.
        // On KitKat and later the status bar is made translucent, and it is then set to white in
        // the mode selected by true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        StatusBarHelper.setStatusBarMode(this, Color.WHITE, true);

        super.onCreate(savedInstanceState);
        setContentView(Res.LayoutResIds.activity_commentlist);
        registerEventBus();
        initViews();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }
}
