/*
 * A fragment that shows an endless, auto-advancing image carousel with a description line and one
 * indicator dot per item, using a ViewPager with only three pages. Pages 0, 1 and 2 hold the
 * previous, current and next images. After each swipe or automatic step, updatePage reloads those
 * three around a virtual index and jumps silently back to page 1, which makes the loop look
 * unbounded. setItems can arrive before the views exist; the data is then applied in onResume.
 * Touching the pager pauses auto-scroll and lifting the finger restarts it.
 */
package com.dorreza.primarylibrary.commentlibrary.widget;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.util.UiUtil;

import java.util.ArrayList;

/**
 * 控件滚动条 fragment
 */

public class AdverPager extends Fragment {


    private ViewPager viewPager;// 广告板
    private TextView descriptionView; // 最下那个文字
    private LinearLayout pointGroup;// 指示点
    private ArrayList<ImageView> imageViews;
    private int itemCount; // 个数
    protected int currentIndex; // 当前图片位置
    /**
     * Position in items of the image on the middle page; clicks report this value.
     */
    private int realIndex;


    /**
     * Set in onActivityCreated; until then setItems only stores data because the views are not
     * bound yet.
     */
    private boolean pagerReady = false;
    /**
     * 自动滚动的间隔，单位MS
     */
    public static int scrollIntervalMs = 3000;

    private ArrayList<AdverItem> items = new ArrayList<AdverItem>();

    public AdverPager() {
        super();
    }


    /**
     * 初始化显示
     */
    private void initViews() {
        viewPager = (ViewPager) getView().findViewById(Res.IdResIds.viewpager);
        pointGroup = (LinearLayout) getView().findViewById(Res.IdResIds.point_group);
        descriptionView = (TextView) getView().findViewById(Res.IdResIds.image_desc);

        descriptionView.setVisibility(View.GONE);
        imageViews = new ArrayList<ImageView>();
        // Three reusable ImageViews back the three pages, whatever the number of items.
        for (int i = 0; i < 3; i++) {
            ImageView imageView = new ImageView(getActivity());
            imageView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports realIndex rather than the page position, so the callback gets the
                    // item's index in the list passed to setItems.
                    if (listener != null)
                        if (items.size() > 0)
                            listener.onAdverClick(realIndex);

                }
            });
            imageViews.add(imageView);
        }
        //为轮播图片填充数据
        viewPager.setAdapter(new AdPagerAdapter());

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                // 重新加载数据
                switch (index) {
                    case 0:
                        virtualIndex--;
                        break;
                    case 2:
                        virtualIndex++;
                        break;
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                // The images are rebuilt once the pager rests on an edge page, at position 2 or at
                // position 0 with zero offset, so the new current image moves to page 1.
                if (arg0 == 1 && arg1 == 1) {
                    updatePage();
                }
                if (arg0 == 0 && arg1 == 0) {
                    updatePage();
                }
                if (arg0 == 2) {
                    updatePage();
                }
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        //停止轮播事件
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // 停止滚动
                        stopAutoScroll();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        stopAutoScroll();
                        break;
                    case MotionEvent.ACTION_UP:
                        // 开始滚动
                        startAutoScroll();
                        break;
                    default:
                        startAutoScroll();
                }
                // Returning false lets the ViewPager still handle the touch and swipe. Any other
                // action, such as cancel, restarts auto-scroll just as a lift does.
                return false;
            }
        });
    }

    /**
     * 自定义轮播adapter
     */
    private class AdPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // The count is fixed at three; the endless effect comes from reloading the images, not
            // from a large count.
            return 3;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(imageViews.get(position));
            // The view itself is the page key, which is why isViewFromObject compares by identity.
            return imageViews.get(position);
        }
    }

    //自动滚动相关
    private Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each tick moves to page 2, which triggers updatePage through onPageScrolled, and
            // queues the next tick. Clearing autoScrolling ends the chain at the next tick without
            // removing it.
            if (viewPager != null && autoScrolling) {
                viewPager.setCurrentItem(2);
                scrollHandler.sendEmptyMessageDelayed(0, scrollIntervalMs);
            }
            super.handleMessage(msg);
        }
    };

    private boolean autoScrolling = false;

    /**
     * 开始自动滚动
     */
    private void startAutoScroll() {
        // With no items there is nothing to scroll, so the flag stays false.
        if (itemCount == 0) {
            return;
        }
        autoScrolling = true;
        // Removing pending ticks first keeps a single chain, so restarting on every touch-up does
        // not speed up scrolling.
        scrollHandler.removeMessages(0);
        scrollHandler.sendEmptyMessageDelayed(0, scrollIntervalMs);
    }

    /**
     * 停止自动滚动
     */
    private void stopAutoScroll() {
        autoScrolling = false;
    }


    private int virtualIndex = 0;

    /**
     * 更新现在的轮播图
     */
    private void updatePage() {
        if (itemCount == 0) {
            return;
        }

        //虚拟位置为 -1 时切换成最后一张
        realIndex = virtualIndex % itemCount;
        if (virtualIndex == -1) {
            virtualIndex = itemCount - 1;
            realIndex = virtualIndex;
        }
        // A single item fills all three pages with the same image, so a swipe either way still
        // lands on it.
        if (itemCount == 1) { // 只有一个的时候来个头像回环
            UiUtil.loadCoverImage(imageViews.get(0), items.get(0).imageUrl);
            UiUtil.loadCoverImage(imageViews.get(1), items.get(0).imageUrl);
            UiUtil.loadCoverImage(imageViews.get(2), items.get(0).imageUrl);

        } else if (realIndex == 0) {
            // At the first item, the previous page wraps to the last item; with 4 items the pages
            // show items 3, 0 and 1.
            UiUtil.loadCoverImage(imageViews.get(0), items.get(itemCount - 1).imageUrl);
            UiUtil.loadCoverImage(imageViews.get(1), items.get(realIndex).imageUrl);
            UiUtil.loadCoverImage(imageViews.get(2), items.get(realIndex + 1).imageUrl);
        } else if (realIndex == itemCount - 1) {

            // At the last item, the next page wraps to the first; with 4 items the pages show
            // items 2, 3 and 0.
            UiUtil.loadCoverImage(imageViews.get(0), items.get(realIndex - 1).imageUrl);
            UiUtil.loadCoverImage(imageViews.get(1), items.get(realIndex).imageUrl);
            UiUtil.loadCoverImage(imageViews.get(2), items.get(0).imageUrl);
        } else {

            UiUtil.loadCoverImage(imageViews.get(0), items.get(realIndex - 1).imageUrl);
            UiUtil.loadCoverImage(imageViews.get(1), items.get(realIndex).imageUrl);
            UiUtil.loadCoverImage(imageViews.get(2), items.get(realIndex + 1).imageUrl);
        }
        // 设置描述内容
        descriptionView.setText(items.get(realIndex).description);

        //设置小白点
        for (int i = 0; i < pointGroup.getChildCount(); i++) {
            pointGroup.getChildAt(i).setEnabled(false);
        }
        // Dots are indexed like items, so they must already exist from buildIndicators, which
        // setItems and onResume both call first.
        pointGroup.getChildAt(realIndex).setEnabled(true);
        currentIndex = realIndex;
        // Jumps to the middle page without animation, so the next swipe in either direction has a
        // page to move to.
        viewPager.setCurrentItem(1,false);
    }

    /**
     * 初始横条
     */
    public void buildIndicators() {
        if (itemCount == 0) {
            return;
        }
        // 默认第一个位置
        descriptionView.setVisibility(View.VISIBLE);
        descriptionView.setText(items.get(0).description);

        // Old dots are removed first, so rebuilding on each onResume never duplicates them.
        pointGroup.removeAllViews();
        // 设点点
        for (int i = 0; i < itemCount; i++) {
            ImageView position = new ImageView(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The margin is in pixels, not density-independent units.
            params.rightMargin = 20;
            position.setLayoutParams(params);
            position.setImageResource(Res.DrawableResIds.point_bg);
            // The enabled flag marks the current dot; updatePage moves it as the pages change.
            if (i == 0) {
                position.setEnabled(true);
            } else {
                position.setEnabled(false);
            }
            pointGroup.addView(position);
        }


    }


    OnAdverClickListener listener;

    public void setOnAdverClickListener( OnAdverClickListener listener){
       this.listener = listener;
    }

    public interface OnAdverClickListener{
        void onAdverClick(int pos);

    }

    public void setItems(ArrayList<AdverItem> list) {
        items.clear();
        items.addAll(list);
        itemCount = list.size();
        // Before onActivityCreated the views are null, so only the data is kept and onResume
        // applies it.
        if (pagerReady) {
            buildIndicators();
            updatePage();
            startAutoScroll();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.v("AdverPager", "onActivityCreated");
        initViews();
        pagerReady = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(Res.LayoutResIds.adverfragment, container, false);
    }

    @Override
    public void onDestroyView() {
        // Only clears the flag; a pending tick then does nothing because handleMessage checks
        // autoScrolling.
        autoScrolling = false;
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopAutoScroll();

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.v("AdverPager", "onResume");
        // Rebuilds the dots and pages from the stored items on every resume, and restarts the
        // auto-scroll that onPause stopped.
        if (items.size() > 0) {
            buildIndicators();
            updatePage();
            startAutoScroll();
        }
    }

    /**
     * 广告 item
     */
    public static class AdverItem {
        public String imageUrl = "";
        public String description = "";
    }


}
