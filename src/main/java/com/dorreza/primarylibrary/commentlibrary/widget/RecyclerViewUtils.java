package com.dorreza.primarylibrary.commentlibrary.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Header and footer views of a RecyclerView whose adapter is a HeaderFooterAdapter.
 */
public class RecyclerViewUtils {

    /**
     * Adds the header once: nothing happens when the adapter is not a HeaderFooterAdapter or
     * already has a header.
     */
    public static void addHeaderView(RecyclerView recyclerView, View headerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof HeaderFooterAdapter && ((HeaderFooterAdapter) adapter).getHeaderCount() == 0) {
            ((HeaderFooterAdapter) adapter).addHeaderView(headerView);
        }
    }

    /**
     * Adds the footer once, by the same rule.
     */
    public static void addFooterView(RecyclerView recyclerView, View footerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof HeaderFooterAdapter && ((HeaderFooterAdapter) adapter).getFooterCount() == 0) {
            ((HeaderFooterAdapter) adapter).addFooterView(footerView);
        }
    }
}
