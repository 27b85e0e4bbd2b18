/*
 * Shows the user's collected books in a list with pull-to-refresh and paging. LoadUtil calls
 * loadData with a flag saying whether this is a next-page load. A refresh sends timestamp 0 and
 * replaces bookList; a next-page load sends the timestamp of the last item received and appends to
 * bookList. Each reply is pushed to the adapter with setData, and LoadUtil then shows either the
 * list or an empty-state error. The first page is requested when the views are set up and again on
 * each onResume. Tapping a row opens BookDetailsActivity with that book's id.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.book;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookCollectVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BasePageReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CollectListResp;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.collect.adapter.CollectBookAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.CommonAdapter;
import com.dorreza.primarylibrary.commentlibrary.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class CollectActivity extends BaseFragmentActivity {
    private ListView listView;
    private CommonAdapter<BookCollectVo> adapter;
    /**
     * One request object is reused for every page, and only its timestamp is changed before each
     * call.
     */
    BasePageReq pageReq = new BasePageReq();

    @Override
    protected String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Res.LayoutResIds.activity_userinfo_collect);
        initViews();
    }

    private void initViews() {
        listView = (ListView) findViewById(Res.IdResIds.lv_pull);
        TitleBar tb = (TitleBar) findViewById(Res.IdResIds.tb);
        tb.setOnLeftNavClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The adapter starts on the initial empty list. Because a refresh later assigns a new list
        // to bookList, setData is what passes the new list to the adapter.
        adapter = new CollectBookAdapter(this, bookList);
        listView.setAdapter(adapter);


        loadUtil = new LoadUtil(this, new LoadUtil.LoadListener() {
            @Override
            public void onRefresh(LoadUtil.LoadUtilRefreshLayoutDirection scrollDirection) {
                // Pulling down reloads from the first page; pulling up loads the next page.
                loadData(scrollDirection != LoadUtil.LoadUtilRefreshLayoutDirection.TOP);
            }

            @Override
            public void onReload() {
                loadData(false);

            }
        });
        // Starts the first load through LoadUtil's refresh path, which leads to loadData(false).
        loadUtil.refresh(LoadUtil.LoadUtilRefreshLayoutDirection.TOP);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position maps straight into bookList, which matches the adapter as long as every
                // change goes through setData.
                BookCollectVo data = bookList.get(position);
                Intent intent = new Intent(CollectActivity.this,BookDetailsActivity.class);
                intent.putExtra("bookId",data.getId());
                startActivity(intent);
            }
        });

    }

    LoadUtil loadUtil;

    /**
     * Paging cursor holding the timestamp of the last item in the newest non-empty page; 0 means
     * start from the top.
     */
    Long lastTimestamp = 0l;

    private void loadData(final boolean hasMore) {
        // Example: if the first page ended with an item whose timestamp is T, pulling up sends T,
        // while pulling down sends 0.
        pageReq.timestamp = hasMore ? lastTimestamp : 0l;
        CommonAppModel.collectList(pageReq, new HttpResultListener<CollectListResp>() {
            @Override
            public void onSuccess(CollectListResp responseVo) {
                if (responseVo.isSuccess()) {
                    List<BookCollectVo> list = responseVo.bookCollectVoArr;
                    // A refresh clears the cursor before reading the new page, so an empty refresh
                    // leaves it at 0.
                    if(!hasMore){
                        lastTimestamp = 0l;
                    }
                    if(list != null && list.size() > 0){
                        lastTimestamp = list.get(list.size()-1).getTimestamp();
                    }
                    if(!hasMore){
                        // A refresh replaces the list outright, or with an empty one when the
                        // reply has none.
                        bookList = list != null ? list : new ArrayList<BookCollectVo>();
                    }else{
                        // An empty next page keeps the items already shown and only tells LoadUtil
                        // that no more data exists.
                        if(list==null || list.size()<=0){
                            loadUtil.showNoMoreData();
                        }else{
                            bookList.addAll(list);
                        }

                    }


                    adapter.setData(bookList);
                }
                // This check also runs when the reply is not a success. Items already loaded stay
                // visible, and an empty list shows the no-data error.
                if(bookList != null && bookList.size() >0 ){
                    loadUtil.showContent();
                }else{
                    CustomException exception = new CustomException();
                    exception.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                    exception.setExceptionTips(FFApplication.instance.getString(Res.StringResIds.my_collect)+"无内容");
                    loadUtil.showError(exception);
                }
            }

            @Override
            public void onFailed(Exception e, String defindErrorString) {
                // A failed request hands the exception to LoadUtil unchanged. Any list already on
                // screen stays in bookList.
                loadUtil.showError(e);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen reloads from the first page, which also replaces any pages
        // loaded by paging.
        loadData(false);
    }

    private List<BookCollectVo> bookList = new ArrayList<>();
}
