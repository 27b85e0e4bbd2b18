package com.dorreza.primarylibrary.commentlibrary.ui.comment;

import android.app.Activity;
import android.view.View;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.CommentVo;

import java.util.List;

/**
 * The comment list of a screen (book_list_comments in the root view) with replies, likes and the
 * delete/report menu of CommentListPresenter: all comments of a book, or one comment with its
 * replies (single). container is the layout that holds the list (bd_layout_comments); it shows
 * once comments are given.
 */
public class CommentPanel extends CommentListPresenter {

    public View container;

    public CommentPanel(Activity activity, View rootView, String id, boolean single) {
        super(activity, rootView, id);
        container = rootView.findViewById(Res.IdResIds.bd_layout_comments);
    }

    /**
     * Shows the one comment with its replies and makes it the reply target.
     */
    public void showSingleComment(CommentVo comment) {
        container.setVisibility(View.VISIBLE);
        setComments(comment);
    }

    @Override
    public void setComments(List<CommentVo> comments) {
        container.setVisibility(View.VISIBLE);
        super.setComments(comments);
    }
}
