/*
 * Plugs the home-library search and the add-to-my-books request into the hooks it overrides from
 * AcBookSearchActivity2. When a book's action is triggered, doAction sends the book's id and
 * channel, and on a successful reply marks that book done, shows a toast and posts a muted
 * ToggleFlags. A failed reply or request leaves the book as it was and only shows a toast.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.book;

import com.dorreza.primarylibrary.commentlibrary.bus.RxBus;
import com.dorreza.primarylibrary.commentlibrary.bus.ToggleFlags;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityBookListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.AddMyBooksResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.SxjAcSearchBooksResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.AddMyBookReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SxjSearchAcBookReq;
import com.dorreza.primarylibrary.commentlibrary.util.ToastHelper;

/**
 * 家庭书籍查询结果: as AcBookSearchActivity2, for the home library. The search is
 * /app/mybook/bookSearch, each book can be added to my books (/app/mybook/addMyBooks, then a
 * ToggleFlags on RxBus as MyBookAdapter does), and a book entered by hand gets edit_type 2.
 */
public class AcBookSearchActivity3 extends AcBookSearchActivity2 {

    @Override
    protected String getPageName() {
        return "AcBookSearchActivity3";
    }

    @Override
    protected void search(SxjSearchAcBookReq req, HttpResultListener<SxjAcSearchBooksResponseVo> listener) {
        // Only the endpoint changes; the request and listener are passed through unchanged.
        CommonAppModel.myHomeBookSearch(req, listener);
    }

    @Override
    protected int getEditType() {
        return 2;
    }

    @Override
    protected String getActionText() {
        // Label for the per-book action before the add; getDoneText gives the label once markDone
        // has run for that book.
        return "添加";
    }

    @Override
    protected String getDoneText() {
        return "已添加";
    }

    @Override
    protected void doAction(final ActivityBookListVo book) {
        AddMyBookReq req = new AddMyBookReq();
        // Both fields are copied from the result item, so the add refers to the same book and the
        // same channel the search returned.
        req.id = book.getId();
        req.addBookChannel = book.getAddBookChannel();
        // Loading is shown before the request and hidden first in both callbacks, so the indicator
        // never stays up after a reply or a failure.
        showLoading();
        CommonAppModel.addMyBooks(req, new HttpResultListener<AddMyBooksResponseVo>() {
            @Override
            public void onSuccess(AddMyBooksResponseVo response) {
                hideLoading();
                // A reply can arrive with a failure flag; then the server's message is shown and
                // the book is not marked done.
                if (response.isSuccess()) {
                    markDone(book);
                    ToastHelper.showCenterToast("添加成功");
                    // A new flag is built for each successful add and posted only after markDone
                    // and the toast, so subscribers see the book already added.
                    ToggleFlags flag = new ToggleFlags();
                    flag.setMuted(true);
                    RxBus.getInstance().post(flag);
                } else {
                    ToastHelper.showCenterToast(response.getMsg());
                }
            }

            @Override
            public void onFailed(Exception e, String msg) {
                hideLoading();
                // Any request failure gives the same fixed toast; the exception and msg arguments
                // are not shown.
                ToastHelper.showCenterToast("添加失败");
            }
        });
    }
}
