/*
 * Lays a loading/error overlay over the content inside a RelativeLayout and switches it between a
 * loading state and an error state. The constructor finds the stub view, inflates the overlay into
 * the stub's RelativeLayout parent at full size and starts in the loading state. showLoading,
 * showError and hide then only change visibilities, texts and the icon on that overlay. When the
 * stub is missing, its parent is not a RelativeLayout, or the parent already holds a view tagged
 * 30302, no overlay is created. In that case loadingView stays null and every public method does
 * nothing.
 */
package com.dorreza.primarylibrary.commentlibrary.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;

/**
 * LoadingHelper
 * Description: 加载view的帮助类
 *
 */
public class LoadingViewHelper {

    /**
     * Null when the constructor created no overlay; the other view fields are assigned only
     * together with it, so checking it guards them all.
     */
    public View loadingView;

    private LinearLayout loadingContainer;
    private LinearLayout exceptionContainer;


    private TextView loadingTextView;
    private ImageView imageView;

    private String loadingText = "数据加载中...";

    private String noDataText = "暂无数据";

    private int noDataIconRes =  Res.DrawableResIds.cc_layout_no_data;

    /**
     * Last error type taken from a CustomException: -1 until then, and unchanged when showError
     * gets any other exception.
     */
    private int exceptionType = -1;

    Activity activity;

    private TextView tipsTextView;



    public LoadingViewHelper(Activity activity, int stubViewId,View.OnClickListener listener) {
        this(activity,null,stubViewId,listener);
    }


    /**
     * @param activity
     * @param parentView 查找stubViewId的父view,为null时从activity中查找
     * @param stubViewId
     * @param listener 点击异常界面重新加载时回调
     */
    public LoadingViewHelper(final Activity activity, View parentView, int stubViewId, final View.OnClickListener listener) {
        this.activity = activity;

        View targetView = null;

        if (parentView==null){
            targetView = activity.findViewById(stubViewId);
        }else{
            targetView = parentView.findViewById(stubViewId);
        }
        if (targetView == null)
            return;

        ViewParent parent = targetView.getParent();
        // MATCH_PARENT layout params inside the RelativeLayout let the overlay cover the whole
        // parent.
        if (parent instanceof RelativeLayout) {
            RelativeLayout vg = (RelativeLayout)parent;
            View view = vg.findViewWithTag(30302);
            if (view == null) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

                loadingView = LayoutInflater.from(this.activity).inflate(
                        com.dorreza.primarylibrary.Res.LayoutResIds.cc_layout_loading, null);
                loadingView.setLayoutParams(params);

                loadingContainer = (LinearLayout)loadingView.findViewById(Res.IdResIds.cc_layout_loading);
                exceptionContainer = (LinearLayout)loadingView.findViewById(Res.IdResIds.cc_layout_loadexception);
                loadingTextView = (TextView)loadingView.findViewById(Res.IdResIds.cc_txt_load);
                imageView = (ImageView)loadingView.findViewById(Res.IdResIds.load_img);
                tipsTextView = (TextView) loadingView.findViewById(Res.IdResIds.noDataTips);

                // Tapping the error panel switches back to the loading panel before calling the
                // listener, so the retry starts with loading already shown.
                exceptionContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        showLoading();
                        listener.onClick(view);
                    }
                });

                loadingView.setOnClickListener(new View.OnClickListener() { //拼接时,防止失败的遮罩后的控件响应点击事件
                    @Override
                    public void onClick(View view) {

                    }
                });


                vg.addView(loadingView);

                showLoading();
            }
        }

    }

    /**
     * Sets icon and tips for the three known error types; a type matching none of them leaves what
     * showLoading last set.
     */
    private void showStatus(int type){
        if (type==FFOkHttpHelper.EXCEPTION_NO_NETWORKER){ // 无网络
            imageView.setImageResource(Res.DrawableResIds.star_no_network_status);
            tipsTextView.setText(FFApplication.context.getString(Res.StringResIds.no_newworker_status));
        }
        else if (type==FFOkHttpHelper.EXCEPTION_NO_DATA){ // 无数据
            imageView.setImageResource(noDataIconRes);
            tipsTextView.setText(noDataText);
        }
        else if (type == FFOkHttpHelper.EXCEPTION_LOAD_FAIL){ // 加载失败
            imageView.setImageResource(Res.DrawableResIds.star_load_fail);
            tipsTextView.setText(FFApplication.context.getString(Res.StringResIds.loading_data_fail));
        }
    }

    public void hide() {
        if (loadingView!=null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    public void setBackgroundRes(int resId){
        if (loadingView!=null) {
            loadingView.setBackgroundResource(resId);
        }
    }

    public void showError(Exception e){

       if (loadingView!=null) {
           if (e!=null&&e instanceof CustomException) {
               CustomException customException = (CustomException) e;
               exceptionType = customException.getExceptionType();
               String tips = customException.getExceptionTips();
               // A non-empty tip replaces noDataText for good, so later showLoading calls and
               // no-data errors also show it.
               if (!TextUtils.isEmpty(tips))
                    noDataText = tips;
           }
           loadingView.setVisibility(View.VISIBLE);
           loadingContainer.setVisibility(View.GONE);
           exceptionContainer.setVisibility(View.VISIBLE);

           showStatus(exceptionType);
       }
    }

    /**
     * Besides showing the loading panel, this also loads the error panel with the no-data text and
     * icon, so an error type that showStatus does not handle still shows those.
     */
    public void showLoading(){
        if (loadingView!=null) {
            if (!TextUtils.isEmpty(loadingText))
                loadingTextView.setText(loadingText);

            if (!TextUtils.isEmpty(noDataText))
                tipsTextView.setText(noDataText);
            // A value of 0 or less leaves the image as it is.
            if (noDataIconRes >0)
                imageView.setImageResource(noDataIconRes);

            loadingView.setVisibility(View.VISIBLE);
            loadingContainer.setVisibility(View.VISIBLE);
            exceptionContainer.setVisibility(View.GONE);
        }
    }

    public void setNoDataIcon(int noDataIconRes) {
        // When no overlay exists, the new icon is not even stored.
        if (loadingView!=null) {
            this.noDataIconRes = noDataIconRes;
            imageView.setImageResource(noDataIconRes);
        }
    }

}
