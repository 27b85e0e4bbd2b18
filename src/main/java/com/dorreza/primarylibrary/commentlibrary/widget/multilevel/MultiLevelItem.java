package com.dorreza.primarylibrary.commentlibrary.widget.multilevel;

import java.util.List;

/**
 * A node of a MultiLevelAdapter tree: a name (the description given is not read by any caller),
 * the row layout it is shown with (type), its children and parent (nothing adds any), whether it
 * is chosen, and the arrow icon of its row (-1: none; no caller sets one).
 */
public class MultiLevelItem {
    private String name;
    private int type;
    private List<MultiLevelItem> children;
    private MultiLevelItem parent;
    private boolean selected;
    private int iconRes = -1;

    public MultiLevelItem(String name, String desc, int type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public List<MultiLevelItem> getChildren() {
        return children;
    }

    public MultiLevelItem getParent() {
        return parent;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getIconRes() {
        return iconRes;
    }
}
