/*
 * Turns the JSON that a web page passed under JS_RESULT into a one-line win or lose text, shown
 * through WebResultActivity.showResult. It also relabels the done button so that it starts another
 * PK on the same barrier.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readbarrier;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.ui.WebResultActivity;

import org.json.JSONObject;

/**
 * PK结果：网页传来的结果（JS_RESULT，JSON：barrierId 关卡、win 是否获胜、nickname 对手）。
 * "再来一局" opens the opponents of the barrier (BarrierPKListSwitchActivity).
 */
public class ReadBarrierPKResultActivity extends WebResultActivity {

    private long barrierId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text;
        try {
            JSONObject result = new JSONObject(getIntent().getStringExtra("JS_RESULT"));
            barrierId = result.optLong("barrierId");
            // Missing keys fall back to 0, false and empty text. For example,
            // {"barrierId":5,"win":true,"nickname":"A"} gives barrierId 5 and "你赢了 A", while {}
            // gives "你输了 " and barrierId 0.
            text = (result.optBoolean("win") ? "你赢了 " : "你输了 ") + result.optString("nickname");
        } catch (Exception e) {
            // Text that isn't JSON is shown as it came, and barrierId stays 0.
            text = getIntent().getStringExtra("JS_RESULT");
        }
        showResult("PK结果", text);
        ((TextView) findViewById(Res.IdResIds.js_result_done)).setText("再来一局");
    }

    @Override
    protected void onDone() {
        // barrierId goes on as the ID_LONG of the opponents page. Finishing after the start keeps
        // this result page off the back stack.
        Intent intent = new Intent(this, BarrierPKListSwitchActivity.class);
        intent.putExtra("ID_LONG", barrierId);
        startActivity(intent);
        finish();
    }
}
