/*
 * Shows a paged list of point records, each with a title, time and signed amount, plus a button
 * that opens a rule page in a web view. loadScores sends a page request keyed by a timestamp
 * cursor. A fresh load resets the cursor to 0 and replaces the list, while a load-more request
 * continues from the last received record and appends. LoadUtil drives reloads and pull refresh
 * and switches between content, no-more and error states.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.userinfo;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res.IdResIds;
import com.dorreza.primarylibrary.Res.LayoutResIds;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ScoreVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BasePageReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ScoreResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.WebActivity;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;
import com.dorreza.primarylibrary.commentlibrary.util.StatusBarHelper;
import com.dorreza.primarylibrary.commentlibrary.util.UserManager;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.CommonAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.ViewHolder;
import com.dorreza.primarylibrary.commentlibrary.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class KindScoreActivity extends BaseFragmentActivity implements View.OnClickListener {

    ListView listView;
    CommonAdapter<ScoreVo> adapter;
    /**
     * Reused for every request, so id and timestamp carry over between calls.
     */
    BasePageReq pageReq = new BasePageReq();
    /**
     * Paging cursor: 0 asks for the first page; otherwise it holds the timestamp of the last
     * record received.
     */
    Long timestamp = 0L;
    LoadUtil loadUtil;
    private List<ScoreVo> scores = new ArrayList<>();
    Long userId;

    private void loadScores(final boolean loadMore) {

        if (loadMore == false) {
            timestamp = 0l;
        }
        // Only user type 0 sends the id passed in through the intent; other user types send
        // whatever id the request already holds.
        if (UserManager.getInstance().getUserType() == 0) {
            pageReq.id = userId;
        }
        pageReq.timestamp = timestamp;

        CommonAppModel.score(pageReq, new HttpResultListener() {
            @Override
            public void onSuccess(BaseResponseVo vo) {
                handleScoreResponse((ScoreResponseVo) vo);

            }

            @Override
            public void onFailed(Exception ce, String msg) {

                loadUtil.showError(ce);
            }

            public void handleScoreResponse(ScoreResponseVo resp) {

                if (resp.isSuccess()) {

                    List<ScoreVo> list = resp.getScoreVoArr();
                    // The cursor moves only when the page has records, so an empty page leaves it
                    // unchanged for the next load-more.
                    if (list.size() > 0) {
                        timestamp = list.get(list.size() - 1).getTimestamp();
                    }

                    // A fresh load replaces the list with the response list itself, and later
                    // load-more pages are appended to it. An empty load-more page only signals
                    // that nothing more is left.
                    if (loadMore == false) {
                        scores = list;
                    } else if (list != null && list.size() > 0) {
                        scores.addAll(list);
                    } else {
                        loadUtil.showNoMore();
                    }

                    adapter.setData(scores);
                }

                // Runs whether or not the response succeeded. Any records already held are shown;
                // otherwise an error state with the no-data type is shown, as on a first load that
                // returns nothing.
                if (scores != null && scores.size() > 0) {
                    loadUtil.showContent();
                } else {
                    CustomException e = new CustomException();
                    e.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                    e.setExceptionTips("积分记录无内容");
                    loadUtil.showError(e);
                }
            }
        });
    }

    private void initViews() {
        ((TitleBar) findViewById(IdResIds.tb)).setOnLeftNavClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        findViewById(IdResIds.btn_rule).setOnClickListener(this);

        listView = (ListView) findViewById(IdResIds.lv_pull);
        adapter = new CommonAdapter<ScoreVo>(this, null, LayoutResIds.lv_item_userinfo_score) {

            @Override
            protected void convert(ViewHolder holder, ScoreVo vo) {
                ((TextView) holder.getView(IdResIds.tv_title)).setText(vo.getRemark());
                ((TextView) holder.getView(IdResIds.tv_time)).setText(vo.getTime());
                // Positive amounts get a plus sign and others show as they are, e.g. 5 shows "+5",
                // -3 shows "-3" and 0 shows "0".
                int score = vo.getAmount();
                ((TextView) holder.getView(IdResIds.tv_score_add)).setText(score > 0 ? "+" + score : "" + score);
            }
        };

        listView.setAdapter(adapter);

        loadUtil = new LoadUtil(KindScoreActivity.this, new LoadUtil.LoadListener() {
            @Override
            public void onReload() {
                loadScores(false);
            }

            @Override
            public void onRefresh(LoadUtil.LoadUtilRefreshLayoutDirection direct) {
                // A pull from the top reloads from the first page; any other direction loads the
                // next page.
                loadScores(direct != LoadUtil.LoadUtilRefreshLayoutDirection.TOP);
            }
        });

        loadScores(false);
    }

    @Override
    protected String getPageName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdResIds.btn_rule) {
            Intent intent = new Intent(this, WebActivity.class);
            // User type 0 opens one rule page and every other type opens the other one.
            if (UserManager.getInstance().getUserType() == 0)
                intent.putExtra("URL", "http://htm.app.example/agreement/parents/integralRule.html");
            else
                intent.putExtra("URL", "http://htm.app.example/agreement/teacher/integralRule.html");

            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The translucent flag and status bar mode are applied before super.onCreate and
        // setContentView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        StatusBarHelper.setStatusBarMode(KindScoreActivity.this, Color.WHITE, true);
        super.onCreate(savedInstanceState);
        setContentView(LayoutResIds.activity_kind_score);
        // The id arrives as a Serializable extra and is used only in requests made by user type 0.
        userId = (Long) getIntent().getSerializableExtra("ID_LONG");

        initViews();
    }
}
