// A small stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart, not served by any
// registry), written from its callers in the statistics screens: only the members they call.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/**
 * A bar chart that keeps the data it is given and draws it plainly: one bar per entry, scaled to
 * the largest value, with its value above and the x axis label below. The touch, zoom and
 * styling switches are kept and otherwise ignored.
 */
public class BarChart extends View {
    private BarData mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mDrawValueAboveBar = true;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(BarData data) {
        mData = data;
        invalidate();
    }

    public void clear() {
        mData = null;
        invalidate();
    }

    public BarData getData() {
        return mData;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
    }

    /** Bars are drawn at full height at once. */
    public void animateY(int durationMillis) {
        invalidate();
    }

    /** The largest entry value of all sets (at least 1, so empty charts scale too). */
    protected float maxValue() {
        float max = 1f;
        for (IBarDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                max = Math.max(max, set.getEntryForIndex(i).getY());
            }
        }
        return max;
    }

    /** The set that is drawn (the first), or null when there is none or it has no entries. */
    protected IBarDataSet drawnSet() {
        if (mData == null || mData.getDataSets().isEmpty()) {
            return null;
        }
        IBarDataSet set = mData.getDataSets().get(0);
        return set.getEntryCount() == 0 ? null : set;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        IBarDataSet set = drawnSet();
        if (set == null) {
            return;
        }
        int n = set.getEntryCount();
        float text = getResources().getDisplayMetrics().density * 12;
        mPaint.setTextSize(text);
        mPaint.setTextAlign(Paint.Align.CENTER);
        float step = getWidth() / (float) n;
        float top = text * 1.5f;
        float bottom = getHeight() - text * 1.5f;
        float max = maxValue();
        for (int i = 0; i < n; i++) {
            BarEntry e = set.getEntryForIndex(i);
            float cx = step * (e.getX() + 0.5f);
            float half = step * mData.getBarWidth() / 2;
            float y = bottom - (bottom - top) * e.getY() / max;
            mPaint.setColor(set.getColor(i));
            canvas.drawRect(cx - half, y, cx + half, bottom, mPaint);
            mPaint.setColor(0xff666666);
            if (mDrawValueAboveBar) {
                canvas.drawText(String.valueOf((int) e.getY()), cx, y - text / 3, mPaint);
            }
            canvas.drawText(mXAxis.getFormattedLabel(e.getX()), cx, getHeight() - text / 3, mPaint);
        }
    }
}
