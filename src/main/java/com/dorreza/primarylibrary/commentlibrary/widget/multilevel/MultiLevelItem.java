package com.dorreza.primarylibrary.commentlibrary.widget.multilevel;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of a MultiLevelAdapter tree: a name and description, the row layout it is shown with
 * (type), its children and parent, whether it is open and chosen, and the arrow icon of its row
 * (-1: none).
 */
public class MultiLevelItem {
    private String name;
    private String desc;
    private int type;
    private List<MultiLevelItem> children;
    private MultiLevelItem parent;
    private boolean expanded;
    private boolean selected;
    private int iconRes = -1;

    public MultiLevelItem(String name, String desc, int type) {
        this.name = name;
        this.desc = desc;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public int getType() {
        return type;
    }

    public List<MultiLevelItem> getChildren() {
        return children;
    }

    public void addChild(MultiLevelItem child) {
        if (children == null) {
            children = new ArrayList<>();
        }
        children.add(child);
        child.parent = this;
    }

    public MultiLevelItem getParent() {
        return parent;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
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

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }
}
