/*
 * List adapter for the messages of one category: each MsgVo fills the title, content and time text
 * views of an lv_item_msg row.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.MsgSortVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.MsgVo;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.CommonAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.ViewHolder;

/**
 * The messages of one category (msgSort): title, text and time.
 */
public class MsgListAdapter extends CommonAdapter<MsgVo> {

    public MsgSortVo msgSort;

    public MsgListAdapter(Context context) {
        // No initial list is passed; each row uses the lv_item_msg layout.
        super(context, null, Res.LayoutResIds.lv_item_msg);
    }

    /**
     * All three texts are overwritten on every bind, so a reused row never keeps an earlier
     * message's text.
     */
    @Override
    protected void convert(ViewHolder holder, MsgVo item) {
        ((TextView) holder.getView(Res.IdResIds.tv_title)).setText(item.getTitle());
        ((TextView) holder.getView(Res.IdResIds.tv_content)).setText(item.getContent());
        ((TextView) holder.getView(Res.IdResIds.tv_time)).setText(item.getTime());
    }
}
