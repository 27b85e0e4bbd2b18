/*
 * Turns a closed integer range into wheel items: index i shows minValue + i, passed through the
 * optional format pattern, with the label appended. The count and the item text come only from the
 * constructor's fields and the current label.
 */
package com.dorreza.primarylibrary.commentlibrary.lib.wheelview.adapters;

import android.content.Context;

/**
 * The numbers min..max, each shown in the given format (e.g. "%02d") followed by the label.
 */
public class NumericWheelAdapter implements WheelViewAdapter {

    private final int minValue;
    private final int maxValue;
    private final String format;
    private String label = "";

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this(context, minValue, maxValue, null);
    }

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    public void setLabel(String label) {
        // A null label is stored as "", so getItemText never appends the text "null".
        this.label = label == null ? "" : label;
    }

    @Override
    public int getItemsCount() {
        // Both ends count: 0..59 gives 60 items.
        return maxValue - minValue + 1;
    }

    @Override
    public CharSequence getItemText(int index) {
        int value = minValue + index;
        // With min 0, format "%02d" and label "m", index 5 gives "05m"; without a format it gives
        // "5m".
        return (format != null ? String.format(format, value) : String.valueOf(value)) + label;
    }
}
