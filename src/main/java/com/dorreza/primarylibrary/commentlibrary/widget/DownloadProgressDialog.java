/*
 * Dialog that shows a message above a numbered horizontal progress bar to report download
 * progress. onCreateView inflates the layout and looks up both views. setProgress forwards to the
 * bar and does nothing until that lookup has run. setUiBeforShow writes the message passed to the
 * constructor.
 */
package com.dorreza.primarylibrary.commentlibrary.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;

/**
 *
 * 如下载APP文件版本，对话框提升
 */
public class DownloadProgressDialog extends com.flyco.dialog.widget.base.BaseDialog<DownloadProgressDialog> {


    private TextView tipsText;
    private Context context;

    private String message;

    private HorizontalProgressBarWithNumber progressBar;

    public DownloadProgressDialog(Context context,String message) {

        super(context);
        this.context = context;
        this.message=message;
    }



    @Override
    public View onCreateView() {
        widthScale(0.9f);
        View view = View.inflate(context, Res.LayoutResIds.download_progress_dialog, null);
        progressBar = (HorizontalProgressBarWithNumber)view.findViewById(Res.IdResIds.downloadProgressId);
        tipsText=(TextView)view.findViewById(Res.IdResIds.dialogTipsId);
        return view;
    }


    public void setProgress(int progress){
        // The bar exists only after onCreateView, so earlier progress values are dropped rather
        // than queued.
        if (progressBar!=null){
            progressBar.setProgress(progress);
        }
    }

    @Override
    public void setUiBeforShow() {
        // Concatenating with an empty string makes a null message display as the text "null"
        // instead of throwing.
        tipsText.setText(""+message);
    }
}
