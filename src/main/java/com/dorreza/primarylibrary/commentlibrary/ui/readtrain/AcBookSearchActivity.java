/*
 * Book search screen with paged results, where the user ticks books; on back, the ticked books are
 * merged into ReadTrainBookCache. Typing in the search box runs a fresh search. LoadUtil pulls
 * either restart at page 0 or fetch the next page, and results go into bookList and then the
 * adapter. The searchGen counter lets each response callback drop results from a search that has
 * since been replaced or cleared. When started with extra_code, the screen switches to ISBN mode:
 * it shows the self-add bar and searches again on every resume after the first.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readtrain;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.AcSearchBooksResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityBookListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.AddBookChannelEnum;
import com.dorreza.primarylibrary.commentlibrary.db.SearchHistoryManager;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SearchAcBookReq;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.listener.LikeBookCheckListener;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookCustomDetailsActivity2;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookDetailsActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.adapter.LikeBookAdapter2;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.manager.ReadTrainBookCache;
import com.dorreza.primarylibrary.commentlibrary.util.AppUtil;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;
import com.dorreza.primarylibrary.commentlibrary.util.StatusBarHelper;
import com.dorreza.primarylibrary.commentlibrary.util.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *搜索和添加图书页面
 */
public class AcBookSearchActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout selfAddBookLayout;
    private TextView addBookText;
    private ImageView backButton;
    private EditText searchEdit;
    private TextView cancelText;
    private ListView bookListView;
    private LoadUtil loadUtil;
    private LikeBookAdapter2 bookAdapter;
    /**
     * Ticked books keyed by the book id as a string, so ticking the same book twice keeps one
     * entry.
     */
    private Map<String, ActivityBookListVo> selectedBooks = new HashMap<>();

    /**
     * ISBN from the extra_code extra; a non-empty value puts the screen in ISBN mode.
     */
    private String isbnCode = null;
    /**
     * Stays false through the first onResume, because setText in onCreate has already started that
     * search.
     */
    private boolean resumed = false;

    /**
     * 初始化控件
     */
    private void initViews() {
        selfAddBookLayout = (LinearLayout) findViewById(Res.IdResIds.selfAddBookViewId);
        addBookText = (TextView) findViewById(Res.IdResIds.addTxtId);
        addBookText.setOnClickListener(this);
        backButton = (ImageView) findViewById(Res.IdResIds.btn_back);
        searchEdit = (EditText) findViewById(Res.IdResIds.rp_edit_search);
        cancelText = (TextView) findViewById(Res.IdResIds.cancel_txt);
        bookListView = (ListView) findViewById(Res.IdResIds.lv_pull);
        // A TOP pull or reload starts a fresh search at page 0; a pull from any other direction
        // loads the next page.
        loadUtil = new LoadUtil(this, new LoadUtil.LoadListener() {
            @Override
            public void onReload() {
                searchBooks(false);
            }

            @Override
            public void onLoad(LoadUtil.LoadUtilRefreshLayoutDirection direction) {
                searchBooks(direction == LoadUtil.LoadUtilRefreshLayoutDirection.TOP ? false : true);
            }

        });
        loadUtil.setRefreshDirection(LoadUtil.LoadUtilRefreshLayoutDirection.BOTH);

        bookAdapter = new LikeBookAdapter2(this);
        bookAdapter.setCheckedListener(new LikeBookCheckListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The adapter must tag each checkbox with its ActivityBookListVo, or this cast
                // fails.
                ActivityBookListVo bookVo = (ActivityBookListVo) buttonView.getTag();
                String key = bookVo.getId() + "";
                if (isChecked) {
                    selectedBooks.put(key, bookVo);
                } else {
                    selectedBooks.remove(key);
                }

            }

        });
        bookAdapter.setListener(new LikeBookAdapter2.OnViewClickListener() {
            @Override
            public void onClick2(View view) {

                Object tag = view.getTag();

                if (null != tag && tag instanceof ActivityBookListVo) {

                    ActivityBookListVo bookV0 = (ActivityBookListVo) tag;

                    // Books added through the ACTIVITY_ADD_AROUND_BOOK channel open the custom
                    // detail page, with id, channel and share flag. All other books open the
                    // standard detail page with only the id.
                    if (bookV0.getAddBookChannel().equals(AddBookChannelEnum.ACTIVITY_ADD_AROUND_BOOK.getNo())) {
                        Intent intent = new Intent(getApplicationContext(), BookCustomDetailsActivity2.class);
                        intent.putExtra("book_id", bookV0.getId());
                        intent.putExtra("book_Channel", bookV0.getAddBookChannel());
                        intent.putExtra("is_ShowShare", true);
                        startActivity(intent);

                    } else {

                        Intent intent = new Intent(getApplicationContext(), BookDetailsActivity.class);
                        intent.putExtra("bookId", bookV0.getId());
                        startActivity(intent);

                    }

                }


            }
        });
        bookListView.setAdapter(bookAdapter);
        backButton.setOnClickListener(this);
        cancelText.setOnClickListener(this);

        //搜索框更改监听
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                // Keeps the request name in step with the box, including "" when it is cleared.
                searchRequest.searchName = s + "";
                if (s.toString().equals("")) {

                    // Clearing the box bumps the generation so in-flight responses are dropped,
                    // then empties the list.
                    searchGen++;
                    bookList.clear();
                    bookAdapter.setData(bookList);
                    loadUtil.finishLoad();

                } else {
                    searchBooks(false);
                }

            }
        });
        loadUtil.finishLoad();
    }

    /**
     * Reused for every request; searchName and pageNo are overwritten before each call.
     */
    private SearchAcBookReq searchRequest = new SearchAcBookReq();

    private List<ActivityBookListVo> bookList = new ArrayList<>();
    /**
     * Next page to request. It is reset to 0 by a fresh search and raised after each successful
     * response.
     */
    int pageNo = 0;
    /**
     * Search generation. Example: searching "a" sets it to 1, then "ab" sets it to 2; the late
     * reply for "a" carries 1 and is ignored.
     */
    int searchGen = 0;

    /**
     * 搜索图书
     */
    private void searchBooks(final boolean loadMore) {

        // Only fresh searches bump the generation, so a load-more reply still counts unless a new
        // search has started since.
        if (!loadMore) {
            pageNo = 0;//下次应查询的页
            searchGen++;
        }
        final int gen = searchGen;
        searchRequest.pageNo = pageNo;

        // With an empty box, the request falls back to the last searchName; no request is sent
        // only when both are empty.
        String bookName = searchEdit.getText().toString();
        if (!TextUtils.isEmpty(bookName)) {
            searchRequest.searchName = bookName;//搜索文本变更，需要修改
        } else if (searchRequest.searchName.equals("")) {
            return;
        }

        CommonAppModel.acSearchBooks(searchRequest, new HttpResultListener() {


                    @Override
                    public void onSuccess(BaseResponseVo responseVo) {
                        // Drops replies captured under an older generation, so they cannot
                        // overwrite newer results.
                        if (gen != searchGen) {
                            return;
                        }

                        handleSearchResult((AcSearchBooksResponseVo) responseVo);

                    }

                    @Override
                    public void onFailed(Exception e, String exType) {
                        if (gen != searchGen) {
                            return;
                        }
                        loadUtil.showError(e);
                    }

                    public void handleSearchResult(AcSearchBooksResponseVo response) {
                        // A non-success reply leaves bookList as it was, but still falls through
                        // to the empty check below.
                        if (response.isSuccess()) {

                            List<ActivityBookListVo> list = response.getStudentBookVoArr();

                            // Advances even when the page came back empty.
                            pageNo++;

                            if (!loadMore) {
                                // A fresh search replaces the list with the response list. A
                                // missing list becomes an empty one.
                                bookList = list != null ? list : new ArrayList<ActivityBookListVo>();
                            } else {
                                // An empty load-more page leaves the list unchanged and tells
                                // LoadUtil there is nothing further.
                                if (list != null && list.size() > 0) {
                                    bookList.addAll(list);
                                } else {
                                    loadUtil.noMoreData();
                                }
                            }
                            bookAdapter.setData(bookList);

                        }
                        // A non-empty list ends the loading state; an empty one shows a no-data
                        // error carrying the no-results tip.
                        if (bookList != null && bookList.size() > 0) {
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            loadUtil.finishLoad();
                        } else {
                            CustomException exception = new CustomException();
                            exception.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                            exception.setExceptionTips("图书搜索无结果");
                            loadUtil.showError(exception);
                        }
                    }
                }
        );


    }

    /**
     * 添加图书信息
     */
    private void addBookByIsbn() {
        // Opens the edit page only for text that AppUtil.isValidIsbn accepts; otherwise it shows a
        // toast.
        String bookCode = searchEdit.getText().toString();
        if (!TextUtils.isEmpty(bookCode) && AppUtil.isValidIsbn(bookCode)) {
            Intent intent = new Intent(getApplicationContext(), ReadEditBookActivity.class);
            intent.putExtra("extra_code", bookCode);
            startActivity(intent);
        } else {
            ToastHelper.showCenterToast("您的图书ISBN编号不符合规则！");
        }
    }

    @Override
    public void onBackPressed() {
        // Runs after super, and only when at least one book is ticked. In that case the selections
        // are merged into the cache, and the search name goes into history only outside ISBN mode.
        super.onBackPressed();
        if (selectedBooks.size() > 0) {
            ReadTrainBookCache.getInstance().putAll(selectedBooks);
            if (TextUtils.isEmpty(isbnCode)) {
                SearchHistoryManager.saveHistory(searchRequest.searchName);
            }
        }

    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == Res.IdResIds.btn_back) {
            // The on-screen back button takes the same path as system back, so selections are
            // saved either way.
            onBackPressed();
        } else if (viewId == Res.IdResIds.cancel_txt) {
            // The text watcher sees the empty text and clears the results.
            searchEdit.setText("");
        } else if (viewId == Res.IdResIds.addTxtId) {
            addBookByIsbn();
        }
    }

    @SuppressWarnings("ResourceType")
    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Translucent status bar on KitKat and above, set before super.onCreate and
        // setContentView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        StatusBarHelper.setStatusBarMode(this, Color.WHITE, true);

        super.onCreate(savedInstanceState);
        setContentView(Res.LayoutResIds.activity_acbook_search);
        String bookname = getIntent().getStringExtra("name");
        isbnCode = getIntent().getStringExtra("extra_code");
        selectedBooks.clear();
        // The views and text watcher must exist before the setText calls below, since each setText
        // starts a search.
        initViews();
        if (bookname != null) {
            searchEdit.setText(bookname);
        }
        // In ISBN mode, the code replaced any passed name with the ISBN, which also triggers a
        // search. It then hid the cancel button.
        if (!TextUtils.isEmpty(isbnCode)) {
            selfAddBookLayout.setVisibility(View.VISIBLE);
            searchEdit.setText(isbnCode);
            searchEdit.setHint("请输入图书的ISBN编码");
            cancelText.setVisibility(View.GONE);
        } else {
            selfAddBookLayout.setVisibility(View.GONE);
        }
    }


    private com.flyco.dialog.widget.NormalDialog loadingDialog;

    @Override
    protected void onResume() {
        super.onResume();
        // In ISBN mode, runs a fresh search on each resume after the first.
        if (!TextUtils.isEmpty(isbnCode) && resumed) {
            searchBooks(false);
        }
        resumed = true;
    }
}
