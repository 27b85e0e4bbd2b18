// A small stand-in for the library com.dlazaro66.wheelindicatorview:WheelIndicatorView (not served
// by any registry), written from its callers: a ring filled to a percentage, the filled part split
// among the items by weight, each in its colour; the fill can be animated from zero.
package com.dlazaro66.wheelindicatorview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WheelIndicatorView extends View {

    private final List<WheelIndicatorItem> items = new ArrayList<>();
    private double filledPercent;
    private float animationProgress = 1f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public WheelIndicatorView(Context context) {
        super(context);
        init();
    }

    public WheelIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** The items drawn, live: clearing it empties the ring. */
    public List<WheelIndicatorItem> getWheelIndicatorItems() {
        return items;
    }

    public void addWheelIndicatorItem(WheelIndicatorItem item) {
        items.add(item);
        invalidate();
    }

    /**
     * The part of the ring to fill, 0 to 100 (values outside are clamped).
     */
    public void setFilledPercent(double percent) {
        filledPercent = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    /**
     * Fills the ring from zero up to the filled percent.
     */
    public void startItemsAnimation() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animationProgress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = Math.max(4f, Math.min(getWidth(), getHeight()) / 12f);
        paint.setStrokeWidth(stroke);
        float half = stroke / 2 + 1;
        oval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);

        paint.setColor(Color.parseColor("#E0E0E0"));
        canvas.drawArc(oval, 0, 360, false, paint);

        float totalWeight = 0;
        for (WheelIndicatorItem item : items) {
            totalWeight += item.getWeight();
        }
        if (totalWeight <= 0) {
            return;
        }
        float sweepTotal = (float) (360 * filledPercent / 100) * animationProgress;
        float start = -90;
        for (WheelIndicatorItem item : items) {
            float sweep = sweepTotal * item.getWeight() / totalWeight;
            paint.setColor(item.getColor());
            canvas.drawArc(oval, start, sweep, false, paint);
            start += sweep;
        }
    }
}
