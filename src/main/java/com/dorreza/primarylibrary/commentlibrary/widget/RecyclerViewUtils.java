package com.dorreza.primarylibrary.commentlibrary.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Header and footer views of a RecyclerView whose adapter is a HeaderFooterAdapter, by the rules
 * of HeaderFooterUtils.
 */
public class RecyclerViewUtils {

    /**
     * Adds the header once: nothing happens when the adapter is not a HeaderFooterAdapter or
     * already has a header.
     */
    public static void addHeaderView(RecyclerView recyclerView, View headerView) {
        HeaderFooterUtils.addHeaderView(recyclerView, headerView);
    }

    /**
     * Adds the footer once, by the same rule.
     */
    public static void addFooterView(RecyclerView recyclerView, View footerView) {
        HeaderFooterUtils.addFooterView(recyclerView, footerView);
    }
}
