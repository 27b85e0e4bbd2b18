/*
 * Bottom sheet that offers up to two actions, reply and report-or-delete, plus cancel, with an
 * optional tip shown above them. The constructor stores the three texts. The base dialog inflates
 * the view through onCreateView() and then calls setUiBeforShow(), which shows each part only when
 * its text is non-empty. Picking an action dismisses the sheet and passes that action's text to
 * the listener, so the caller tells the actions apart by their text.
 */
package com.dorreza.primarylibrary.commentlibrary.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;

public class ReportDelDialog extends com.flyco.dialog.widget.base.BottomBaseDialog<ReportDelDialog> implements View.OnClickListener{

    private TextView tipsView;
    private Button replyBtn;
    public String tipsText;
    public  String replyText;
    public  String reportDelText;
    private Button reportDelBtn;
    private Button cancelBtn;
    /**
     * Optional; without it the action buttons only close the sheet.
     */
    private OnActionClickListener listener;

    @Override
    public View onCreateView() {
        View view = View.inflate(mContext, Res.LayoutResIds.layout_report_del_dialog, null);
        tipsView = view.findViewById(Res.IdResIds.tipsTxtId);
        reportDelBtn = view.findViewById(Res.IdResIds.reportDelBtnId);
        reportDelBtn.setOnClickListener(this);
        cancelBtn = view.findViewById(Res.IdResIds.cancelBtnId);
        cancelBtn.setOnClickListener(this);
        replyBtn = view.findViewById(Res.IdResIds.replyBtnId);
        replyBtn.setOnClickListener(this);

        return view;
    }

    public void setListener(OnActionClickListener listener) {
        this.listener = listener;
    }

    public ReportDelDialog(Context context, String tips, String reply, String report) {
        super(context);
        tipsText = tips;
        replyText = reply;
        reportDelText = report;
    }


    /**
     * Runs after onCreateView(), so the views bound there exist here.
     */
    @Override
    public void setUiBeforShow() {
        tipsView.setText(tipsText);
        if(!TextUtils.isEmpty(tipsText)) {
            tipsView.setVisibility(View.VISIBLE);
        }
        else{
            tipsView.setVisibility(View.GONE);
        }
        replyBtn.setText(replyText);
        // A null or empty reply text hides the reply button; e.g. passing null for reply leaves
        // only the report/delete button and cancel.
        if(TextUtils.isEmpty(replyText)) {
            replyBtn.setVisibility(View.GONE);
        }
        else {
            replyBtn.setVisibility(View.VISIBLE);
        }
        reportDelBtn.setText(reportDelText);
        if(TextUtils.isEmpty(reportDelText)) {
            reportDelBtn.setVisibility(View.GONE);
        }
        else {
            reportDelBtn.setVisibility(View.VISIBLE);
            // The colour is chosen by exact match against the fixed label in this line: that label
            // gets the red colour resource and any other text gets the bule one.
            if (reportDelText.equals("确认删除")) {
                reportDelBtn.setTextColor(mContext.getResources().getColor(Res.ColorResIds.red));
            } else {
                reportDelBtn.setTextColor(mContext.getResources().getColor(Res.ColorResIds.bule));
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Cancel closes the sheet without telling the listener.
        if (id == Res.IdResIds.cancelBtnId) {
            dismiss();

        } else if (id == Res.IdResIds.reportDelBtnId) {
            // Dismiss comes before the callback, so the listener runs while the sheet is already
            // closing.
            dismiss();
            if (listener != null)
                listener.onActionClick(reportDelText);

        } else if (id == Res.IdResIds.replyBtnId) {
            dismiss();
            if (listener != null)
                listener.onActionClick(replyText);

        }
    }

    public interface OnActionClickListener {
        void onActionClick(String actionText);

    }


}
