/*
 * A frame that switches between a loading panel and an error panel inflated from a shared layout;
 * hideStateViews hides both so the content underneath shows. showException takes the error kind
 * and an optional tip from a CustomException, shows the error panel, and picks its image and text
 * for no network, no data or a load failure. A retry listener on the error panel switches back to
 * loading before calling the caller's handler.
 */
package com.dorreza.primarylibrary.commentlibrary.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;

/**
 * 加载数据的状态view
 *
 */

public class DataLoadStateView extends FrameLayout {
    //正在加载的布局
    private LinearLayout loadingLayout;
    //正在加载数据的提示文字
    private TextView loadingText;

    //异常信息提示布局
    private LinearLayout exceptionLayout;
    //异常信息图片
    private ImageView exceptionImage;
    //异常信息文字
    private TextView noDataText;

    //正在加载中...
    private String loadingTip = "数据加载中...";
    //暂无数据异常提示文字
    private String noDataTip = "暂无数据";
    //异常类型
    private int exceptionType = -1;

    public DataLoadStateView(Context context) {
        // Delegates so views made in code and views inflated from XML share one setup path.
        this(context, null);
    }

    public DataLoadStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attachToRoot true makes the panels children of this view, so findViewById
        // in bindViews can find them.
        LayoutInflater.from(context).inflate(Res.LayoutResIds.common_data_load_layout, this, true);
        bindViews();
    }

    private void showExceptionState(int exceptionType) {
        // A kind outside these three, including the initial -1, leaves the image and text from the
        // last shown state.
        if (exceptionType == FFOkHttpHelper.EXCEPTION_NO_NETWORKER) { // 无网络
            exceptionImage.setImageResource(Res.DrawableResIds.star_no_network_status);
            // The no-network and load-failure texts come from resources; only the no-data state
            // uses noDataTip, which a CustomException can override.
            noDataText.setText(FFApplication.appContext.getString(Res.StringResIds.no_newworker_status));
        } else if (exceptionType == FFOkHttpHelper.EXCEPTION_NO_DATA) { // 暂无数据
            exceptionImage.setImageResource(Res.DrawableResIds.cc_layout_no_data);
            noDataText.setText(noDataTip);
        } else if (exceptionType == FFOkHttpHelper.EXCEPTION_LOAD_FAIL) { // 加载失败
            exceptionImage.setImageResource(Res.DrawableResIds.star_load_fail);
            noDataText.setText(FFApplication.appContext.getString(Res.StringResIds.loading_data_fail));
        }
    }

    private void bindViews() {
        loadingText = (TextView) findViewById(Res.IdResIds.loadTxtId);
        loadingLayout = (LinearLayout) findViewById(Res.IdResIds.loadingParentId);

        exceptionImage = (ImageView) findViewById(Res.IdResIds.exceptionImgId);
        noDataText = (TextView) findViewById(Res.IdResIds.noDataTipsTxtId);
        exceptionLayout = (LinearLayout) findViewById(Res.IdResIds.exceptionParentId);
    }

    /**
     * 隐藏所有数据加载布局
     */
    public void hideStateViews() {
        loadingLayout.setVisibility(GONE);
        exceptionLayout.setVisibility(GONE);
    }

    /**
     * 显示异常
     */
    public void showException(Exception ex) {
        if (ex != null && ex instanceof CustomException) {
            CustomException ce = (CustomException) ex;
            // The kind and tip persist in fields. A later call with a null or non-CustomException
            // exception reuses the last kind, starting at -1, and an empty tip keeps the previous
            // one.
            this.exceptionType = ce.getExceptionType();
            String tips = ce.getExceptionTips();
            if (!TextUtils.isEmpty(tips)) {
                this.noDataTip = tips;
            }
        }
        loadingLayout.setVisibility(GONE);
        exceptionLayout.setVisibility(VISIBLE);
        showExceptionState(exceptionType);
    }

    /**
     * 显示加载数据
     */
    public void showLoading() {

        loadingText.setText(loadingTip);
        loadingLayout.setVisibility(VISIBLE);
        exceptionLayout.setVisibility(GONE);
    }

    public void setOnClickReLoadListener(final View.OnClickListener listener) {
        // Replaces any earlier click listener on the error panel, so only the latest reload
        // handler runs.
        exceptionLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel switches to loading before the handler runs, so even a synchronous
                // reload starts from the loading state.
                showLoading();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }
}
