/*
 * Adds a single header or footer view to a RecyclerView whose adapter is a HeaderFooterAdapter.
 * Each helper checks the adapter's type and current count before delegating to it.
 */
package com.dorreza.primarylibrary.commentlibrary.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HeaderFooterUtils {

    public static void addHeaderView(RecyclerView recyclerView, View headerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null && adapter instanceof HeaderFooterAdapter) {
            HeaderFooterAdapter adapter1 = (HeaderFooterAdapter) adapter;
            // Only the first header is added; a later call is ignored while a header exists. A
            // null adapter or an adapter of another type is also left unchanged, with no error.
            if (adapter1.getHeaderCount() == 0) {
                adapter1.addHeaderView(headerView);
            }
        }

    }

    public static void addFooterView(RecyclerView recyclerView, View footerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null && adapter instanceof HeaderFooterAdapter) {
            HeaderFooterAdapter adapter1 = (HeaderFooterAdapter) adapter;
            // Works like the header case: the view is added only when the footer count is 0.
            if (adapter1.getFooterCount() == 0) {
                adapter1.addFooterView(footerView);
            }
        }

    }
}
