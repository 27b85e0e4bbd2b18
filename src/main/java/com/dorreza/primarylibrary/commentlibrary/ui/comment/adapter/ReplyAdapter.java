/*
 * ListView adapter that shows replies as single lines of "nickname: content", with the nickname
 * coloured. It keeps its own list, copied from what callers pass in: setReplies shows every item
 * and setTopReplies shows at most the first three. Both methods replace the contents only for a
 * non-null list but refresh the view either way.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.comment.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReplyVo;

import java.util.ArrayList;
import java.util.List;

public class ReplyAdapter extends BaseAdapter {

    private ArrayList<ReplyVo> replies;
    private Context context;

    public ReplyAdapter(Context context) {
        replies = new ArrayList<ReplyVo>();
        this.context = context;
    }

    public ReplyVo getReply(int index) {
        return replies.get(index);
    }

    public void setReplies(List<ReplyVo> items) {
        if (items != null) {
            replies.clear();
            replies.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void setTopReplies(List<ReplyVo> items){
        if(items!=null){
            replies.clear();

            // Caps the copy at three; for example, 5 items give 3 rows and 2 items give 2.
            int size = items.size() > 3? 3: items.size();
            for(int i = 0; i < size; i++){
                replies.add(items.get(i));
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return replies.size();
    }

    @Override
    public Object getItem(int position) {
        return getReply(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row layout and its holder are created only when there is no recycled view to reuse;
        // the holder travels in the view's tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_reply, null);
            holder = new ViewHolder();
            holder.label = (TextView) convertView.findViewById(R.id.label_txt);
            convertView.setTag(holder);
        }

        holder = (ViewHolder) convertView.getTag();

        ReplyVo replyVo = replies.get(position);
        String nickName = replyVo.accountVo.nickname + ": " + replyVo.content;

        SpannableString style = new SpannableString(nickName);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.bule_1));
        // The text starts with the nickname, so the span covers its first characters; for example,
        // "Ann: hi" colours 0 to 3.
        int index  = nickName.indexOf(replyVo.accountVo.nickname);
        style.setSpan(colorSpan, index, index + replyVo.accountVo.nickname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.label.setText(style);

        return convertView;
    }

    static class ViewHolder {
        TextView label;
    }
}
