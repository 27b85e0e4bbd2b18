/*
 * Shows tags in a list, each on a card whose background color cycles by position through a fixed
 * palette of nine colors. setTags swaps in the caller's list and refreshes, and it ignores null.
 * getView inflates or reuses a row with a TagViewHolder in its tag and binds it with its position,
 * so the colors follow row order.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res.IdResIds;
import com.dorreza.primarylibrary.Res.LayoutResIds;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsCommonVo;

import java.util.ArrayList;
import java.util.List;

public class TagAdapter extends BaseAdapter {
    public static final int colorTeal = Color.parseColor("#5ed1ce");
    public static final int colorOrange = Color.parseColor("#ff855a");
    public static final int colorPurple = Color.parseColor("#b27ee0");
    public static final int colorYellow = Color.parseColor("#ffc918");
    public static final int colorSkyBlue = Color.parseColor("#5ecbee");
    public static final int colorPink = Color.parseColor("#f98ab8");
    public static final int colorTan = Color.parseColor("#d2b991");
    public static final int colorRed = Color.parseColor("#ff7171");
    public static final int colorGreen = Color.parseColor("#88c660");

    /**
     * The order decides the cycle: position 0 is teal, 8 is green, and 9 starts again at teal.
     */
    public static final int[] tagColors = {colorTeal, colorOrange, colorPurple, colorYellow, colorSkyBlue, colorPink, colorTan, colorRed, colorGreen};

    class TagViewHolder {
        public View itemView;
        public CardView cardView;
        public TextView nameText;

        public TagViewHolder(View itemView) {
            this.itemView = itemView;
            nameText = (TextView)itemView.findViewById(IdResIds.rb_recomand);
            cardView = (CardView)itemView.findViewById(IdResIds.rc_tag_bg);
        }

        public void bindTag(int position, PostsCommonVo tag) {
            // The modulo keeps any position in range. For example, position 10 gives 10 % 9 = 1,
            // which is colorOrange.
            cardView.setCardBackgroundColor(tagColors[position % tagColors.length]);
            nameText.setText(tag.getName());
        }
    }

    private Activity activity;
    /**
     * Starts empty, so getCount returns 0 before setTags is called.
     */
    private List<PostsCommonVo> tags = new ArrayList<PostsCommonVo>();

    public TagAdapter(Activity activity) {
        this.activity = activity;
    }

    public PostsCommonVo getTag(int i) {
        return tags.get(i);
    }

    /**
     * A null list is ignored and the current tags stay.
     */
    public void setTags(List<PostsCommonVo> tags) {
        if (tags != null) {
            this.tags = tags;
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public Object getItem(int i) {
        return getTag(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids don't tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TagViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(LayoutResIds.lv_item_rc_tag, viewGroup, false);
            viewHolder = new TagViewHolder(view);
            // Runs only for freshly inflated rows, and recycled rows skip it.
            com.zhy.autolayout.utils.AutoUtils.auto(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (TagViewHolder)view.getTag();
        }
        // Passing the position makes the card color follow the row's place in the list.
        viewHolder.bindTag(i, tags.get(i));
        return view;
    }
}
