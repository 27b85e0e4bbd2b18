package com.dorreza.primarylibrary.commentlibrary.callback;

import android.widget.CompoundButton;

/**
 * Told when a book's check box changes; the box carries the book as its tag.
 */
public interface OnBookCheckedListener {
    void onCheckedChanged(CompoundButton buttonView, boolean isChecked);
}
