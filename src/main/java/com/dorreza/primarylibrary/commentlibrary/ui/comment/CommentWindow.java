package com.dorreza.primarylibrary.commentlibrary.ui.comment;

import android.app.Activity;
import android.view.View;

import com.dorreza.primarylibrary.commentlibrary.commentbean.CommentVo;

/**
 * The newest comment of a book on its detail page (book_list_comments in the root view), with the
 * replies, likes and menus of CommentListPresenter.
 */
public class CommentWindow extends CommentListPresenter {

    public CommentWindow(Activity activity, View rootView, String bookId, boolean editable) {
        super(activity, rootView, bookId);
    }

    /**
     * Shows the comment, or nothing when it is null.
     */
    public void setComment(CommentVo comment) {
        setComments(comment);
    }
}
