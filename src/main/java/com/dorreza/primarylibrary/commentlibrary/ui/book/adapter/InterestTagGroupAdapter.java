/*
 * Lists groups of interest tags. Each row holds a title plus a FlowTagLayout whose
 * InterestTagAdapter shows that group's tags. Every child adapter points back here, and
 * canSelectMore counts selected flags over every group so that no more than maxSelect tags can be
 * chosen in total. getSelectedIds collects the ids of the chosen tags, group by group and then tag
 * by tag, for the caller.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.book.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookLabelSortVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookLabelVo;
import com.dorreza.primarylibrary.commentlibrary.widget.library.FlowTagLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import me.next.tagview.TagCloudView;

public class InterestTagGroupAdapter extends BaseAdapter implements TagCloudView.OnTagClickListener {
    private Activity activity;
    /**
     * Never null, because it starts empty and setTagGroups ignores null.
     */
    private List<BookLabelSortVo> tagGroups;
    /**
     * Public limit on selected tags across all groups. The child adapter also reads it for its
     * toast text.
     */
    public int maxSelect = 6;

    public InterestTagGroupAdapter(Activity context) {
        activity = context;
        tagGroups = new ArrayList<>();
    }

    public void setTagGroups(List<BookLabelSortVo> tagGroups) {
        if(tagGroups != null){
            this.tagGroups = tagGroups;
            this.notifyDataSetChanged();
        }
    }

    @Override
    public void onTagClick(int i) {

    }

    /**
     * Iterates each group's tag list directly, so every group must return a non-null list.
     * Example: with 5 tags selected and maxSelect 6 it returns true, and with 6 selected it
     * returns false.
     */
    public boolean canSelectMore(){
        boolean ret = false;
        int cnt = 0;
        for (int i = 0; i < tagGroups.size(); i++) {
            List<BookLabelVo> tagArr = tagGroups.get(i).getBookLabelVoArr();
            for (int j = 0; j < tagArr.size(); j++) {
                if(tagArr.get(j).isSelect){
                    cnt++;
                }
            }
        }
        if(cnt < maxSelect){
            ret = true;
        }

        return ret;
    }

    /**
     * Builds a new list on each call. An empty list means nothing is selected.
     */
    public ArrayList<Long> getSelectedIds(){
        ArrayList<Long> ids = new ArrayList<>();
        for (int i = 0; i < tagGroups.size(); i++) {
            List<BookLabelVo> tagArr = tagGroups.get(i).getBookLabelVoArr();
            for (int j = 0; j < tagArr.size(); j++) {
                BookLabelVo v = tagArr.get(j);
                if(v.isSelect){
                    ids.add(v.getId());
                }
            }
        }

        return ids;
    }

    static class TagGroupHolder{
        TextView title;
        FlowTagLayout tagLayout;
    }

    @Override
    public int getCount() {
        return tagGroups.size();
    }

    @Override
    public Object getItem(int i) {
        return tagGroups.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A child adapter is created only when a row view is first inflated. It is then reused for
        // whatever group that view is later bound to.
        if(view == null){
            view = LayoutInflater.from(activity).inflate(Res.LayoutResIds.lv_interesttag_item, viewGroup, false);
            TagGroupHolder holder = new TagGroupHolder();
            holder.tagLayout = (FlowTagLayout) view.findViewById(Res.IdResIds.gv_tags);
            holder.title = (TextView) view.findViewById(Res.IdResIds.tv_tag_title);

            InterestTagAdapter adapter = new InterestTagAdapter(activity, this);
            holder.tagLayout.setAdapter(adapter);

            AutoUtils.auto(view);
            view.setTag(holder);
        }
        TagGroupHolder holder = (TagGroupHolder) view.getTag();
        BookLabelSortVo group = tagGroups.get(i);
        holder.title.setText(group.getName());
        InterestTagAdapter adapter = (InterestTagAdapter) holder.tagLayout.getAdapter();
        // Swaps this group's tags into the recycled child adapter and redraws it, since the view
        // may have shown another group before.
        adapter.setTags(group.getBookLabelVoArr());

        return view;
    }
}
