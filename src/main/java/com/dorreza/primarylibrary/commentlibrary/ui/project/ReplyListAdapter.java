/*
 * Shows replies as rows with avatar, nickname, content and time. A holder is created once for each
 * new row view, kept in its tag and rebound for each position. setReplies swaps the backing list
 * only when given a non-null list.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.project;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReplyVo;

import java.util.ArrayList;
import java.util.List;

public class ReplyListAdapter extends BaseAdapter {

    private List<ReplyVo> replies;
    private Activity activity;

    public ReplyListAdapter(Activity activity) {
        this.replies = new ArrayList<>();
        this.activity = activity;
    }

    /**
     * A null list is ignored; otherwise the list is kept by reference and the rows refresh.
     */
    public void setReplies(List<ReplyVo> list) {
        if (list != null) {
            this.replies = list;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return replies.size();
    }

    @Override
    public Object getItem(int i) {
        return replies.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_replylist_comment, null);
            // The holder is built once for each inflated view and reused whenever ListView
            // recycles that view.
            view.setTag(new ReplyItemHolder(view));
        }

        ReplyItemHolder holder = (ReplyItemHolder) view.getTag();
        holder.bind(replies.get(i));

        return view;
    }

    private class ReplyItemHolder implements View.OnClickListener {

        private ImageView avatarView;
        private TextView nameView;
        private TextView contentView;
        private TextView timeView;


        public ReplyItemHolder(View view) {
            avatarView = (ImageView) view.findViewById(R.id.head_image);
            nameView = (TextView) view.findViewById(R.id.nick_name);

            contentView = (TextView) view.findViewById(R.id.textContentId);
            timeView = (TextView) view.findViewById(R.id.comment_time);
        }

        /**
         * The reply must carry a non-null account, which supplies both the nickname and the avatar
         * url.
         */
        public void bind(ReplyVo replyVo) {

            nameView.setText(replyVo.getAccountVo().nickname);
            contentView.setText(replyVo.getContent());
            timeView.setText(replyVo.getTime());
            // Loads through the application context, so the request is tied to the application's
            // lifetime rather than the activity's.
            Glide.with(FFApplication.context)
                    .load(replyVo.getAccountVo().headUrl)
                    .centerCrop()
                    .into(avatarView);
        }

        @Override
        public void onClick(View view) {
        }
    }
}
