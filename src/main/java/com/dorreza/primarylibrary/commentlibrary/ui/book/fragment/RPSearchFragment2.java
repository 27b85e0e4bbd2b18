/*
 * Provides a book search screen that sends a search request on every change of the search text and
 * switches between a history/hot-word page and a paged result list. requestSearch either starts a
 * fresh search at page 0 or appends the next page, and each fresh search or clear bumps searchGen
 * so callbacks from older requests are ignored. Tapping a hot-word tag or a history entry only
 * sets the edit text, which then goes through the same text-change path. History is read from
 * SearchHistoryManager, saved when a result is opened, and removed through onClick. The root view
 * is inflated once and reused on later onCreateView calls.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.book.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.RPBookListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.AddBookChannelEnum;
import com.dorreza.primarylibrary.commentlibrary.db.SearchHistoryManager;
import com.dorreza.primarylibrary.commentlibrary.db.SearchHistoryModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.HotSearchResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.RPSearchBookResp;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SearchBookReq;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookDetailsActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.read_plan.adapter.RPBookListAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;
import com.dorreza.primarylibrary.commentlibrary.util.UserManager;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.CommonAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.ViewHolder;
import com.dorreza.primarylibrary.commentlibrary.widget.MeasureListView;

import java.util.ArrayList;
import java.util.List;

import me.next.tagview.TagCloudView;

public class RPSearchFragment2 extends BaseFragment implements View.OnClickListener {
    ArrayList<SearchHistoryModel> historyModels = new ArrayList<>();
    private EditText searchEdit;
    LoadUtil loadUtil;
    private RPBookListAdapter bookAdapter;
    private TagCloudView tagCloud;
    private MeasureListView historyList;
    private TextView clearButton;
    private TextView cancelButton;
    private LinearLayout historyLayout;
    /**
     * Null until the hot-word request succeeds; tag clicks index into it, and tags exist only
     * after that same success fills it.
     */
    List<String> hotWords;

    private ListView bookListView;
    private CommonAdapter<SearchHistoryModel> historyAdapter;
    private RelativeLayout listLayout;
    private ScrollView searchLayout;
    /**
     * Handed to the adapter by setBooks; a fresh search replaces this reference, while load-more
     * appends to it.
     */
    private List<RPBookListVo> bookList = new ArrayList<>();

    //内部变量
    SearchBookReq searchReq = new SearchBookReq();
    /**
     * Next page to ask for; for example, a fresh search requests page 0 and moves it to 1, so the
     * next load-more requests page 1.
     */
    int pageNo = 0;
    /**
     * Generation counter; a callback whose captured value differs from the current one belongs to
     * an outdated search and is dropped.
     */
    int searchGen = 0;


    private void showSearchPage() {
        searchLayout.setVisibility(View.VISIBLE);
        listLayout.setVisibility(View.GONE);
        // Refreshes the history list in case entries changed while the result page was showing.
        historyAdapter.notifyDataSetChanged();
    }

    private void showResultPage() {
        searchLayout.setVisibility(View.GONE);
        listLayout.setVisibility(View.VISIBLE);
    }

    private void bindViews(View v) {
        searchLayout = (ScrollView) v.findViewById(Res.IdResIds.rp_layout_search);
        bookListView = (ListView) v.findViewById(Res.IdResIds.lv_pull);
        listLayout = (RelativeLayout) v.findViewById(Res.IdResIds.layout_list);
        initSearchViews();
        initResultViews();
    }


    /**
     * Stored before branching so that later reloads and load-more requests use the current text.
     */
    private void onSearchTextChanged(String txt) {
        searchReq.name=txt;
        if (txt.toString().equals("")) {
            // Bumping the generation here makes any search still in flight ignore its response, so
            // clearing the text cannot be overwritten by late results.
            searchGen++;
            bookList.clear();
            bookAdapter.setBooks(bookList);
            loadUtil.showContent();
            loadSearchHistory();
            showSearchPage();
        } else {
            showResultPage();
            requestSearch(false);
        }
    }

    private void requestSearch(final boolean loadMore) {
        // Only a fresh search resets paging and starts a new generation; load-more keeps both so
        // its results append to the current list.
        if (!loadMore) {
            pageNo = 0;
            searchGen++;
        }
        // Captured per request so the callbacks can tell whether a newer search or a clear has
        // happened since.
        final int gen = searchGen;
        searchReq.id = UserManager.getInstance().getUserId();
        searchReq.pageNo=pageNo;
        // Requests are sent only while the query is non-empty, so a reload or pull after clearing
        // does nothing.
        if(!searchReq.name.equals("")){
            CommonAppModel.searchBooks2(searchReq, new HttpResultListener() {
                @Override
                public void onSuccess(BaseResponseVo responseVo) {
                    if (gen != searchGen) {
                        return;
                    }
                    RPSearchBookResp resp = (RPSearchBookResp) responseVo;
                    if (resp.isSuccess()) {
                        List<RPBookListVo> list = resp.bookListVoArr;
                        // Advances even when a load-more page comes back empty.
                        pageNo++;
                        // A fresh search replaces the list reference with the server's list, or an
                        // empty list when none came back. A load-more appends, and an empty page
                        // marks the end of the data.
                        if (!loadMore) {
                            bookList = list != null ? list : new ArrayList<RPBookListVo>();
                        } else if (list != null && list.size() > 0) {
                            bookList.addAll(list);
                        } else {
                            loadUtil.showNoMoreData();
                        }
                        bookAdapter.setBooks(bookList);
                    }
                    // After any non-stale response, a non-empty list shows content and an empty
                    // one shows a no-results error; an unsuccessful response leaves the previous
                    // list and is judged the same way.
                    if(bookList!=null&&bookList.size()>0){
                        loadUtil.showContent();
                    }else{
                        CustomException ex = new CustomException();
                        ex.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                        ex.setExceptionTips("图书搜索无结果");
                        loadUtil.showError(ex);
                    }
                }

                @Override
                public void onFailed(Exception exception, String message) {
                    if (gen != searchGen) {
                        return;
                    }
                    // The error view's reload action runs requestSearch(false), so a retry
                    // restarts from page 0.
                    loadUtil.showError(exception);
                }
            });
        }

    }

    private void loadSearchHistory() {
        // Replaces the in-memory list with what is stored, and hides the whole history block when
        // there is none.
        historyModels = SearchHistoryManager.querryAllHistory();
        if (historyModels != null && historyModels.size() > 0) {
            historyLayout.setVisibility(View.VISIBLE);
            historyAdapter.setData(historyModels);
        } else {
            historyLayout.setVisibility(View.GONE);
        }
    }

    private void initSearchViews() {
        // Uses rootView, so this must run after onCreateView has assigned it, which it does before
        // bindViews.
        searchEdit = (EditText) rootView.findViewById(Res.IdResIds.rp_edit_search);
        tagCloud = (TagCloudView) rootView.findViewById(Res.IdResIds.search_tags);
        historyList = (MeasureListView) rootView.findViewById(Res.IdResIds.list_histroy);
        clearButton = (TextView) rootView.findViewById(Res.IdResIds.clear_search);
        historyLayout = (LinearLayout) rootView.findViewById(Res.IdResIds.layout_history);
        cancelButton = (TextView) rootView.findViewById(Res.IdResIds.cancel_txt);

        tagCloud.setOnTagClickListener(new TagCloudView.OnTagClickListener() {
            @Override
            public void onTagClick(int pos) {
                String name = hotWords.get(pos);
                // Setting the text fires the text watcher, which starts the search; no separate
                // request is made here.
                searchEdit.setText(name);
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke with no delay, relying on the generation check to drop
                // results of superseded queries.
                onSearchTextChanged("" + s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Starts with no data; loadSearchHistory supplies the list later through setData.
        historyAdapter = new CommonAdapter<SearchHistoryModel>(getActivity(),
                null, Res.LayoutResIds.iv_item_searchtxt_style) {
            @Override
            protected void convertWithPosition(ViewHolder holder, SearchHistoryModel item, int position) {
            }

            @Override
            protected void convert(ViewHolder holder, SearchHistoryModel item) {
                // The row's record is attached to its delete button so onClick can tell which
                // entry to remove.
                holder.getView(Res.IdResIds.tv_delete).setTag(item);
                holder.getView(Res.IdResIds.tv_delete).setOnClickListener(RPSearchFragment2.this);
                ((TextView) holder.getView(Res.IdResIds.tv_search_name)).
                        setText(item.content);
            }


        };
        historyList.setAdapter(historyAdapter);
        historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SearchHistoryModel model = (SearchHistoryModel) historyAdapter.getItem(position);
                searchEdit.setText(model.content);
            }
        });
        searchEdit.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        loadHotWords();
        loadSearchHistory();
    }

    private void initResultViews() {
        // A top refresh restarts the search from page 0, while a pull from any other direction
        // loads the next page.
        loadUtil = new LoadUtil(getActivity(), rootView,new LoadUtil.LoadListener() {
            @Override
            public void onReload() {
                requestSearch(false);
            }

            @Override
            public void onRefresh(LoadUtil.LoadUtilRefreshLayoutDirection state) {
                requestSearch( state != LoadUtil.LoadUtilRefreshLayoutDirection.TOP);
            }
        });

        bookAdapter = new RPBookListAdapter(getActivity());
        // Rows are shown without checkboxes and tagged with the search-book add channel.
        bookAdapter.showCheckBox = false;
        bookAdapter.checkMode= AddBookChannelEnum.SERACH_BOOK.getNo();
        bookListView.setAdapter(bookAdapter);
        bookListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                RPBookListVo book=bookAdapter.getBook(i);
                // The query is saved to history only when a result is opened, not while typing.
                SearchHistoryManager.saveHistory(searchReq.name);
                Intent intent=new Intent(getActivity(),BookDetailsActivity.class);
                intent.putExtra("bookId",book.getId());
                startActivity(intent);
            }
        });


    }

    private void loadHotWords() {
        // Requested once when the views are built; a failure is ignored and the tag cloud stays
        // empty.
        CommonAppModel.hotSearch(new HttpResultListener() {
            @Override
            public void onSuccess(BaseResponseVo responseVo) {
                HotSearchResponseVo vo = (HotSearchResponseVo) responseVo;
                if (vo.isSuccess()) {
                    hotWords=vo.hotWordArr;
                    tagCloud.setTags(vo.hotWordArr);
                }
            }

            @Override
            public void onFailed(Exception exception, String message) {

            }
        });
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == Res.IdResIds.clear_search) {
            // Clears the in-memory list and the adapter view first, then the stored history.
            historyModels.clear();
            historyAdapter.notifyDataSetChanged();
            SearchHistoryManager.clearHistory();
        } else if (v.getId() == Res.IdResIds.cancel_txt) {
            // Emptying the text goes through onSearchTextChanged, which returns to the search page
            // and reloads history.
            searchEdit.setText("");
        } else if (v.getId() == Res.IdResIds.tv_delete) {
            SearchHistoryModel model = (SearchHistoryModel) v.getTag();
            // Removes the tagged record from the list, refreshes the view, then deletes it from
            // storage.
            historyModels.remove(model);
            historyAdapter.notifyDataSetChanged();
            SearchHistoryManager.deleteHistory(model);
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v;
        // Views are inflated and bound only once; on later calls the cached view is detached from
        // its old parent so it can be returned again.
        if (rootView == null) {
            v = inflater.inflate(Res.LayoutResIds.fragment_rp_search2, null);
            rootView = v;
            bindViews(v);

        } else {
            v = rootView;
            ViewGroup parent = (ViewGroup) v.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
        }
        return v;
    }

}
