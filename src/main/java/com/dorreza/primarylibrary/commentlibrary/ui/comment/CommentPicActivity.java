package com.dorreza.primarylibrary.commentlibrary.ui.comment;

/**
 * Writes a comment (读后感) on the book of the "bookId" extra, as CommentBookActivity does; the
 * book detail pages open it for a result and reload when it closes.
 */
public class CommentPicActivity extends CommentBookActivity {

    @Override
    protected String getPageName() {
        return "CommentPicActivity";
    }
}
