/*
 * Shows a report form where the user picks exactly one reason from a list built from
 * InformantTypeEnum, may add free text, and submits it for the content named by the intent extras.
 * onCreate reads those extras, then setupViews wires the title bar's submit button and the reason
 * list, then loadReportTypes fills reportTypes. The list click listener and submitReport share
 * reportTypes and selectedReportType. On a successful response the activity shows the server
 * message, posts an RxBus event chosen by skipType and contentType, and finishes.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.bus.ReplyInfo;
import com.dorreza.primarylibrary.commentlibrary.bus.ReplyTimer;
import com.dorreza.primarylibrary.commentlibrary.bus.RxBus;
import com.dorreza.primarylibrary.commentlibrary.bus.TimerState;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.ContentTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.InformantTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReportCommentReq;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.adapter.ReadCircleItem;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.adapter.ReportAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.StatusBarHelper2;
import com.dorreza.primarylibrary.commentlibrary.util.TitleBar2;
import com.dorreza.primarylibrary.commentlibrary.util.ToastHelper;
import com.dorreza.primarylibrary.commentlibrary.widget.MeasureListView;

import java.util.ArrayList;
import java.util.List;

public class RCReportActivity extends BaseFragmentActivity {
    private TitleBar2 titleBar;
    private EditText reasonEditText;
    private MeasureListView reportTypeListView;
    private ReportAdapter reportTypeAdapter;
    /**
     * Backing list for the adapter. Each change to a row's selected flag is followed by handing
     * this same list to the adapter again so the rows redraw.
     */
    private List<ReadCircleItem> reportTypes = new ArrayList<>();

    private int contentType;//举报类型
    private long contentId;//举报Id
    /**
     * Null until a row is chosen, and null again when the chosen row is tapped a second time.
     * submitReport refuses to send while it is null.
     */
    private ReadCircleItem selectedReportType;
    //跳转类型
    private int skipType = 0;

    /**
     * Looks views up by id, so it must run after setContentView. It must also run before
     * loadReportTypes, which uses reportTypeAdapter created here.
     */
    private void setupViews(){
        //titleBar
        StatusBarHelper2.setStatusBarPadding(getApplicationContext(), findViewById(Res.IdResIds.title_bar_layout));
        titleBar = new TitleBar2(this);
        titleBar.setTitle("\u4e3e\u62a5");
        // The right-hand button only triggers submitReport; all checks before sending happen
        // there.
        titleBar.setRightButtonText("\u63d0\u4ea4", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitReport();
            }
        });

        //listview
        reasonEditText = (EditText) this.findViewById(Res.IdResIds.reasonEditId);
        reportTypeListView = (MeasureListView) this.findViewById(Res.IdResIds.reportTypeListViewId);
        reportTypeAdapter = new ReportAdapter(this);
        reportTypeListView.setAdapter(reportTypeAdapter);
        reportTypeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Keeps at most one row selected, matching rows by type rather than by position.
                // Rows of another type are cleared, and the tapped row's flag flips. Example: with
                // rows of types 1, 2 and 3 and row 2 selected, tapping row 3 clears row 2 and
                // selects row 3; tapping row 3 again clears it and nulls selectedReportType.
                for (ReadCircleItem item :
                        reportTypes) {
                    if (item.type != reportTypes.get(position).type) {
                        item.selected = false;
                    } else {
                        if (item.selected) {
                            item.selected = false;
                            selectedReportType = null;
                        } else {
                            item.selected = true;
                            selectedReportType = item;
                        }
                    }
                }
                reportTypeAdapter.setItems(reportTypes);
            }
        });

    }
    /**
     * Adds one unselected row per InformantTypeEnum constant, in declaration order, using the
     * constant's name as the title and its number as the type. It appends without clearing the
     * list; onCreate calls it once.
     */
    private void loadReportTypes(){

        for (InformantTypeEnum type :
                InformantTypeEnum.values()) {
            ReadCircleItem item = new ReadCircleItem();
            item.selected = false;
            item.title = type.getName();
            item.type = type.getNo();
            reportTypes.add(item);
        }
        reportTypeAdapter.setItems(reportTypes);
    }

    /**
     * Sends nothing while no reason is selected and only shows a toast. Otherwise it builds the
     * request from the intent's id and content type, the selected row's type, and the trimmed
     * reason text, which may be an empty string.
     */
    private void submitReport() {
        if (selectedReportType == null) {
            ToastHelper.showCenterToast("\u8bf7\u9009\u62e9\u4e3e\u62a5\u539f\u56e0");
            return;
        }

        ReportCommentReq req = new ReportCommentReq();
        req.id = contentId;
        req.contentType = contentType;
        req.informantType = selectedReportType.type;
        req.reason = reasonEditText.getText().toString().trim();
        CommonAppModel.reportReply(this, req, new HttpResultListener<BaseResponseVo>() {
            @Override
            public void onFailed(Exception ex, String error) {

            }

            @Override
            public void onSuccess(BaseResponseVo response) {
                // Everything below runs only when isSuccess is true. A response that is not a
                // success leaves the page open and shows nothing.
                if (response.isSuccess()) {
                    ToastHelper.showCenterToast(response.getMsg());
                    // Picks the event by skipType. A value of 2 posts only a ReplyInfo with
                    // position 5 and the content id. Any other value posts a TimerState, and a
                    // value of 1 also posts a ReplyTimer first. Example: skipType 1 with POSTINGS
                    // content posts a ReplyTimer with index 6, then a TimerState with elapsed 6;
                    // both carry contentId.
                    if (skipType == 2) {
                        ReplyInfo replyInfo = new ReplyInfo();
                        replyInfo.setPosition(5);
                        replyInfo.setId(contentId);
                        RxBus.getInstance().post(replyInfo);
                    } else {
                        if (skipType == 1) {
                            ReplyTimer replyTimer = new ReplyTimer();
                            replyTimer.setTime(contentId);
                            // When contentType matches neither POSTINGS nor POSTINGS_COMMENT, the
                            // ReplyTimer is posted with its index never set.
                            if (contentType == ContentTypeEnum.POSTINGS.getNo()) {
                                replyTimer.setIndex(6);
                            } else if (contentType == ContentTypeEnum.POSTINGS_COMMENT.getNo()) {
                                replyTimer.setIndex(5);
                            }
                            RxBus.getInstance().post(replyTimer);
                        }
                        TimerState timerState = new TimerState();
                        timerState.setElapsed(6);
                        timerState.setTimestamp(contentId);
                        RxBus.getInstance().post(timerState);
                    }
                    // Closes only after the event is posted, so subscribers receive it before this
                    // page is gone.
                    RCReportActivity.this.finish();
                }
            }
        });
    }

    @Override
    protected String getPageName() {
        return this.getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // FLAG_TRANSLUCENT_STATUS exists from API 19 (KitKat), so it is only added on those
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(Res.LayoutResIds.activity_rc_report);

        // Missing extras fall back as follows: the content type becomes the POSTINGS number, the
        // id becomes 0, and the skip type becomes 0, which on success posts only a TimerState.
        contentType = this.getIntent().getIntExtra("REPORT_TYPE", ContentTypeEnum.POSTINGS.getNo());
        contentId = this.getIntent().getLongExtra("REPORT_ID", 0);
        skipType = this.getIntent().getIntExtra("SKIP_TYPE", 0);

        // setupViews has to come first because loadReportTypes writes into the adapter it creates.
        setupViews();
        loadReportTypes();
    }
}
