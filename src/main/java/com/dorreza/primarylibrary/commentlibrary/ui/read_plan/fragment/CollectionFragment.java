/*
 * Shows the user's collected books in a refreshable list and opens a book's details page on tap.
 * onCreateView builds the view once and starts the first load. loadCollection requests the
 * collection list, marks the books already in ReadPlanSelection, hands them to the adapter, and
 * reports success or no-data to LoadUtil. onInitData only re-marks the adapter's current books and
 * redraws, so choices made elsewhere show up without another request. The books field and the
 * adapter's list must stay in step, because item clicks look up positions in the field.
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
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BasePageReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.RPCollectListResp;
import com.dorreza.primarylibrary.commentlibrary.framework.LogUtil;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookDetailsActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.read_plan.ReadPlanSelection;
import com.dorreza.primarylibrary.commentlibrary.ui.read_plan.adapter.LibStatusBookAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;

import java.util.ArrayList;
import java.util.List;

public class CollectionFragment extends BaseFragment {
      private ListView listView;
      private LibStatusBookAdapter adapter;
      LoadUtil loadUtil;
      /**
       * One request object is used for every load, and nothing in this class changes it between
       * calls.
       */
      BasePageReq pageRequest = new BasePageReq();
      Long startId = 0L;
      private List<RPBookListVo> books  = new ArrayList<>();

    @Override
    public void onInitData() {
        // The adapter is null until onCreateView has run, and then there is nothing to refresh.
        if(adapter != null ) {
            LogUtil.logWithTag("test","CollectionFragment refresh");
            ReadPlanSelection.markChosenBooks(adapter.getBooks());
            adapter.notifyDataSetChanged();
        }
    }



    /**
     * Every successful response replaces the whole list, whether the load came from the first
     * display, a reload or a refresh.
     */
    private void loadCollection(final boolean isMore) {
        CommonAppModel.collectList2(pageRequest, new HttpResultListener<RPCollectListResp>() {
            @Override
            public void onSuccess(RPCollectListResp result) {
                handleResponse(result);
            }

            @Override
            public void onFailed(Exception ex, String msg) {
                loadUtil.loadFailed(ex);
            }

            private void handleResponse(RPCollectListResp result) {
                // Marking happens before setBooks, so the first draw already shows which books are
                // chosen.
                if(result.isSuccess()) {
                    List<RPBookListVo> bookCollectVoArr = result.bookCollectVoArr;
                    books = bookCollectVoArr;
                    ReadPlanSelection.markChosenBooks(books);
                    adapter.setBooks(books);
                }
                // This also runs after an unsuccessful response; then books keeps its earlier
                // contents, and a non-empty earlier list still counts as success.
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
    protected String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The root view is kept across view re-creation, so the list, adapter and loaded books
        // survive when the fragment is shown again.
        if(rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_ordering, null);
            listView = (ListView) rootView.findViewById(R.id.lv_pull);
            adapter = new LibStatusBookAdapter(getActivity());
            // This list turns off the adapter's library status display and uses the collect-book
            // selection mode.
            adapter.showInLibStatus = false;
            adapter.selectionMode = AddBookChannelEnum.COLLECT_BOOK.getNo();
            listView.setAdapter(adapter);
            loadUtil = new LoadUtil(getActivity(), rootView, new LoadUtil.LoadListener() {
                @Override
                public void onReload() {
                    loadCollection(false);
                }

                @Override
                public void onRefresh(LoadUtil.LoadUtilRefreshLayoutDirection direction) {
                    // A pull from the top passes false, any other direction passes true.
                    loadCollection(direction != LoadUtil.LoadUtilRefreshLayoutDirection.TOP);
                }
            });
            // Only the top direction is set for refreshing.
            loadUtil.setRefreshDirection(LoadUtil.LoadUtilRefreshLayoutDirection.TOP);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Reads the fragment's own list, which handleResponse keeps the same as the
                    // adapter's, so positions match the rows.
                    RPBookListVo vo = books.get(position);
                    Intent intent = new Intent(getActivity(), BookDetailsActivity.class);
                    intent.putExtra("bookId",vo.getId());
                    startActivity(intent);
                }
            });
            loadCollection(false);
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
