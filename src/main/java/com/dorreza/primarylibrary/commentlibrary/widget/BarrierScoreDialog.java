/*
 * Shows a score in a flyco BaseDialog. The constructor stores the int, onCreateView inflates the
 * layout and finds the score TextView, and setUiBeforShow writes the number into it, so that view
 * must already be found when setUiBeforShow runs.
 */
package com.dorreza.primarylibrary.commentlibrary.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;

/**
 * 闯关对话框
 *
 */
public class BarrierScoreDialog extends com.flyco.dialog.widget.base.BaseDialog<BarrierScoreDialog> {

    private int score;
    private TextView scoreText;

    public BarrierScoreDialog(Context context, int score) {
        super(context);
        this.score = score;
    }


    @Override
    public View onCreateView() {

        //设置对话框的宽度为手机屏幕的90%
        widthScale(0.9f);
        View inflate = View.inflate(mContext, Res.LayoutResIds.layout_barrier_tips_dialog, null);
        scoreText = (TextView) inflate.findViewById(Res.IdResIds.scoreTxtId);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // Appending "" turns the int into its decimal text, for example 85 becomes "85". Passing
        // the int to setText directly would be read as a string resource id instead.
        scoreText.setText(score + "");
    }
}
