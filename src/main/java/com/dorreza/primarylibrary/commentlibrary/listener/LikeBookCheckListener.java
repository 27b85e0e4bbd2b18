package com.dorreza.primarylibrary.commentlibrary.listener;

import android.widget.CompoundButton;

/**
 * Told when a book's check box in a book list is checked or unchecked.
 */
public interface LikeBookCheckListener {

    void onCheckedChanged(CompoundButton buttonView, boolean isChecked);
}
