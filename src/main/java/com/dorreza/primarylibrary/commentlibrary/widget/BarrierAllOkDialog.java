/*
 * Shows a fixed congratulation layout as a flyco BaseDialog that takes no data and handles no
 * clicks. onCreateView inflates the layout at 90% of the screen width, and setUiBeforShow leaves
 * it unchanged.
 */
package com.dorreza.primarylibrary.commentlibrary.widget;

import android.content.Context;
import android.view.View;

import com.dorreza.primarylibrary.Res;

/**
 * 闯关全对对话框
 * 完美
 */
public class BarrierAllOkDialog extends com.flyco.dialog.widget.base.BaseDialog<BarrierAllOkDialog> {

    public BarrierAllOkDialog(Context context) {
        super(context);
    }


    @Override
    public View onCreateView() {

        //设置对话框的宽度为手机屏幕的90%
        widthScale(0.9f);
        View inflate = View.inflate(mContext, Res.LayoutResIds.layout_barrier_all_ok_dialog, null);

        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        //初始化数据

    }
}
