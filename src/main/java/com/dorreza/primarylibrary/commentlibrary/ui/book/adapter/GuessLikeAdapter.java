/*
 * Shows BookListVo items in item_guess_like rows with cover and name. It reports taps through
 * OnItemClickListener with the book's id. The host supplies the data through setData and the
 * listener through setOnItemClickListener, in either order.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.book.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookListVo;
import com.dorreza.primarylibrary.commentlibrary.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * "Guess you like" books in a horizontal row: cover and name; a tap gives the book's id.
 */
public class GuessLikeAdapter extends RecyclerView.Adapter<GuessLikeAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(long bookId);
    }

    /**
     * Never null, because setData swaps in an empty list when given null.
     */
    private List<BookListVo> books = new ArrayList<>();
    private OnItemClickListener listener;

    public void setData(List<BookListVo> data) {
        // The given list is kept by reference rather than copied, so later changes the caller
        // makes to it appear on the next notify.
        books = data != null ? data : new ArrayList<BookListVo>();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(Res.LayoutResIds.item_guess_like, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Declared final so that the click listener captures this row's book. A new listener is
        // set on every bind, so a recycled view never keeps an old book.
        final BookListVo book = books.get(position);
        holder.name.setText(book.name);
        UiUtil.loadCoverImage(holder.cover, book.coverUrl);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so one set after binding still
                // applies; with none set, taps do nothing.
                if (listener != null) {
                    listener.onItemClick(book.getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return books.size();
    }

    /**
     * Looks up the cover and name views once per holder, so binding does not have to search the
     * row again.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(Res.IdResIds.guess_cover);
            name = (TextView) itemView.findViewById(Res.IdResIds.guess_name);
        }
    }
}
