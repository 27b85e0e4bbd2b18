/*
 * Inflates the title bar layout into itself and keeps its back button and title view. The title
 * can come from android:text in the layout or later from setTitleText.
 */
package com.dorreza.primarylibrary.commentlibrary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;

/**
 * A title bar view: a back button on the left and the title in the middle. The title may be given
 * in the layout as android:text.
 */
public class TitleBar extends RelativeLayout {

    private View leftNav;
    private TextView titleText;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot true, the inflated views become children of this RelativeLayout, so
        // findViewById finds them.
        LayoutInflater.from(context).inflate(Res.LayoutResIds.widget_title_bar, this, true);
        leftNav = findViewById(Res.IdResIds.tb_left_nav);
        titleText = (TextView) findViewById(Res.IdResIds.tb_title_text);
        if (attrs != null) {
            // Only android:text is read from the attributes; index 0 below refers to it.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            CharSequence title = a.getText(0);
            // The TypedArray is recycled right after the one read it is needed for.
            a.recycle();
            // With no android:text in the layout, the title from the inflated layout stays.
            if (title != null) {
                titleText.setText(title);
            }
        }
    }

    /**
     * The back button has no listener of its own, so it does nothing until one is set here.
     */
    public void setOnLeftNavClickListener(View.OnClickListener listener) {
        leftNav.setOnClickListener(listener);
    }

    public void setTitleText(String title) {
        titleText.setText(title);
    }
}
