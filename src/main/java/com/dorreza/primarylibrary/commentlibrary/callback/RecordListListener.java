package com.dorreza.primarylibrary.commentlibrary.callback;

/**
 * Asks the screen of a record list to redraw one row or the whole list.
 */
public interface RecordListListener {
    void refreshItem(int position);

    void refreshList();
}
