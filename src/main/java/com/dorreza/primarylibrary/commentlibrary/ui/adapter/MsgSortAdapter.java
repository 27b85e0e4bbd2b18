/*
 * List adapter for the message categories: each MsgSortVo fills the name, latest message and time,
 * plus an unread badge that is shown only for a positive count.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.MsgSortVo;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.CommonAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.ViewHolder;

/**
 * The message categories: name, latest message and time, and the unread count (hidden at 0).
 */
public class MsgSortAdapter extends CommonAdapter<MsgSortVo> {

    public MsgSortAdapter(Context context) {
        super(context, null, Res.LayoutResIds.lv_item_msg_sort);
    }

    @Override
    protected void convert(ViewHolder holder, MsgSortVo item) {
        ((TextView) holder.getView(Res.IdResIds.tv_sort_name)).setText(item.getName());
        ((TextView) holder.getView(Res.IdResIds.tv_sort_content)).setText(item.getContent());
        ((TextView) holder.getView(Res.IdResIds.tv_time)).setText(item.getTime());
        TextView count = (TextView) holder.getView(Res.IdResIds.tv_msg_no);
        // The count text is set even when the badge is hidden, so a reused row is already correct
        // when it shows again.
        count.setText(String.valueOf(item.getMsgNo()));
        // E.g. msgNo 3 shows a "3" badge; 0 or less removes the badge with GONE, which also frees
        // its space.
        count.setVisibility(item.getMsgNo() > 0 ? View.VISIBLE : View.GONE);
    }
}
