/*
 * Sets up a book search screen: on KitKat and later it asks for a translucent status bar, sets the
 * status bar to white mode, and only then calls super.onCreate. It then sets the search layout,
 * adds a title bar titled "图书搜索", and looks up the search fragment in the R.id.content container.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.book.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.util.StatusBarHelper;
import com.dorreza.primarylibrary.commentlibrary.util.TitleBar2;

public class SearchActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle bundle) {

        // These window settings are applied before super.onCreate and setContentView, so they are
        // in place before any content is laid out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        StatusBarHelper.setStatusBarMode(this, Color.WHITE,true);
        super.onCreate(bundle);


         setContentView(R.layout.activity_search);
        TitleBar2 titleBar2 = new TitleBar2(this);
        titleBar2.setTitle("图书搜索");

        RPSearchFragment2 searchFragment =
                (RPSearchFragment2) getSupportFragmentManager().findFragmentById(R.id.content);




    }
}
