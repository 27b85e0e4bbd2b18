/*
 * Binds a shared title-bar layout inside an Activity and offers setters for its title, back icon,
 * right button, right text and background. The constructor looks up the views by fixed ids and
 * registers itself as their click listener, so the activity's content view must already contain
 * those ids. By default the back button finishes the activity, and the right button does nothing
 * until a listener is supplied.
 */
package com.dorreza.primarylibrary.commentlibrary.util;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;

/**
 * 这个类封装了自定义标题
 * 通过这个类可以改变
 * 1、左侧按钮图片
 * 2、底色
 * 3、是否显示标题栏
 */
public class TitleBar2 implements View.OnClickListener {
    public  TextView titleText;
    private Activity activity;
    public  ImageView backButton;
    public  RelativeLayout titleBarLayout;
    public  Button rightButton;
    public  TextView rightText;


    public TitleBar2(Activity activity) {
        this.activity = activity;
        // findViews must run before bindClickListeners, which uses the views it found.
        findViews();
        bindClickListeners();
    }

    private void findViews() {
        backButton = (ImageView) activity.findViewById(R.id.btn_back);
        titleText = (TextView) activity.findViewById( R.id.txt_title);
        rightButton = (Button) activity.findViewById( R.id.btn_right);
        titleBarLayout = (RelativeLayout) activity.findViewById(R.id.title_bar_layout);
        rightText= (TextView) activity.findViewById(R.id.txt_right);
    }

    private void bindClickListeners() {
        backButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }


    public void hideBackButton(){
        backButton.setVisibility(View.GONE);
    }

    /**
     * One color is applied to the title, the right text and the right button.
     */
    public void setTextColor(int color){
        rightText.setTextColor(color);
        titleText.setTextColor(color);
        rightButton.setTextColor(color);
    }

    /**
     * Replaces this class as the back listener, so the activity finishes on back only if the new
     * listener does so.
     */
    public void setBackClickListener(View.OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    /**
     * The 10 dp right margin and 24 dp height are applied only when the button sits in a
     * RelativeLayout. A bg of 0 or less keeps the current background.
     */
    public void setRightButton(String text,int bg,  View.OnClickListener listener) {
        rightButton.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams=rightButton.getLayoutParams();
        if (layoutParams instanceof RelativeLayout.LayoutParams){
            ((RelativeLayout.LayoutParams) layoutParams).rightMargin= ScreenUtil.dpToPx(10);
            ((RelativeLayout.LayoutParams) layoutParams).height=ScreenUtil.dpToPx(24);
        }
        rightButton.setText(text);
        rightButton.setOnClickListener(listener);
        if (bg >0) {
            rightButton.setBackgroundResource(bg);
        }
        rightButton.setOnClickListener(listener);
    }

    public void setRightTextWithIcon(String text, Drawable icon, View.OnClickListener listener){
        if (icon != null) {
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first. A null icon leaves any earlier drawable in place.
            icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
            rightText.setCompoundDrawables(icon, null, null, null);
        }
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(text);
        rightText.setOnClickListener(listener);
    }

    public void setRightButtonText(String text, View.OnClickListener listener){
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText(text);
        rightButton.setOnClickListener(listener);

    }

    public void setBarVisible(boolean isVisible) {
        titleBarLayout.setVisibility(isVisible ? View.VISIBLE :View.GONE);
    }

    public void setBarBackground(int resId) {
        titleBarLayout.setBackgroundResource(resId);
    }

    /**
     * Leaves the current click listener in place, which is this class's handler that ignores the
     * right button until another setter replaces it.
     */
    public void setRightButtonTextOnly(String text) {
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText(text);
    }

    public void setBarBackgroundColor(int color) {
        titleBarLayout.setBackgroundColor(color);
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void setRightButtonVisibility(int visibility){
        rightButton.setVisibility(visibility);
    }

    public void setBackIcon(int resId){
        backButton.setImageResource(resId);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled here; right-button clicks that reach this method are
        // ignored.
        if (v.getId() == R.id.btn_back) {
            activity.finish();
        }
    }
}
