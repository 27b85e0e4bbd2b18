/*
 * Maps each BookCollectVo field onto a view of the row in convert, the one hook this subclass of
 * CommonAdapter overrides.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.collect.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookCollectVo;
import com.dorreza.primarylibrary.commentlibrary.util.UiUtil;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.CommonAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.ViewHolder;

import java.util.List;

/**
 * One collected book per row (layout lv_item_userinfo_collect): cover, name, introduction, time,
 * difficulty and comment count. CollectActivity and MyCollectFragment list the collection with it.
 */
public class CollectBookAdapter extends CommonAdapter<BookCollectVo> {

    /**
     * The list may be null, as MyCollectFragment passes it, with the data supplied later.
     */
    public CollectBookAdapter(Context context, List<BookCollectVo> books) {
        super(context, books, Res.LayoutResIds.lv_item_userinfo_collect);
    }

    @Override
    protected void convert(ViewHolder holder, BookCollectVo item) {
        // The difficulty follows " × ", so a value of 3 shows " × 3". The comment count is
        // concatenated with an empty string so that it is set as text, for example "0", rather
        // than being read as a resource id.
        UiUtil.loadCoverImage((ImageView) holder.getView(Res.IdResIds.iv_book), item.getCoverUrl());
        ((TextView) holder.getView(Res.IdResIds.tv_book_name)).setText(item.getName());
        ((TextView) holder.getView(Res.IdResIds.tv_book_des)).setText(item.getIntroduction());
        ((TextView) holder.getView(Res.IdResIds.tv_time)).setText(item.getTime());
        ((TextView) holder.getView(Res.IdResIds.tv_tv_score)).setText(" × " + item.getDifficultyIndex());
        ((TextView) holder.getView(Res.IdResIds.tv_msg)).setText(item.getCommentNo() + "");
    }
}
