package com.dorreza.primarylibrary.commentlibrary.listener;

/**
 * Told by a post list adapter that its list changed: the whole list (onRefresh, onPostRemoved) or
 * one row (onRefreshItem, onItemRefresh, by position). Adapters call one name or the other.
 */
public interface NoteActionListener {
    void onRefresh();

    void onRefreshItem(int position);

    void onPostRemoved();

    void onItemRefresh(int position);
}
