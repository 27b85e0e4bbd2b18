package com.dorreza.primarylibrary.commentlibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal ruler for picking a value between min and max: one scale line per unit, a long
 * line with its number every spanValue units, a middle line half way. Dragging moves the scale under
 * the fixed centre mark; on release the value snaps to the nearest unit.
 */
public class DecimalScaleRulerView extends View {

    public interface OnValueChangeListener {
        void onValueChange(float value);
    }

    private float itemSpacing = 20;
    private float maxLineHeight = 64;
    private float middleLineHeight = 48;
    private float minLineHeight = 28;
    private float textMarginHeight = 18;
    private float textSize = 30;

    private float value;
    private float minValue;
    private float maxValue = 100;
    private int spanValue = 10;
    private float lastX;
    private OnValueChangeListener listener;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DecimalScaleRulerView(Context context) {
        super(context);
        init();
    }

    public DecimalScaleRulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        linePaint.setColor(Color.GRAY);
        linePaint.setStrokeWidth(2);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        markPaint.setColor(Color.parseColor("#2F6FD6"));
        markPaint.setStrokeWidth(4);
    }

    /**
     * Sizes in px: the space between two scale lines, the heights of the long, middle and short
     * lines, the gap between the long lines and their numbers, and the numbers' text size.
     */
    public void setParam(int itemSpacing, int maxLineHeight, int middleLineHeight, int minLineHeight,
                         int textMarginHeight, int textSize) {
        this.itemSpacing = itemSpacing;
        this.maxLineHeight = maxLineHeight;
        this.middleLineHeight = middleLineHeight;
        this.minLineHeight = minLineHeight;
        this.textMarginHeight = textMarginHeight;
        this.textSize = textSize;
        invalidate();
    }

    /**
     * The start value, the range, and every how many units a long, numbered line is drawn.
     */
    public void initViewParam(float defaultValue, float minValue, float maxValue, int spanValue) {
        this.minValue = minValue;
        this.maxValue = Math.max(minValue, maxValue);
        this.spanValue = Math.max(1, spanValue);
        this.value = clamp(defaultValue);
        invalidate();
    }

    public void setValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    private float clamp(float v) {
        return Math.max(minValue, Math.min(maxValue, v));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - lastX;
                lastX = event.getX();
                changeValue(clamp(value - dx / itemSpacing));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                changeValue(Math.round(value));
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void changeValue(float newValue) {
        if (newValue != value) {
            value = newValue;
            invalidate();
            if (listener != null) {
                listener.onValueChange(value);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        textPaint.setTextSize(textSize);
        int first = (int) Math.ceil(Math.max(minValue, value - centerX / itemSpacing));
        int last = (int) Math.floor(Math.min(maxValue, value + centerX / itemSpacing));
        for (int v = first; v <= last; v++) {
            float x = centerX + (v - value) * itemSpacing;
            float h;
            if (v % spanValue == 0) {
                h = maxLineHeight;
                canvas.drawText(String.valueOf(v), x, maxLineHeight + textMarginHeight + textSize, textPaint);
            } else if (spanValue % 2 == 0 && v % spanValue == spanValue / 2) {
                h = middleLineHeight;
            } else {
                h = minLineHeight;
            }
            canvas.drawLine(x, 0, x, h, linePaint);
        }
        canvas.drawLine(centerX, 0, centerX, maxLineHeight + 8, markPaint);
    }
}
