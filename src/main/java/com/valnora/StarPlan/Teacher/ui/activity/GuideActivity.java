/*
 * Shows a first-run guide of three full-screen images that the user swipes through, with a close
 * button that appears only on the last page. The static helpers read and clear a flag in the
 * "my_pref" shared preferences, so callers can check it before starting the activity. onCreate
 * clears that flag straight away, builds one inflated page view per image, and hands the list to
 * an inner PagerAdapter. The activity also listens to page scrolls to toggle the close button.
 */
package com.valnora.StarPlan.Teacher.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.valnora.StarPlan.Teacher.R;

import java.util.ArrayList;
import java.util.Iterator;

public class GuideActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener{

    private ViewPager viewPager;
    private ArrayList<View> pageViews;
    private Button closeButton;

    /**
     * Defaults to true when the key has never been written, so a fresh install shows the guide.
     */
    public static boolean shouldShowGuide(Context context) {
        return context.getSharedPreferences("my_pref", Context.MODE_PRIVATE).getBoolean("app_guide_activity", true);
    }

    public static void markGuideShown(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("my_pref", Context.MODE_PRIVATE).edit();

        editor.putBoolean("app_guide_activity", false);
        // commit() writes synchronously, so the flag is persisted before the guide is drawn.
        editor.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        this.viewPager = ((ViewPager) findViewById(R.id.guidePages));
        this.closeButton = ((Button) findViewById(R.id.btn_close_guide));
        // The flag is cleared on open, not on close, so leaving the guide early still stops it
        // from showing again.
        markGuideShown(this);
        // The order of these drawable ids sets the page order; adding an id here adds a page and
        // moves the close button to the new last page.
        ArrayList localArrayList = new ArrayList();
        localArrayList.add(Integer.valueOf(R.drawable.app_guide_1));
        localArrayList.add(Integer.valueOf(R.drawable.app_guide_2));
        localArrayList.add(Integer.valueOf(R.drawable.app_guide_3));
        LayoutInflater localLayoutInflater = getLayoutInflater();
        this.pageViews = new ArrayList();
        Iterator localIterator = localArrayList.iterator();
        while (localIterator.hasNext()) {
            Integer localInteger = (Integer) localIterator.next();
            // Inflated with no parent, so each page is a separate view that the pager can attach
            // and detach.
            View localView = localLayoutInflater.inflate(R.layout.activity_guide_page, null);
            ((ImageView) localView.findViewById(R.id.guide_page_imageView)).setImageResource(localInteger.intValue());
            this.pageViews.add(localView);
        }
        this.viewPager.setAdapter(new GuidePagerAdapter());
        this.viewPager.setOnPageChangeListener(this);
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramAnonymousView) {
                GuideActivity.this.finish();
            }
        });
    }

    class GuidePagerAdapter
            extends PagerAdapter {
        GuidePagerAdapter() {
        }

        /**
         * Only detaches the view from the pager; it stays in pageViews, so instantiateItem can
         * attach the same instance again.
         */
        public void destroyItem(View paramView, int paramInt, Object paramObject) {
            ((ViewPager) paramView).removeView((View) GuideActivity.this.pageViews.get(paramInt));
        }

        public int getCount() {
            return GuideActivity.this.pageViews.size();
        }

        public Object instantiateItem(View paramView, int paramInt) {
            ((ViewPager) paramView).addView((View) GuideActivity.this.pageViews.get(paramInt));
            return GuideActivity.this.pageViews.get(paramInt);
        }

        /**
         * Identity comparison works because instantiateItem returns the page view itself as the
         * key object.
         */
        public boolean isViewFromObject(View paramView, Object paramObject) {
            return paramView == paramObject;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the leftmost visible page. With three pages the button shows at position 2
        // and hides again as soon as a drag back toward page 1 begins.
        if (position == this.pageViews.size() - 1) {

            this.closeButton.setVisibility(View.VISIBLE);

        } else {

            this.closeButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
