package com.dorreza.primarylibrary.commentlibrary.ui.readbarrier;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;

/**
 * 闯关结果：显示网页传来的结果（JS_RESULT）
 */
public class ReadBarrierResultActivity extends BaseFragmentActivity {

    @Override
    protected String getPageName() {
        return this.getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Res.LayoutResIds.activity_js_result);
        ((TextView) findViewById(Res.IdResIds.js_result_title)).setText("闯关结果");
        ((TextView) findViewById(Res.IdResIds.js_result_text)).setText(getIntent().getStringExtra("JS_RESULT"));
        findViewById(Res.IdResIds.js_result_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
