package com.dorreza.primarylibrary.commentlibrary.ui.read_plan.adapter;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Banner of a work card's works (listType: the card's ListTypeEnum number, which decides what a tap opens).
 */
public class WorkImageBanner extends ADImageBanner {
    public int listType;

    public WorkImageBanner(Context context) {
        super(context);
    }

    public WorkImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
