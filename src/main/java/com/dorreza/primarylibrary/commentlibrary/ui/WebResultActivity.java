package com.dorreza.primarylibrary.commentlibrary.ui;

import android.view.View;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;

/**
 * A result a web page handed over (activity_js_result): a title, the result's text and a button
 * that closes the screen, unless a subclass gives it another job (onDone).
 */
public abstract class WebResultActivity extends BaseFragmentActivity {

    /** Shows the layout with the title and the text; the button calls onDone. */
    protected void showResult(String title, String text) {
        setContentView(Res.LayoutResIds.activity_js_result);
        ((TextView) findViewById(Res.IdResIds.js_result_title)).setText(title);
        ((TextView) findViewById(Res.IdResIds.js_result_text)).setText(text);
        findViewById(Res.IdResIds.js_result_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDone();
            }
        });
    }

    protected void onDone() {
        finish();
    }
}
