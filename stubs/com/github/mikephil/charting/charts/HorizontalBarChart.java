// A small stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart, not served by any
// registry), written from its callers in the statistics screens: only the members they call.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/** A bar chart whose bars run from left to right, one row per entry, its label on the left. */
public class HorizontalBarChart extends BarChart {
    public HorizontalBarChart(Context context) {
        super(context);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        IBarDataSet set = drawnSet();
        if (set == null) {
            return;
        }
        int n = set.getEntryCount();
        float text = getResources().getDisplayMetrics().density * 12;
        mPaint.setTextSize(text);
        float step = getHeight() / (float) n;
        float left = getWidth() / 4f;
        float right = getWidth() - text * 3;
        float max = maxValue();
        for (int i = 0; i < n; i++) {
            BarEntry e = set.getEntryForIndex(i);
            float cy = step * (e.getX() + 0.5f);
            float half = step * getData().getBarWidth() / 2;
            float x = left + (right - left) * e.getY() / max;
            mPaint.setColor(set.getColor(i));
            canvas.drawRect(left, cy - half, x, cy + half, mPaint);
            mPaint.setColor(0xff666666);
            canvas.drawText(getXAxis().getFormattedLabel(e.getX()), 0, cy + text / 3, mPaint);
            canvas.drawText(String.valueOf((int) e.getY()), x + text / 3, cy + text / 3, mPaint);
        }
    }
}
