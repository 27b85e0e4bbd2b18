/*
 * Builds a vertical column inside the scroll view: a header frame first, then any content added by
 * setScrollContentView. setZoomView and setHeaderView fill that frame, and setHeaderViewSize fixes
 * its resting height, which turns the pull effect on. While the view sits at its top, onTouchEvent
 * grows the frame by half of each downward finger move and restores the resting height at once on
 * release or cancel.
 */
package com.dorreza.primarylibrary.commentlibrary.widget.pulltozoomview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * A scroll view with a header on top of its content: the zoom view (a picture) fills the header
 * area and the header view lies over it. Pulling down past the top enlarges the header area, which
 * springs back on release.
 */
public class PullToZoomScrollViewEx extends ScrollView {

    private final FrameLayout headerContainer;
    /**
     * The one direct child a ScrollView may hold; the header frame and all content live inside it.
     */
    private final LinearLayout root;
    /**
     * Resting height from setHeaderViewSize; it is 0 until then, which keeps touches plain
     * scrolling.
     */
    private int headerHeight;
    /**
     * Finger y of the last move seen at the top; -1 means none yet, so the first such move only
     * records it.
     */
    private float lastY = -1;

    public PullToZoomScrollViewEx(Context context) {
        this(context, null);
    }

    public PullToZoomScrollViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        headerContainer = new FrameLayout(context);
        root.addView(headerContainer, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setZoomView(View zoomView) {
        // Index 0 puts the picture under any header view, since a FrameLayout draws later children
        // on top.
        headerContainer.addView(zoomView, 0, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setHeaderView(View headerView) {
        headerContainer.addView(headerView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setHeaderViewSize(int width, int height) {
        headerHeight = height;
        headerContainer.setLayoutParams(new LinearLayout.LayoutParams(width, height));
    }

    public void setScrollContentView(View contentView) {
        root.addView(contentView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public boolean onTouchEvent(android.view.MotionEvent ev) {
        if (headerHeight > 0) {
            if (ev.getAction() == android.view.MotionEvent.ACTION_MOVE && getScrollY() == 0) {
                if (lastY >= 0 && ev.getY() > lastY) {
                    // Half the finger travel, truncated: a move from y 100 to 140 grows the frame
                    // by 20 pixels, a 3-pixel move by 1.
                    setHeaderHeight(headerContainer.getLayoutParams().height
                            + (int) ((ev.getY() - lastY) / 2));
                    lastY = ev.getY();
                    // Consumed, so the scroll view does not also handle this move.
                    return true;
                }
                lastY = ev.getY();
            } else if (ev.getAction() == android.view.MotionEvent.ACTION_UP
                    || ev.getAction() == android.view.MotionEvent.ACTION_CANCEL) {
                lastY = -1;
                setHeaderHeight(headerHeight);
            }
        }
        return super.onTouchEvent(ev);
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = headerContainer.getLayoutParams();
        lp.height = height;
        headerContainer.setLayoutParams(lp);
    }
}
