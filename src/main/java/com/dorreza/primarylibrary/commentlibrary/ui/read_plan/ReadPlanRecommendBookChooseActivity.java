/*
 * Shows one theme book list and lets the user pick books from it for a reading plan. The list
 * comes in through the launching intent under "DATA", and its books are then fetched from the
 * server into the adapter. Picks are held in the static ReadPlanSelection rather than in this
 * activity. The count label reads them back on every resume and every selection callback, and the
 * submit button sends them to addToPlan. onCreate must read the extra before initViews and
 * loadBookList, because both dereference it. onDestroy empties the shared selection so the next
 * screen starts with nothing chosen.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.read_plan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.RPBookListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ThemeBookListVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.InterestBookListInfoResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReadPlanResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookDetailsActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.read_plan.adapter.LibStatusBookAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.TitleBar2;
import com.dorreza.primarylibrary.commentlibrary.util.ToastHelper;

/**
 * Acts as its own submit-button click listener and as the OnLibSelectionListener that refreshes
 * the chosen-count label.
 */
public class ReadPlanRecommendBookChooseActivity extends BaseActivity implements View.OnClickListener,LibStatusBookAdapter.OnLibSelectionListener {

    private ListView bookListView;
    LibStatusBookAdapter bookAdapter;
    /**
     * Deserialized from the intent extra "DATA"; if the extra is missing this is null and
     * initViews fails at getTitle.
     */
    ThemeBookListVo themeBookList;
    private TextView chooseNumView;
    private Button sureButton;
    private LinearLayout sureLayout;
    private LinearLayout rootLayout;

    private void initViews(){
        TitleBar2 titleBar2 = new TitleBar2(this);

        // The title bar shows the theme list's own title rather than a fixed string.
        titleBar2.setTitle(themeBookList.getTitle());

        bookListView = (ListView)findViewById(R.id.lv_list);
        chooseNumView = (TextView)findViewById(R.id.rp_choose_num);
        sureButton = (Button)findViewById(R.id.rp_btn_sure);
        sureLayout = (LinearLayout)findViewById(R.id.layout_sure);
        rootLayout = (LinearLayout)findViewById(R.id.activity_read_plan_recommend_book_choose);
        sureButton.setOnClickListener(this);

        bookAdapter = new LibStatusBookAdapter(ReadPlanRecommendBookChooseActivity.this);
        bookAdapter.selectionMode = 13;
        bookListView.setAdapter(bookAdapter);

        // Tapping a row opens the book's details, passing its id under "bookId"; it does not
        // toggle the book's selection.
        bookListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RPBookListVo book = bookAdapter.getBook(position);
                Intent intent = new Intent(ReadPlanRecommendBookChooseActivity.this, BookDetailsActivity.class);
                intent.putExtra("bookId", book.getId());
                startActivity(intent);
            }
        });

    }

    /**
     * Runs asynchronously, keyed by the theme's grade book list id. Only a response whose
     * isSuccess is true replaces the adapter's books. A non-success response changes nothing and
     * shows no message, while a transport failure shows a centered "loading failed, try again
     * later" toast.
     */
    private void loadBookList() {
        CommonAppModel.interestBookListInfo(themeBookList.getGradeBookListId(), new HttpResultListener<InterestBookListInfoResponseVo>() {
            @Override
            public void onSuccess(InterestBookListInfoResponseVo bookListResp) {
                if(bookListResp.isSuccess()){
                    bookAdapter.setBooks(bookListResp.getBookListVoArr());
                }
            }

            @Override
            public void onFailed(Exception exception, String errorMsg) {
                ToastHelper.showCenterToast("加载失败，请稍后重试");
            }
        });
    }


    @Override
    public void onSelectionChanged() {
        // Always reads the shared static count rather than anything in the adapter, so 3 selected
        // books show as "3本".
        chooseNumView.setText(ReadPlanSelection.getSelectedCount()+"本");
    }



    /**
     * The submit button with no selection sends nothing and asks the user to choose first.
     * Otherwise every selected book goes to addToPlan, and the screen closes only when the
     * response reports success. A refused response leaves the screen open silently, and a failure
     * shows a retry toast. A click from any other view simply finishes the activity.
     */
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.rp_btn_sure){
            if (ReadPlanSelection.getSelectedCount() > 0)
            {

                CommonAppModel.addToPlan(this, ReadPlanSelection.getSelectedBooks(), new HttpResultListener<ReadPlanResponseVo>() {

                    @Override
                    public void onSuccess(ReadPlanResponseVo mResVo)
                    {

                        if(mResVo.isSuccess()){
                            ToastHelper.showCenterToast("提交成功");

                            finish();
                        }
                    }

                    @Override
                    public void onFailed(Exception exception, String errMessage)
                    {
                        ToastHelper.showCenterToast("提交失败，请稍后重试");
                    }

                });
            }else{
                ToastHelper.showCenterToast("请选择后再提交");
            }
        }
        else
        {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_plan_recommend_book_choose);

        themeBookList = (ThemeBookListVo)getIntent().getSerializableExtra("DATA");

        initViews();

        loadBookList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The selection list is static, so without this clear the books picked here would still
        // count as selected on the next screen that uses ReadPlanSelection.
        ReadPlanSelection.clear2();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the label on resume so it matches the shared count, even if the count changed
        // while another screen was in front.
        onSelectionChanged();
    }
}
