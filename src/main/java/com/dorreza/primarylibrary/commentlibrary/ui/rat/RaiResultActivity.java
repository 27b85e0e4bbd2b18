/*
 * Displays the result handed over by the book-test submission and offers two exits. Retest starts
 * a fresh test for the same book and closes this screen; done only closes it.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.rat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SubmitBookTestResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.util.TitleBar2;

/**
 * Result of a book's reading test, from the "SubmitBookTestResponseVo" extra: the score and the
 * reading-plan score. A book not yet retested offers a retest (RaiTestActivity with "bookId").
 */
public class RaiResultActivity extends BaseActivity {

    private SubmitBookTestResponseVo result;

    @Override
    protected String getPageName() {
        return "RaiResultActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Res.LayoutResIds.activity_rai_result);
        // The extra must be present, as every later line reads from result without a null check.
        result = (SubmitBookTestResponseVo) getIntent().getSerializableExtra("SubmitBookTestResponseVo");

        TitleBar2 titleBar = new TitleBar2(this);
        titleBar.setTitle("测评结果");
        ((TextView) findViewById(Res.IdResIds.rai_result_score)).setText("测评得分：" + result.getScore());
        ((TextView) findViewById(Res.IdResIds.rai_result_plan_score)).setText("阅读计划得分：" + result.getReadPlanScore());

        View retestButton = findViewById(Res.IdResIds.rai_result_retest);
        // The retest button shows unless getRetested is exactly TRUE; a null flag counts as not
        // retested, since Boolean.TRUE.equals(null) is false.
        retestButton.setVisibility(Boolean.TRUE.equals(result.getRetested()) ? View.GONE : View.VISIBLE);
        retestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RaiResultActivity.this, RaiTestActivity.class);
                // RaiSubmitActivity fills in this bookId when the server leaves it null, so the
                // retest targets the same book.
                intent.putExtra("bookId", result.bookId);
                startActivity(intent);
                finish();
            }
        });
        findViewById(Res.IdResIds.rai_result_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
