// A small stand-in for FlycoBanner 2.0.x (com.flyco.banner:FlycoBanner_Lib, not served by any
// registry), written from its callers (the home card holders): only the members they call.
package com.flyco.banner.widget.Banner.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner over a list of items: it shows the view its subclass makes for the current item, and
 * a tap on it calls the item click listener with that item's position. It does not scroll by
 * itself; startScroll shows the first item.
 */
public abstract class BaseBanner<E, T extends BaseBanner<E, T>> extends RelativeLayout {
    protected List<E> mDatas = new ArrayList<E>();
    protected int mCurrentPositon;
    private OnItemClickL onItemClickL;

    public BaseBanner(Context context) {
        super(context);
    }

    public BaseBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The view of the item at the position. */
    public abstract View onCreateItemView(int position);

    @SuppressWarnings("unchecked")
    public T setSource(List<E> list) {
        mDatas = list == null ? new ArrayList<E>() : list;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setBarShowWhenLast(boolean isBarShowWhenLast) {
        return (T) this;
    }

    public void startScroll() {
        setCurrentItem(0);
    }

    /** Shows the item at the position (the stand-in's way of paging). */
    public void setCurrentItem(final int position) {
        removeAllViews();
        if (position < 0 || position >= mDatas.size()) {
            return;
        }
        mCurrentPositon = position;
        View item = onCreateItemView(position);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickL != null) {
                    onItemClickL.onItemClick(position);
                }
            }
        });
        addView(item, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setOnItemClickL(OnItemClickL onItemClickL) {
        this.onItemClickL = onItemClickL;
    }

    public interface OnItemClickL {
        void onItemClick(int position);
    }
}
