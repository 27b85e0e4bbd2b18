// A small stand-in for MaterialTabs 0.11 (it.neokree:MaterialTabs, not served by any registry),
// written from its caller BookStatisticalFragment: only the members it calls.
package it.neokree.materialtabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs. Tapping a tab selects it and calls its listener: onTabUnselected for the tab
 * left, then onTabSelected (or onTabReselected for the tab already selected).
 */
public class MaterialTabHost extends LinearLayout {
    private final List<MaterialTab> tabs = new ArrayList<MaterialTab>();
    private int selected = -1;

    public MaterialTabHost(Context context) {
        super(context);
    }

    public MaterialTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialTab newTab() {
        return new MaterialTab(getContext());
    }

    public void addTab(final MaterialTab tab) {
        tab.position = tabs.size();
        tabs.add(tab);
        tab.view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                select(tab.position, true);
            }
        });
    }

    /** Lays out the tabs added so far; the first one starts selected. */
    public void notifyDataSetChanged() {
        removeAllViews();
        for (MaterialTab tab : tabs) {
            addView(tab.view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        if (selected < 0 && !tabs.isEmpty()) {
            setSelectedNavigationItem(0);
        }
    }

    /** Marks the tab at the position selected, without calling the listeners. */
    public void setSelectedNavigationItem(int position) {
        select(position, false);
    }

    private void select(int position, boolean notify) {
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        MaterialTab tab = tabs.get(position);
        if (notify && tab.listener != null) {
            if (position == selected) {
                tab.listener.onTabReselected(tab);
                return;
            }
            if (selected >= 0 && tabs.get(selected).listener != null) {
                tabs.get(selected).listener.onTabUnselected(tabs.get(selected));
            }
        }
        for (MaterialTab t : tabs) {
            t.setSelected(t == tab);
        }
        selected = position;
        if (notify && tab.listener != null) {
            tab.listener.onTabSelected(tab);
        }
    }
}
