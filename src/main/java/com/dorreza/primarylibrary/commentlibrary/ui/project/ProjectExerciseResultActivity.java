package com.dorreza.primarylibrary.commentlibrary.ui.project;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;

/**
 * 练习结果：显示网页传来的结果（DATA）
 */
public class ProjectExerciseResultActivity extends BaseFragmentActivity {

    @Override
    protected String getPageName() {
        return this.getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Res.LayoutResIds.activity_js_result);
        ((TextView) findViewById(Res.IdResIds.js_result_title)).setText("练习结果");
        ((TextView) findViewById(Res.IdResIds.js_result_text)).setText(getIntent().getStringExtra("DATA"));
        findViewById(Res.IdResIds.js_result_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
