// A small stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart, not served by any
// registry), written from its callers in the statistics screens: only the members they call.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/** An axis: its label settings and the formatter that names each position. */
public abstract class AxisBase extends ComponentBase {
    protected IAxisValueFormatter mAxisValueFormatter;
    protected boolean mDrawGridLines = true;
    protected boolean mDrawAxisLine = true;
    protected float mGranularity = 1f;
    protected int mLabelCount = 6;

    public void setValueFormatter(IAxisValueFormatter f) {
        mAxisValueFormatter = f;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }

    public void setLabelCount(int count) {
        mLabelCount = count;
    }

    /** The label at an x position: the formatter's text, or the number itself. */
    public String getFormattedLabel(float value) {
        return mAxisValueFormatter == null ? String.valueOf((int) value) : mAxisValueFormatter.getFormattedValue(value, this);
    }
}
