package com.dorreza.primarylibrary.commentlibrary.ui.project;

import android.os.Bundle;
import android.widget.ListView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReplyListReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReplyListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.util.TitleBar2;
import com.dorreza.primarylibrary.commentlibrary.util.ToastHelper;

/**
 * 回复列表：all replies to one piece of content ("commentId", as text, of content type "type")
 * from /app/system/replyList.
 */
public class ReplyListActivity extends BaseFragmentActivity {

    @Override
    protected String getPageName() {
        return this.getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Res.LayoutResIds.activity_reply_list);
        new TitleBar2(this).setTitle("全部回复");
        final ReplyListAdapter adapter = new ReplyListAdapter(this);
        ((ListView) findViewById(Res.IdResIds.reply_list)).setAdapter(adapter);

        ReplyListReq req = new ReplyListReq();
        req.id = Long.valueOf(getIntent().getStringExtra("commentId"));
        req.contentType = getIntent().getIntExtra("type", 0);
        CommonAppModel.replyList(req, new HttpResultListener<ReplyListResponseVo>() {
            @Override
            public void onSuccess(ReplyListResponseVo response) {
                if (response.isSuccess()) {
                    adapter.setReplies(response.getReplyVoArr());
                } else {
                    ToastHelper.showCenterToast(response.getMsg());
                }
            }

            @Override
            public void onFailed(Exception e, String msg) {
                ToastHelper.showCenterToast("数据请求失败！");
            }
        });
    }
}
