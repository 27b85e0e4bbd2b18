/*
 * Keeps the selected index in currentItem and the drag distance not yet applied in offset. Touch
 * moves add to offset, turnByOffset turns it into whole item steps, and onDraw paints items around
 * the middle shifted by what is left of offset; on release offset drops to zero with no animation.
 * Listeners hear of the start and end of a scroll and, only when the item moved, of a change.
 */
package com.dorreza.primarylibrary.commentlibrary.lib.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dorreza.primarylibrary.commentlibrary.lib.wheelview.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items: the current item sits in the middle between two lines, two
 * items show above and below it, and dragging turns the wheel one item per item height. A cyclic
 * wheel runs on past its ends.
 */
public class WheelView extends View {

    /**
     * itemHeight is the view height divided by this.
     */
    private static final int VISIBLE_ITEMS = 5;

    private WheelViewAdapter adapter;
    private int currentItem;
    private boolean cyclic;
    private final List<OnWheelChangedListener> listeners = new ArrayList<>();

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private float lastY;
    /**
     * Pixels dragged but not yet turned into item steps; turnByOffset keeps the value within half
     * an item height either way.
     */
    private float offset;
    /**
     * The item at the last ACTION_DOWN, compared on release to decide whether onChangeFinished
     * fires.
     */
    private int itemAtDragStart;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // scaledDensity makes the text size of 18 follow the user's font scale.
        float density = getResources().getDisplayMetrics().scaledDensity;
        textPaint.setTextSize(18 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.LTGRAY);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        this.adapter = adapter;
        int count = getCount();
        // Clamped to the new count: current item 7 with a 5-item adapter becomes 4, and an empty
        // adapter gives 0.
        if (currentItem >= count) {
            currentItem = Math.max(count - 1, 0);
        }
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * An index outside the items is wrapped on a cyclic wheel and clamped on another.
     */
    public void setCurrentItem(int index) {
        int count = getCount();
        // With no items there is nothing to select, and the modulo below would divide by zero.
        if (count == 0) {
            return;
        }
        // Example with 5 items: on a cyclic wheel -1 becomes 4 and 7 becomes 2; otherwise -1
        // becomes 0 and 7 becomes 4.
        currentItem = cyclic ? ((index % count) + count) % count : Math.max(0, Math.min(index, count - 1));
        invalidate();
    }

    public void addChangedListener(OnWheelChangedListener listener) {
        listeners.add(listener);
    }

    public void addOnWheelChangedListener(OnWheelChangedListener listener) {
        listeners.add(listener);
    }

    private int getCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int itemHeight() {
        int height = getHeight() / VISIBLE_ITEMS;
        // Before layout the height is 0, so a 40dp item height is used instead.
        return height > 0 ? height : (int) (40 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        int itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        // The two lines frame the middle row, half an item height above and below the center.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        if (count == 0) {
            return;
        }
        // ascent is negative, so this is minus half the glyph height; subtracting it from the
        // row's y centers the text on that row.
        float textShift = (textPaint.descent() + textPaint.ascent()) / 2;
        // Runs i from -3 to 3: one row past each edge of the five, so an item sliding in during a
        // drag is already drawn.
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            textPaint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            canvas.drawText(adapter.getItemText(index).toString(), getWidth() / 2f,
                    centerY + i * itemHeight + offset - textShift, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the touch go on to the parent when the wheel is disabled or empty.
        if (!isEnabled() || getCount() == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                itemAtDragStart = currentItem;
                // Iterates over a copy, so a listener may add listeners during the call.
                for (OnWheelChangedListener l : new ArrayList<>(listeners)) {
                    l.onScrollingStarted(this);
                    l.onChangeStarted(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // Example with itemHeight 40: dragging down 25 pixels away from the first item
                // turns back one item and leaves offset at -15.
                turnByOffset();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Jumps to the current item at once, with no settle animation.
                offset = 0;
                invalidate();
                for (OnWheelChangedListener l : new ArrayList<>(listeners)) {
                    l.onScrollingFinished(this);
                    // Compares against the item at ACTION_DOWN, so a drag that leaves that item
                    // and comes back to it reports no change.
                    if (currentItem != itemAtDragStart) {
                        l.onChangeFinished(this);
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Moves the current item one step for each half item height dragged past; dragging down shows
     * the items before it. A wheel that is not cyclic stops at its ends.
     */
    private void turnByOffset() {
        int itemHeight = itemHeight();
        int count = getCount();
        // Loops so a long move turns several items: offset 90 with itemHeight 40 steps back twice
        // and ends at 10.
        while (offset > itemHeight / 2f) {
            if (!cyclic && currentItem == 0) {
                // At the first item the offset is capped at half an item, so the wheel can be
                // pulled that far past its end but no further.
                offset = Math.min(offset, itemHeight / 2f);
                return;
            }
            currentItem = (currentItem - 1 + count) % count;
            offset -= itemHeight;
        }
        while (offset < -itemHeight / 2f) {
            if (!cyclic && currentItem == count - 1) {
                offset = Math.max(offset, -itemHeight / 2f);
                return;
            }
            currentItem = (currentItem + 1) % count;
            offset += itemHeight;
        }
    }
}
