/*
 * Draws a divider drawable after each attached child of a RecyclerView and reserves matching space
 * beside each item. getItemOffsets adds the divider's intrinsic height below each item (vertical)
 * or its intrinsic width to the right (horizontal). onDraw then paints the drawable into that gap
 * through drawVertical or drawHorizontal. The drawEnabled, skipLast and skipPositions fields steer
 * the drawing, and setOrientation is the only place orientation is assigned.
 */
package com.dorreza.primarylibrary.commentlibrary.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    /**
     * Reused scratch rectangle that receives the divider's padding on each draw pass, so no Rect
     * is allocated per frame.
     */
    private Rect bounds = new Rect();
    private Drawable divider;
    private int orientation;
    private boolean drawEnabled = true;
    private boolean skipLast = false;
    private List<Integer> skipPositions;

    /**
     * 跳过指定位置不画分割线
     */
    private boolean isSkipPosition(int position) {
        // The draw loops pass the index among currently attached children, not the adapter
        // position; a null list skips nothing.
        if (skipPositions != null) {
            for (int p: skipPositions) {
                if (p == position)
                    return true;
            }
        }

        return false;
    }


    /**
     * The drawable must not be null, since getItemOffsets and both draw methods read it without a
     * check.
     */
    public DividerItemDecoration(Drawable drawable, int orientation) {
        this.divider = drawable;
        setOrientation(orientation);
    }


    public void setOrientation(int orientation) {
        // Anything other than HORIZONTAL or VERTICAL throws, so the else branches in onDraw and
        // getItemOffsets only ever see HORIZONTAL.
        if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (drawEnabled) {
            if (orientation == LinearLayoutManager.VERTICAL) {
                drawVertical(c, parent);
            } else {
                drawHorizontal(c, parent);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With drawing disabled the rect is left as passed in, so no space is reserved; one flag
        // switches offsets and drawing together.
        if (drawEnabled) {
            if (orientation == LinearLayoutManager.VERTICAL) {
                outRect.set(0, 0, 0, divider.getIntrinsicHeight());
            } else {
                outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
            }
        }
    }


    public void drawVertical(Canvas canvas, RecyclerView parent) {
        divider.getPadding(bounds);
        // The divider spans the parent's width minus the parent's padding and the divider's own
        // padding, e.g. width 1080, padding 16 on each side, divider padding 0 gives left 16 and
        // right 1064.
        final int left = parent.getPaddingLeft() + bounds.left;
        final int right = parent.getWidth() - parent.getPaddingRight() - bounds.right;
        int childCount;

        // With skipLast the final attached child gets no divider, though getItemOffsets still
        // reserves space after it.
        if (skipLast)
            childCount = parent.getChildCount() - 1;
        else
            childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            if (isSkipPosition(i))
                continue;

            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts below the child's bottom margin, inside the gap that getItemOffsets added.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }


    public void drawHorizontal(Canvas canvas, RecyclerView parent) {
        divider.getPadding(bounds);
        // Mirrors drawVertical: the divider covers the parent's height between its top and bottom
        // padding, adjusted by the divider's padding.
        final int top = parent.getPaddingTop() + bounds.top;
        final int bottom = parent.getHeight() - parent.getPaddingBottom() - bounds.bottom;
        int childCount;

        if (skipLast)
            childCount = parent.getChildCount() - 1;
        else
            childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            if (isSkipPosition(i))
                continue;

            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts to the right of the child's right margin, inside the horizontal gap from
            // getItemOffsets.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }
}
