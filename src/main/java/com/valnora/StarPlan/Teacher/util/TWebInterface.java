/*
 * Exposes to page JavaScript, alongside the base WebInterface, a call that opens the native work
 * list screen.
 */
package com.valnora.StarPlan.Teacher.util;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.TListTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.ui.BaseWebActivity;
import com.dorreza.primarylibrary.commentlibrary.util.WebInterface;
import com.valnora.StarPlan.Teacher.ui.activity.work.WorkMangerActivity;

public class TWebInterface extends WebInterface {
    public TWebInterface(BaseWebActivity webActivity ) {
        super(webActivity);
    }

    /**
     * 作业列表页面
     */
    @JavascriptInterface
    public void goToHomeworkListView() {
        // The list type sent is the training list's number, unboxed to int under the key
        // "listType".
        Intent intent = new Intent(mContext,WorkMangerActivity.class);
        intent.putExtra("listType",TListTypeEnum.TRAINING_LIST.getNo().intValue());
        mContext.startActivity(intent);
    }


}
