package com.dorreza.primarylibrary.commentlibrary.ui.comment.fragment;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A me tab list paged by the timestamp of the last item shown (0 asks for the first page), with
 * LoadUtil's reload and pulls: a pull from the top reloads, a pull from the bottom loads the next
 * page. An empty list shows the page's tip. Each page makes its own request and shows the items
 * its own way.
 */
public abstract class BasePagedListFragment<T, R extends BaseResponseVo> extends BaseMeListFragment {

    protected LoadUtil loadUtil;
    protected List<T> items = new ArrayList<>();
    private long timestamp;

    /** Sends the page's request, asking for the items after the timestamp. */
    protected abstract void request(long timestamp, HttpResultListener<R> listener);

    /** The items of a successful reply (null as none). */
    protected abstract List<T> pageOf(R resp);

    protected abstract long timestampOf(T item);

    /** Hands the whole list to the adapter. */
    protected abstract void show(List<T> items);

    /** The tip shown when the list is empty. */
    protected abstract String emptyTips();

    protected void initLoadUtil() {
        loadUtil = new LoadUtil(getActivity(), rootView, new LoadUtil.LoadListener() {
            @Override
            public void onReload() {
                load(false);
            }

            @Override
            public void onRefresh(LoadUtil.LoadUtilRefreshLayoutDirection direction) {
                load(direction != LoadUtil.LoadUtilRefreshLayoutDirection.TOP);
            }
        });
    }

    /** more false loads the first page in place of the list, true adds the next page to it. */
    protected void load(final boolean more) {
        request(more ? timestamp : 0, new HttpResultListener<R>() {
            @Override
            public void onSuccess(R resp) {
                if (resp.isSuccess()) {
                    List<T> page = pageOf(resp);
                    if (page == null) {
                        page = new ArrayList<T>();
                    }
                    if (!more) {
                        timestamp = 0;
                    }
                    if (page.size() > 0) {
                        timestamp = timestampOf(page.get(page.size() - 1));
                    }
                    if (!more) {
                        items = page;
                    } else if (page.isEmpty()) {
                        loadUtil.showNoMoreData();
                    } else {
                        items.addAll(page);
                    }
                    show(items);
                } else if (!more) {
                    loadUtil.showError(new CustomException());
                    return;
                }
                if (items.size() > 0) {
                    loadUtil.showContent();
                } else {
                    CustomException e = new CustomException();
                    e.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                    e.setExceptionTips(emptyTips());
                    loadUtil.showError(e);
                }
            }

            @Override
            public void onFailed(Exception e, String msg) {
                loadUtil.showError(e);
            }
        });
    }
}
