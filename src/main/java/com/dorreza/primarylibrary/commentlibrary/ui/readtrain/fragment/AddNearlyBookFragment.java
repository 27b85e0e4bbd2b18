/*
 * Used inside ReadAddBookActivity, this fragment shows one of two panels depending on whether
 * SelectedBookManager holds any books. With selections, it lists them with checkboxes that add or
 * remove entries in that manager and notify the host activity. Otherwise it shows a search panel
 * with stored search history from SearchHistoryManager, hot-search tags fetched over the network,
 * and entry points to the text search and barcode scan screens. onResume makes this choice again
 * on every resume. The history, hot-word and adapter fields are filled by whichever panel was
 * built last, and onClick handles the search panel's clicks.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readtrain.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityBookListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.AddBookChannelEnum;
import com.dorreza.primarylibrary.commentlibrary.db.SearchHistoryManager;
import com.dorreza.primarylibrary.commentlibrary.db.SearchHistoryModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.HotSearchResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookCustomDetailsActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookDetailsActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookScanActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.AcBookSearchActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.ReadAddBookActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.adapter.BookListAdapter;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.manager.SelectedBookManager;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.CommonAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.ViewHolder;
import com.dorreza.primarylibrary.commentlibrary.widget.MeasureListView;

import java.util.ArrayList;
import java.util.List;

import me.next.tagview.TagCloudView;

public class AddNearlyBookFragment extends BaseFragment implements View.OnClickListener {
    private ScrollView searchLayout;
    private LinearLayout historyLayout;
    private ListView pullListView;
    private TextView searchEdit;
    private MeasureListView historyList;
    private TagCloudView tagCloud;
    private CommonAdapter<SearchHistoryModel> historyAdapter;
    private TextView clearButton;
    private BookListAdapter bookListAdapter;
    private ImageView codeButton;

    /**
     * The id is auto-unboxed into the Bundle, so passing a null Integer throws
     * NullPointerException.
     */
    public static AddNearlyBookFragment newInstance(Integer id) {
        AddNearlyBookFragment fragment = new AddNearlyBookFragment();
        Bundle args = new Bundle();
        args.putInt("id", id);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * The inflated view is cached in rootView. When an earlier parent still holds it, that parent
     * is emptied so the same view can be returned and attached again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 避免重复创建
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_add_nearly_book, null);
            bindViews(rootView);
        } else {
            ViewGroup group = (ViewGroup) rootView.getParent();
            if (group != null)
                group.removeAllViews();
        }

        return rootView;
    }

    /**
     * Only the two panel containers are bound here; the search panel's child views are looked up
     * each time showHistory runs.
     */
    private void bindViews(View v) {
        searchLayout = (ScrollView) v.findViewById(R.id.rp_layout_search);
        pullListView = (ListView) v.findViewById(R.id.lv_pull);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecked on every resume, so books selected on a search screen switch this fragment to
        // the list panel when the user comes back.
        if (SelectedBookManager.getInstance().getBookList().size() > 0) {
            showBookList();
        } else {
            showHistory();
        }
    }

    /**
     * Each call looks up the views again, builds a new history adapter, rereads stored history and
     * starts a new hot-search request, so the panel reflects changes made on other screens.
     */
    private void showHistory() {
        searchLayout.setVisibility(View.VISIBLE);
        pullListView.setVisibility(View.GONE);
        codeButton = (ImageView) rootView.findViewById(R.id.iv_code);
        codeButton.setOnClickListener(this);
        searchEdit = (TextView) rootView.findViewById(R.id.rp_edit_search);
        tagCloud = (TagCloudView) rootView.findViewById(R.id.search_tags);
        historyList = (MeasureListView) rootView.findViewById(R.id.list_histroy);
        clearButton = (TextView) rootView.findViewById(R.id.clear_search);
        historyLayout = (LinearLayout) rootView.findViewById(R.id.layout_history);

        tagCloud.setOnTagClickListener(new TagCloudView.OnTagClickListener() {
            @Override
            public void onTagClick(int position) {

                // hotWords is the same list passed to tagCloud.setTags, so a tag's position
                // indexes the matching word. It stays null until a hot-search response succeeds.
                String checkWord = hotWords.get(position);
                Intent bookSearchIntent = new Intent(getActivity(), AcBookSearchActivity.class);
                bookSearchIntent.putExtra("name", checkWord);

                startActivity(bookSearchIntent);
            }
        });
        // Starts with null data; setData fills it below only when stored history exists.
        historyAdapter = new CommonAdapter<SearchHistoryModel>(getActivity(), null, R.layout.iv_item_searchtxt_style) {
            @Override
            protected void convertWithPosition(ViewHolder viewHolder, SearchHistoryModel o, int position) {

            }

            @Override
            protected void convert(ViewHolder viewHolder, SearchHistoryModel o) {
                // The row's model is stored as the delete button's tag so onClick can tell which
                // entry to remove.
                viewHolder.getView(R.id.tv_delete).setTag(o);
                viewHolder.getView(R.id.tv_delete).setOnClickListener(AddNearlyBookFragment.this);
                ((TextView) viewHolder.getView(R.id.tv_search_name)).setText(o.content);
            }
        };
        historyList.setAdapter(historyAdapter);
        historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                SearchHistoryModel model = (SearchHistoryModel) historyAdapter.getItem(i);
                Intent intent = new Intent(getActivity(), AcBookSearchActivity.class);
                intent.putExtra("name", model.content);
                startActivity(intent);
            }
        });
        // Replaces the field with the stored records. onClick's clear and delete branches edit
        // this same field before refreshing the adapter.
        history = SearchHistoryManager.querryAllHistory();
        if (history != null && history.size() > 0) {
            historyLayout.setVisibility(View.VISIBLE);
            historyAdapter.setData(history);
        } else {
            historyLayout.setVisibility(View.GONE);
        }
        searchEdit.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        loadHotSearch();
    }

    private void showBookList() {
        searchLayout.setVisibility(View.GONE);
        pullListView.setVisibility(View.VISIBLE);
        bookListAdapter = new BookListAdapter(getActivity());
        bookListAdapter.setOnCheckListener(new BookListAdapter.OnCheckListener() {
            @Override
            public void onCheckedChanged(CompoundButton checkBtn, boolean checked) {
                // The checkbox tag carries the book; its id becomes the map key, e.g. id 42
                // becomes "42". The cast requires the host to be ReadAddBookActivity.
                ActivityBookListVo vo = (ActivityBookListVo) checkBtn.getTag();
                String key = "" + vo.getId();
                if (checked) {
                    SelectedBookManager.getInstance().add(key, vo);
                } else {
                    SelectedBookManager.getInstance().remove(key);
                }

                ((ReadAddBookActivity) getActivity()).onSelectedBooksChanged();
            }
        });
        pullListView.setAdapter(bookListAdapter);
        bookListAdapter.setOnItemViewClickListener(new BookListAdapter.OnItemViewClickListener() {

            @Override
            public void onItemClick(View v) {
                Object obj = v.getTag();

                // Ignores rows whose tag is not a book, including a missing tag.
                if (obj == null || !(obj instanceof ActivityBookListVo)) return;

                ActivityBookListVo vo = (ActivityBookListVo) obj;

                // Books added through the ACTIVITY_ADD_AROUND_BOOK channel open the custom-book
                // detail screen; every other channel opens the standard book detail. Both receive
                // only the book id. getAddBookChannel() must be non-null, or the equals call
                // throws.
                if (vo.getAddBookChannel().equals(AddBookChannelEnum.ACTIVITY_ADD_AROUND_BOOK.getNo())) {
                    Intent intent = new Intent(getActivity(), BookCustomDetailsActivity.class);
                    intent.putExtra("bookId", vo.getId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), BookDetailsActivity.class);
                    intent.putExtra("bookId", vo.getId());
                    startActivity(intent);
                }
            }
        });

        // Displays the manager's current selection; the checkbox listener above edits that same
        // manager.
        bookListAdapter.setData(SelectedBookManager.getInstance().getBookList());
    }

    List<String> hotWords;

    private void loadHotSearch() {
        // A failed request is ignored, so the tag cloud keeps whatever tags it had.
        CommonAppModel.hotSearch(new HttpResultListener() {
            @Override
            public void onSuccess(BaseResponseVo baseResponseVo) {
                HotSearchResponseVo response = (HotSearchResponseVo) baseResponseVo;
                onHotSearchLoaded(response);
            }

            @Override
            public void onFailed(Exception e, String s) {

            }

            public void onHotSearchLoaded(HotSearchResponseVo responseVo) {
                if (responseVo.isSuccess()) {
                    hotWords = responseVo.hotWordArr;
                    tagCloud.setTags(responseVo.hotWordArr);
                }
            }
        });
    }

    ArrayList<SearchHistoryModel> history = new ArrayList<>();


    // 功能: 点击事件
    @Override
    public void onClick(View v) {
        // rp_edit_search opens the search screen with no "name" extra, unlike tag and history
        // clicks, which prefill the query.
        if (v.getId() == R.id.rp_edit_search) {
            Intent intent = new Intent(getActivity(), AcBookSearchActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.clear_search) {
            // Clears the on-screen list first, then the stored history, so the panel empties even
            // before the storage call finishes.
            history.clear();
            historyAdapter.notifyDataSetChanged();
            SearchHistoryManager.clearHistory();
        } else if (v.getId() == R.id.tv_delete) {
            // The tag is the model set in the history adapter's convert; it is removed from memory
            // and then from storage.
            SearchHistoryModel model = (SearchHistoryModel) v.getTag();
            history.remove(model);
            historyAdapter.notifyDataSetChanged();
            SearchHistoryManager.deleteHistory(model);
        } else if (v.getId() == R.id.iv_code) {
            // 跳转条形码
            Intent scanIntent = new Intent(getActivity(), BookScanActivity.class);
            // The scan type extra tells BookScanActivity to run its activity-search flow.
            scanIntent.putExtra(BookScanActivity.EXTRA_SCAN_TYPE, BookScanActivity.TYPE_AC_SEARCH);
            startActivity(scanIntent);
        }
    }
}
