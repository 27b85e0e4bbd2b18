package com.dorreza.primarylibrary.commentlibrary.ui.readbarrier;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;

import org.json.JSONObject;

/**
 * PK结果：网页传来的结果（JS_RESULT，JSON：barrierId 关卡、win 是否获胜、nickname 对手）。
 * "再来一局" opens the opponents of the barrier (BarrierPKListSwitchActivity).
 */
public class ReadBarrierPKResultActivity extends BaseFragmentActivity {

    private long barrierId;

    @Override
    protected String getPageName() {
        return this.getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Res.LayoutResIds.activity_js_result);
        ((TextView) findViewById(Res.IdResIds.js_result_title)).setText("PK结果");
        TextView text = (TextView) findViewById(Res.IdResIds.js_result_text);
        try {
            JSONObject result = new JSONObject(getIntent().getStringExtra("JS_RESULT"));
            barrierId = result.optLong("barrierId");
            text.setText((result.optBoolean("win") ? "你赢了 " : "你输了 ") + result.optString("nickname"));
        } catch (Exception e) {
            text.setText(getIntent().getStringExtra("JS_RESULT"));
        }
        TextView done = (TextView) findViewById(Res.IdResIds.js_result_done);
        done.setText("再来一局");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReadBarrierPKResultActivity.this, BarrierPKListSwitchActivity.class);
                intent.putExtra("ID_LONG", barrierId);
                startActivity(intent);
                finish();
            }
        });
    }
}
