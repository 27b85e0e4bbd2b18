/*
 * Loads recommended books into a CheckableBookAdapter list and opens a book's details page on tap.
 * onCreateView builds the view once and triggers the first load. loadBooks asks CommonAppModel for
 * recommendations, replaces or extends the local list depending on isMore, marks the books already
 * held by ReadPlanSelection, and passes the list to the adapter. onInitData re-marks the adapter's
 * current books and redraws without a new request, so the checks reflect selections made in other
 * screens.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.read_plan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.RPBookListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.AddBookChannelEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.RPSearchBookResp;
import com.dorreza.primarylibrary.commentlibrary.framework.LogUtil;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookDetailsActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.read_plan.ReadPlanSelection;
import com.dorreza.primarylibrary.commentlibrary.ui.read_plan.adapter.CheckableBookAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;

import java.util.ArrayList;
import java.util.List;

public class InterestFragment extends BaseFragment {
    private ListView listView;
    private CheckableBookAdapter adapter;
    private List<RPBookListVo> books  = new ArrayList<>();
    LoadUtil loadUtil;
    @Override
    public void onInitData() {
        // The adapter is null until onCreateView has run, and then there is nothing to refresh.
        if(adapter != null ) {
            LogUtil.logWithTag("test","InterestFragment refresh");
           ReadPlanSelection.markChosenBooks(adapter.getBooks());
           adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected String getPageName() {
        return getClass().getSimpleName();
    }


    private void loadBooks(final boolean isMore) {
        CommonAppModel.getRecomandBooks2("", new HttpResultListener<RPSearchBookResp>() {
            @Override
            public void onSuccess(RPSearchBookResp result) {
                handleResponse(result);
            }

            @Override
            public void onFailed(Exception ex, String msg) {
                loadUtil.loadFailed(ex);
            }
            private void handleResponse(RPSearchBookResp result)
            {
                if (result.isSuccess()){
                    List<RPBookListVo> bookNewArr=result.bookListVoArr;
                    // A fresh load replaces the list; a more-load appends the new page, for
                    // example 10 held books plus a page of 10 gives 20. An empty or null page on a
                    // more-load tells LoadUtil there is no more data.
                    if(!isMore) {
                        books = bookNewArr;
                    }
                    else if(bookNewArr!=null&&bookNewArr.size()>0){
                        books.addAll(bookNewArr);
                    }else {
                        loadUtil.noMoreData();//没有更多数据
                    }
                    // Marking runs on the whole list after any merge, so books kept from earlier
                    // pages are checked against the current selection too.
                    ReadPlanSelection.markChosenBooks(books);
                    adapter.setBooks(books);
                }
               // This runs whatever the response was; after an unsuccessful one, books still held
               // from before count as success.
               if (books != null && books.size()>0){
                    loadUtil.loadSuccess();
                }else{
                    // A null or empty list is reported to LoadUtil as a no-data failure.
                    CustomException ex=new CustomException();
                    ex.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                   loadUtil.loadFailed(ex);
                }
            }
        });
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        if(rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_ordering, null);
            listView = (ListView) rootView.findViewById(R.id.lv_pull);
            adapter = new CheckableBookAdapter(getActivity());
            // The adapter's check mode is set to the recommend-book channel number before the list
            // is attached.
            adapter.checkMode = AddBookChannelEnum.RECOMMEND_BOOK.getNo();
            listView.setAdapter(adapter);
            loadUtil = new LoadUtil(getActivity(), rootView, new LoadUtil.LoadListener() {
                @Override
                public void onReload() {
                    loadBooks(false);
                }

                @Override
                public void onRefresh(LoadUtil.LoadUtilRefreshLayoutDirection direction) {
                    // Every call in this class passes false, so reload and refresh in either
                    // direction replace the list.
                    loadBooks(false);
                }
            });
            loadUtil.setRefreshDirection(LoadUtil.LoadUtilRefreshLayoutDirection.TOP);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Reads the fragment's own list, which handleResponse passes to the adapter,
                    // so positions match the rows.
                    RPBookListVo vo = books.get(position);
                    Intent intent = new Intent(getActivity(), BookDetailsActivity.class);
                    intent.putExtra("bookId",vo.getId());
                    startActivity(intent);
                }
            });
            loadBooks(false);
        } else {
            // The cached root may still be attached to its old parent; clearing that parent first
            // lets the view be returned again, since a view can have only one parent.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if(parent != null) {
                parent.removeAllViews();
            }
        }
        return rootView;
    }
}
