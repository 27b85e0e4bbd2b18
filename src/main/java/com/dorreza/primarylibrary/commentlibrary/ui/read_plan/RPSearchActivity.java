/*
 * Searches books by name as the user types, showing paged results through LoadUtil's
 * pull-to-refresh and error views. Each fresh search bumps a sequence number that its callbacks
 * compare against, so responses from superseded queries are dropped while later pages of the
 * current query are accepted. Tapping a result adds that book to the shared ReadPlanSelection with
 * the search channel number and saves the query to search history.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.read_plan;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.RPBookListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.AddBookChannelEnum;
import com.dorreza.primarylibrary.commentlibrary.db.SearchHistoryManager;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.RPSearchBookResp;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SearchBookReq;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.read_plan.adapter.ReadPlanBookAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;
import com.dorreza.primarylibrary.commentlibrary.util.StatusBarHelper;
import com.dorreza.primarylibrary.commentlibrary.util.UserManager;

import java.util.ArrayList;
import java.util.List;

public class RPSearchActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backButton;
    private EditText searchEdit;
    private TextView cancelText;
    private ListView listView;

    LoadUtil loadUtil;

    private List<RPBookListVo> books = new ArrayList<>();

    ReadPlanBookAdapter adapter;

    /**
     * Reused for every request: the text watcher sets name, and search sets the user id and page
     * number just before sending.
     */
    SearchBookReq searchRequest = new SearchBookReq();
    /**
     * Next page to request; reset to 0 by a fresh search and advanced after each successful
     * response, even when that page is empty.
     */
    int pageIndex = 0;
    /**
     * Counts fresh searches so that only the responses to the latest one are applied.
     */
    int searchSeq = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        StatusBarHelper.setStatusBarMode(this, Color.WHITE, true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rp_search);

        String name = getIntent().getStringExtra("name");

        initViews();
        // Setting the optional "name" extra goes through the text watcher, so the screen starts
        // searching right away.
        if (name != null) {
            searchEdit.setText(name);
        }

    }

    private void initViews() {
        backButton = findViewById(R.id.btn_back);
        searchEdit = findViewById(R.id.rp_edit_search);
        cancelText = findViewById(R.id.cancel_txt);
        listView = findViewById(R.id.lv_pull);
        loadUtil = new LoadUtil(this, new LoadUtil.LoadListener() {
            @Override
            public void onReload() {
                // A reload always starts a fresh search from page 0.
                search(false);
            }

            @Override
            public void onRefresh(LoadUtil.LoadUtilRefreshLayoutDirection loadUtilRefreshLayoutDirection) {
                // A pull from the top restarts the search; any other direction loads the next
                // page.
                search(loadUtilRefreshLayoutDirection != LoadUtil.LoadUtilRefreshLayoutDirection.TOP);
            }
        });
        adapter = new ReadPlanBookAdapter(this);
        listView.setAdapter(adapter);
        backButton.setOnClickListener(this);
        cancelText.setOnClickListener(this);

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Appending "" turns the Editable into a String, so name is never null once text
                // has changed.
                searchRequest.name = s + "";
                if (s.toString().equals("")) {
                    // Clearing the box bumps the sequence so any response still in flight is
                    // ignored, and empties the list without a request.
                    searchSeq++;
                    books.clear();
                    adapter.setItems(books);
                    loadUtil.finishLoad();
                } else {
                    search(false);
                }
            }
        });

        // Puts the load view in its finished state before any search has run.
        loadUtil.finishLoad();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Adds the tapped book from the adapter with the search channel number, then saves
                // the current query as history and redraws the list.
                ReadPlanSelection.addBook(adapter.getBook(position), AddBookChannelEnum.SERACH_BOOK.getNo());
                //历史记录
                SearchHistoryManager.saveHistory(searchRequest.name);
                adapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            finish();
        } else if (v.getId() == R.id.cancel_txt) {
            // Clearing the box goes through the text watcher's empty branch, which resets the
            // results.
            searchEdit.setText("");
        }
    }

    /**
     * Example: typing "ab" sends a request tagged 1, typing "abc" sends one tagged 2; if the first
     * reply arrives late, its tag 1 differs from searchSeq 2 and it is dropped.
     */
    private void search(final boolean loadMore) {
        if (!loadMore) {
            pageIndex = 0;
            searchSeq++;
        }
        searchRequest.id = UserManager.getInstance().getUserId();
        searchRequest.pageNo = pageIndex;
        final int seq = searchSeq;
        // With an empty query nothing is sent, so a reload or pull on an empty box leaves the view
        // unchanged.
        if (!searchRequest.name.equals("")) {
            CommonAppModel.searchBooks2(searchRequest, new HttpResultListener<com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.RPSearchBookResp>() {
                @Override
                public void onSuccess(RPSearchBookResp response) {
                    if (seq != searchSeq) {
                        return;
                    }
                    if (response.isSuccess()) {
                        List<RPBookListVo> temp = response.bookListVoArr;
                        pageIndex++;

                        if (!loadMore) {
                            // A fresh search replaces the list reference, and a null page becomes
                            // an empty list.
                            books = temp != null ? temp : new ArrayList<RPBookListVo>();
                        } else {
                            // Loading more appends; an empty or null page tells LoadUtil there is
                            // no more data.
                            if (temp != null && temp.size() > 0) {
                                books.addAll(temp);
                            } else {
                                //没有数据哦
                                loadUtil.noMoreData();
                            }
                        }
                        // The whole list, not just the new page, goes to
                        // ReadPlanSelection.markChosenBooks before the adapter receives it.
                        ReadPlanSelection.markChosenBooks(books);
                        adapter.setItems(books);
                    }
                    // This check runs even when the response is not successful: an empty list
                    // shows a no-data error with a fixed message, otherwise loading just finishes.
                    if (books != null && books.size() > 0) {
                        loadUtil.finishLoad();
                    } else {
                        CustomException exception = new CustomException();
                        exception.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                        exception.setExceptionTips("图书搜索无结果");
                        loadUtil.showError(exception);
                    }
                }

                @Override
                public void onFailed(Exception exception, String errMsg) {
                    // Failures from superseded searches are ignored so they cannot cover the
                    // current results with an error.
                    if (seq != searchSeq) {
                        return;
                    }
                    loadUtil.showError(exception);
                }
            });
        }
    }

}
