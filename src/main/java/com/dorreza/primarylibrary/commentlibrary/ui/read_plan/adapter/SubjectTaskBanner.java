package com.dorreza.primarylibrary.commentlibrary.ui.read_plan.adapter;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Banner of a subject-theme card's tasks (listType: the card's ListTypeEnum number).
 */
public class SubjectTaskBanner extends ADImageBanner {
    public int listType;

    public SubjectTaskBanner(Context context) {
        super(context);
    }

    public SubjectTaskBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
