/*
 * Builds the answer sheet from AssessManager's shared paper, the same beans the question pages
 * mark, flattening articles into one list of topics in paper order. The grid colours each cell by
 * the topic's isChoose flag, and a tap sends the topic's ArticleIndex and TopicIndex back to the
 * caller. Submitting first requires every question to be answered, then picks the endpoint by
 * whether AssessManager has a currentId. Result codes are the caller's contract: 10 means jump to
 * a question, 20 means the test is over.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.rat;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.AssessArticleVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.AssessPaperVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.AssessTopicVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.RaiResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SubmitBookTestResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.util.AssessManager;
import com.dorreza.primarylibrary.commentlibrary.util.TitleBar2;
import com.dorreza.primarylibrary.commentlibrary.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer sheet of the reading test opened by RaiTestActivity: every question of AssessManager's
 * paper, answered or not. Tapping a question returns result 10 with "index" (the page) and
 * "subIndex" (the question on it). Submitting sends the chosen options (book paper: submitBookTest
 * and RaiResultActivity; otherwise submitFirstTest) and returns result 20 so the test closes too.
 */
public class RaiSubmitActivity extends BaseActivity {

    /**
     * Flat list of all topics, filled once in onCreate; grid position n is the n-th topic in paper
     * order.
     */
    private List<AssessTopicVo> topics = new ArrayList<>();

    @Override
    protected String getPageName() {
        return "RaiSubmitActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Res.LayoutResIds.activity_rai_submit);
        TitleBar2 titleBar = new TitleBar2(this);
        titleBar.setTitle("答题卡");

        AssessPaperVo paper = AssessManager.getInstance().getPaper();
        int answered = 0;
        if (paper != null && paper.getAssessArticleVoArr() != null) {
            for (AssessArticleVo article : paper.getAssessArticleVoArr()) {
                for (AssessTopicVo topic : article.getAssessTopicVoArr()) {
                    topics.add(topic);
                    // The count is taken once at creation, e.g. 12 of 20 answered gives "已答 12 题，共
                    // 20 题", and it does not change while this screen is open.
                    if (topic.isChoose) {
                        answered++;
                    }
                }
            }
        }
        ((TextView) findViewById(Res.IdResIds.rai_submit_summary)).setText("已答 " + answered + " 题，共 " + topics.size() + " 题");

        GridView grid = (GridView) findViewById(Res.IdResIds.rai_submit_grid);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return topics.size();
            }

            @Override
            public Object getItem(int position) {
                return topics.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Cells are plain TextViews made in code and recycled through convertView, so only
                // the number and background are reset per position.
                TextView cell = (TextView) convertView;
                if (cell == null) {
                    cell = new TextView(RaiSubmitActivity.this);
                    cell.setGravity(Gravity.CENTER);
                    cell.setTextColor(getResources().getColor(Res.ColorResIds.white));
                    cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120));
                }
                AssessTopicVo topic = topics.get(position);
                // The cell shows the topic's own Index, not the grid position.
                cell.setText(String.valueOf(topic.Index));
                cell.setBackgroundColor(getResources().getColor(topic.isChoose
                        ? Res.ColorResIds.screens3_answered : Res.ColorResIds.screens3_unanswered));
                return cell;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AssessTopicVo topic = topics.get(position);
                Intent data = new Intent();
                data.putExtra("index", topic.ArticleIndex);
                data.putExtra("subIndex", topic.TopicIndex);
                // Leaving with back instead sets no result, so the caller gets RESULT_CANCELED.
                setResult(10, data);
                finish();
            }
        });

        findViewById(Res.IdResIds.rai_submit_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        AssessManager manager = AssessManager.getInstance();
        if (manager.getPaper() == null) {
            return;
        }
        // Nothing is sent until isAllChosen holds; otherwise a toast says questions are unanswered
        // and the sheet stays open.
        if (!manager.isAllChosen()) {
            ToastHelper.showCenterToast("还有题目没有作答");
            return;
        }
        // currentId decides the flow: a book id means a book test, whose response carries scores
        // to show; null means the first test, which only confirms.
        final Long bookId = manager.currentId;
        if (bookId != null) {
            CommonAppModel.submitBookTest(this, manager.getPaper().getId(), manager.getChosenOptionIds(),
                    new HttpResultListener<SubmitBookTestResponseVo>() {
                        @Override
                        public void onSuccess(SubmitBookTestResponseVo response) {
                            if (response.isSuccess()) {
                                // When the response lacks bookId, the id read before the request
                                // is filled in so RaiResultActivity's retest can reopen this book.
                                if (response.bookId == null) {
                                    response.bookId = bookId;
                                }
                                Intent intent = new Intent(RaiSubmitActivity.this, RaiResultActivity.class);
                                intent.putExtra("SubmitBookTestResponseVo", response);
                                startActivity(intent);
                                // Result 20 is set before finish so the screen that opened this
                                // sheet can close as well, leaving the result screen in front.
                                setResult(20);
                                finish();
                            } else {
                                // A non-success response shows the server's message and keeps the
                                // sheet open for another try.
                                ToastHelper.showCenterToast(response.getMsg());
                            }
                        }

                        @Override
                        public void onFailed(Exception e, String msg) {
                            // Failures reported to onFailed show a fixed toast and ignore e and
                            // msg.
                            ToastHelper.showCenterToast("提交失败");
                        }
                    });
        } else {
            CommonAppModel.submitFirstTest(this, manager.getPaper().getId(), manager.getChosenOptionIds(),
                    new HttpResultListener<RaiResponseVo>() {
                        @Override
                        public void onSuccess(RaiResponseVo response) {
                            if (response.isSuccess()) {
                                ToastHelper.showCenterToast("测评已提交");
                                // The first-test path opens no result screen; it only confirms and
                                // returns 20.
                                setResult(20);
                                finish();
                            } else {
                                ToastHelper.showCenterToast(response.getMsg());
                            }
                        }

                        @Override
                        public void onFailed(Exception e, String msg) {
                            ToastHelper.showCenterToast("提交失败");
                        }
                    });
        }
    }
}
