/*
 * Bundles a book's detail reply: the book itself in bookVo, one CommentVo, and a guessLikeArr list
 * of BookListVo suggestions. All three are read-only through getters and stay null until filled,
 * so each needs its own null check.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.BookListVo;
import java.util.List;

import com.dorreza.primarylibrary.commentlibrary.commentbean.BookVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.CommentVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * 获取图书详情
 */
public class BookResponseVo extends BaseResponseVo {
    private List<BookListVo> guessLikeArr;
    private BookVo bookVo;
    private CommentVo commentVo;

    public BookVo getBookVo() {
        return bookVo;
    }

    public CommentVo getCommentVo() {
        return commentVo;
    }

    public List<BookListVo> getGuessLikeArr() {
        return guessLikeArr;
    }
}
