package com.dorreza.primarylibrary.commentlibrary.util;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

/**
 * The title bar of a screen laid out with the shared title bar (btn_back, txt_title): its title
 * text, and the back button that closes the screen.
 */
public class TitleBarHelper {

    public TextView titleText;

    public TitleBarHelper(final Activity activity) {
        titleText = (TextView) activity.findViewById(com.dorreza.primarylibrary.R.id.txt_title);
        View back = activity.findViewById(com.dorreza.primarylibrary.R.id.btn_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }
}
