/*
 * Reads the phase and barrier ids from the web result, then sends two independent requests. One
 * fills the score line and opens a dialog; the other fills a three-column grid with the phase's
 * barriers. Both callbacks write to resultText and adapter, so these are set up in onCreate before
 * either request starts. A result that can't be parsed stops before either request, and tapping
 * done or opening a barrier finishes this page.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readbarrier;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.CheckPointListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReadBarrierListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReadingBarrierListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.BarrierTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.WebActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readbarrier.adapter.ReadingBarrierAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.ToastHelper;
import com.dorreza.primarylibrary.commentlibrary.widget.BarrierAllOkDialog;
import com.dorreza.primarylibrary.commentlibrary.widget.BarrierScoreDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 闯关结果：网页传来的结果（JS_RESULT，JSON：phaseId 阶段、barrierId 刚闯的关）。
 * The score of the barrier comes from the server (/app/barrier/checkPointList): full marks show
 * BarrierAllOkDialog, any other score BarrierScoreDialog. Below, the barriers of the phase
 * (/app/barrier/readBarrierList); an unlocked one opens its page.
 */
public class ReadBarrierResultActivity extends BaseFragmentActivity {

    private TextView resultText;
    private ReadingBarrierAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Res.LayoutResIds.activity_barrier_result);
        resultText = (TextView) findViewById(Res.IdResIds.barrier_result_score);
        findViewById(Res.IdResIds.barrier_result_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new ReadingBarrierAdapter(this);
        adapter.setOnItemClickListener(new ReadingBarrierAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // The cast needs ReadingBarrierAdapter to tag each item view with its
                // ReadingBarrierListVo. A barrier whose type equals the number of
                // BarrierTypeEnum.UNLOCKED only gets the toast. Any other type opens its linkUrl
                // in WebActivity and closes this page.
                ReadingBarrierListVo barrier = (ReadingBarrierListVo) view.getTag();
                if (BarrierTypeEnum.UNLOCKED.getNo().equals(barrier.getBarrierType())) {
                    ToastHelper.showCenterToast("该关卡尚未解锁");
                    return;
                }
                Intent intent = new Intent(ReadBarrierResultActivity.this, WebActivity.class);
                intent.putExtra("URL", barrier.getLinkUrl());
                startActivity(intent);
                finish();
            }
        });
        RecyclerView list = (RecyclerView) findViewById(Res.IdResIds.barrier_result_list);
        list.setLayoutManager(new GridLayoutManager(this, 3));
        list.setAdapter(adapter);

        // Both ids start at 0, and optLong also yields 0 for a missing key. A result without
        // phaseId therefore still asks for phase 0.
        long phaseId = 0;
        long barrierId = 0;
        try {
            JSONObject result = new JSONObject(getIntent().getStringExtra("JS_RESULT"));
            phaseId = result.optLong("phaseId");
            barrierId = result.optLong("barrierId");
        } catch (JSONException | NullPointerException e) {
            resultText.setText("闯关结果无效");
            return;
        }
        loadScore(barrierId);
        loadBarriers(phaseId);
    }

    /**
     * Asks the server for the barrier's score. An unsuccessful response, or one without a score,
     * shows the server message instead. Otherwise a score of 100 or more (for example 100) opens
     * BarrierAllOkDialog, and anything lower (for example 85) opens BarrierScoreDialog with that
     * score.
     */
    private void loadScore(long barrierId) {
        CommonAppModel.checkPointList(barrierId, new HttpResultListener<CheckPointListResponseVo>() {
            @Override
            public void onSuccess(CheckPointListResponseVo response) {
                if (!response.isSuccess() || response.getScore() == null) {
                    resultText.setText(response.getMsg());
                    return;
                }
                int score = response.getScore();
                resultText.setText("本关得分：" + score);
                if (score >= 100) {
                    new BarrierAllOkDialog(ReadBarrierResultActivity.this).show();
                } else {
                    new BarrierScoreDialog(ReadBarrierResultActivity.this, score).show();
                }
            }

            @Override
            public void onFailed(Exception e, String msg) {
                // A network failure shows a fixed text and ignores msg.
                resultText.setText("数据请求失败！");
            }
        });
    }

    /**
     * Loads the phase's barriers into the grid. An unsuccessful response or a failed request
     * leaves the grid as it was, with no message.
     */
    private void loadBarriers(long phaseId) {
        CommonAppModel.readBarrierList(phaseId, new HttpResultListener<ReadBarrierListResponseVo>() {
            @Override
            public void onSuccess(ReadBarrierListResponseVo response) {
                if (response.isSuccess()) {
                    adapter.setData(response.getReadingBarrierListVoArr());
                }
            }

            @Override
            public void onFailed(Exception e, String msg) {
            }
        });
    }
}
