/*
 * Lists recommended theme book lists and opens the tapped one in
 * ReadPlanRecommendBookChooseActivity, passing the whole item under "DATA". The title bar's
 * interest action opens a dialog, and choosing interests reloads the list. LoadUtil's reload and
 * refresh also reload it. There is no paging: each load replaces the whole list.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.read_plan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.GenericListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ThemeBookListVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.InterestBookListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.read_plan.adapter.ThemeBookAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;
import com.dorreza.primarylibrary.commentlibrary.util.TitleBar2;
import com.dorreza.primarylibrary.commentlibrary.widget.BookListInterestDialog;

import java.util.ArrayList;
import java.util.List;

public class ReadPlanRecommendActivity extends BaseActivity {

    private ListView listView;
    ThemeBookAdapter bookListAdapter;
    LoadUtil loadUtil;

    /**
     * Builds the title bar with the interest action, the list and its click handling, and
     * LoadUtil, then asks LoadUtil for a top refresh.
     */
    private void bindViews(){

        TitleBar2 titleBar = new TitleBar2(this);
        titleBar.setTitle("推荐书单");
        titleBar.setRightTextWithIcon("兴趣", null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               final BookListInterestDialog dialog = new BookListInterestDialog(ReadPlanRecommendActivity.this);
                dialog.setListener(new BookListInterestDialog.OnInterestSelectedListener() {
                    @Override
                    public void onInterestSelected(List<GenericListVo> selectedInterests) {
                        // The selected interests are not passed on; loadBooks takes no arguments
                        // and simply requests the list again.
                        loadBooks();
                    }
                });
                dialog.show();
            }
        });


        bookListAdapter = new ThemeBookAdapter(this);
        listView = (ListView) findViewById(Res.IdResIds.lv_pull);
        listView.setAdapter(bookListAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent  = new Intent(ReadPlanRecommendActivity.this, ReadPlanRecommendBookChooseActivity.class);
                // The tapped item itself goes into the intent, so it must be serializable or
                // parcelable for putExtra to accept it.
                intent.putExtra("DATA",bookListAdapter.getThemeBook(position));
                startActivity(intent);
            }
        });

        loadUtil = new LoadUtil(this, new LoadUtil.LoadListener() {
            @Override
            public void onReload() {
                loadBooks();
            }

            @Override
            public void onRefresh(LoadUtil.LoadUtilRefreshLayoutDirection direction) {
                // Both refresh directions do a full reload, since the list has no pages.
                loadBooks();
            }
        });

        loadUtil.refresh(LoadUtil.LoadUtilRefreshLayoutDirection.TOP);

    }
    /**
     * Starts empty. A successful response replaces it with the response list, which may be null;
     * the check in loadBooks treats null as empty.
     */
    List<ThemeBookListVo> books = new ArrayList<>();
    private void loadBooks(){

        CommonAppModel.interestBookList(new HttpResultListener() {

            public void onBooksLoaded(InterestBookListResponseVo vo){

                if(vo.isSuccess()){
                    // The adapter receives this same list reference.
                    books = vo.getInterestBookArr();
                    bookListAdapter.setItems(books);
                }

                // Also runs after a response not marked successful, so the previously held list
                // decides between showing content and showing the no-data tip.
                if(books!=null && books.size()!=0){
                    loadUtil.loadComplete();
                }else {
                    CustomException ex = new CustomException();
                    ex.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                    ex.setExceptionTips("推荐书单无内容");
                    loadUtil.loadFailed(ex);
                }

            }

            @Override
            public void onFailed(Exception ex,String message){
                loadUtil.loadFailed(ex);
            }

            @Override
            public void onSuccess(BaseResponseVo vo){
                onBooksLoaded((InterestBookListResponseVo)vo);
            }

        });

    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Res.LayoutResIds.activity_read_plan_recommend);
        bindViews();
        loadBooks();
    }


}
