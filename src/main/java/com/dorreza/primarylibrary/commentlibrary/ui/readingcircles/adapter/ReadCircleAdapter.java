/*
 * Backs a ListView with post rows built by ReadingCirclePostAdapter. This class holds the post
 * list, shares it with that adapter, and lets the adapter create and bind every row view. Any
 * change the row adapter reports back redraws the whole list.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsVo;
import com.dorreza.primarylibrary.commentlibrary.listener.NoteActionListener;
import com.dorreza.primarylibrary.commentlibrary.ui.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The class feed's list rows: each post is a ReadingCirclePostAdapter row (likes, comments,
 * pictures, audio, video, delete), shown in a ListView. A removed post or a changed row redraws
 * the list.
 */
public class ReadCircleAdapter extends BaseAdapter {
    private final ReadingCirclePostAdapter rows;
    private List<PostsVo> posts = new ArrayList<>();

    public ReadCircleAdapter(Activity activity) {
        rows = new ReadingCirclePostAdapter(activity);
        // All four callbacks call notifyDataSetChanged, because a BaseAdapter can only redraw the
        // whole list, not one position.
        rows.setPostsChangeListener(new NoteActionListener() {
            @Override
            public void onRefresh() {
                notifyDataSetChanged();
            }

            @Override
            public void onRefreshItem(int position) {
                notifyDataSetChanged();
            }

            @Override
            public void onPostRemoved() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRefresh(int position) {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Keeps the list itself (a removed post leaves the caller's list too). Null shows nothing.
     */
    public void setData(List<PostsVo> list) {
        posts = list == null ? new ArrayList<PostsVo>() : list;
        // The same list object goes to the row adapter, so both adapters see the same positions
        // and removals.
        rows.setPosts(posts);
        notifyDataSetChanged();
    }

    public PostsVo getPost(int position) {
        return posts.get(position);
    }

    @Override
    public int getCount() {
        return posts.size();
    }

    @Override
    public Object getItem(int position) {
        return getPost(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so ids shift when a post is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder holder;
        if (convertView == null) {
            // Every row uses view type 0. The holder is stored as the view's tag so that a
            // recycled view can find it again.
            holder = rows.createPostViewHolder(parent, 0);
            holder.itemView.setTag(holder);
        } else {
            holder = (BaseViewHolder) convertView.getTag();
        }
        // Binding goes by position into the list shared with the row adapter.
        rows.bindPostViewHolder(holder, position);
        return holder.itemView;
    }
}
