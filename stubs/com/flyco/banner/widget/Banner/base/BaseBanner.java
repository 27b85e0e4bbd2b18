// A small stand-in for the library com.flyco.banner:FlycoBanner_Lib (BaseBanner; not served by any
// registry), written from its callers: a pager of pages that the subclass builds for each entry
// of its source list (onCreateItemView), an indicator it builds (onCreateIndicator) and updates
// (setCurrentIndicator), page taps reported to an OnItemClickL, and paging every few seconds
// while auto scroll is on.
package com.flyco.banner.widget.Banner.base;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBanner<E, T extends BaseBanner<E, T>> extends RelativeLayout {

    public interface OnItemClickL {
        void onItemClick(int position);
    }

    protected Context mContext;
    protected List<E> mDatas = new ArrayList<>();
    protected ViewPager mViewPager;
    private View indicator;
    private OnItemClickL onItemClickL;
    private boolean autoScroll = true;
    private boolean barShowWhenLast = true;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (mDatas.size() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mDatas.size());
                postDelayed(this, 5000);
            }
        }
    };

    public BaseBanner(Context context) {
        this(context, null);
    }

    public BaseBanner(Context context, AttributeSet attrs) {
        // The XML attributes go only to RelativeLayout here, whereas FlycoBanner's BaseBanner also
        // reads its own banner attributes, such as delay and auto scroll, from them.
        super(context, attrs);
        mContext = context;
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setCurrentIndicator(position);
                if (indicator != null) {
                    indicator.setVisibility(!barShowWhenLast && position == mDatas.size() - 1 ? GONE : VISIBLE);
                }
            }
        });
    }

    public abstract View onCreateItemView(int position);

    public abstract View onCreateIndicator();

    public abstract void setCurrentIndicator(int position);

    @SuppressWarnings("unchecked")
    public T setSource(List<E> list) {
        mDatas = list == null ? new ArrayList<E>() : list;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setAutoScrollEnable(boolean enable) {
        autoScroll = enable;
        return (T) this;
    }

    /** Whether the indicator bar still shows on the last page. */
    @SuppressWarnings("unchecked")
    public T setBarShowWhenLast(boolean show) {
        barShowWhenLast = show;
        return (T) this;
    }

    public void setOnItemClickL(OnItemClickL l) {
        onItemClickL = l;
    }

    /** Builds the pages and the indicator for the current source and starts paging. */
    public void startScroll() {
        removeCallbacks(next);
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mDatas.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                View page = onCreateItemView(position);
                page.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickL != null) {
                            onItemClickL.onItemClick(position);
                        }
                    }
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        if (indicator != null) {
            removeView(indicator);
        }
        indicator = onCreateIndicator();
        if (indicator != null) {
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(ALIGN_PARENT_BOTTOM);
            lp.addRule(CENTER_HORIZONTAL);
            addView(indicator, lp);
        }
        if (!mDatas.isEmpty()) {
            setCurrentIndicator(0);
        }
        if (autoScroll) {
            postDelayed(next, 5000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(next);
    }
}
