/*
 * Shows one of two pages in the same root view, either a search page (hot-word tags and locally
 * stored search history) or the list of books already collected through the search channel, and
 * chooses between them on every onResume by the count from ReadPlanSelection. onCreateView
 * inflates the layout once and binds only the two containers; initSearchView finds the remaining
 * search views and sets their listeners, so the history list, clear button and delete buttons only
 * work after it has run. Hot tags and history rows open RPSearchActivity with the word as the
 * "name" extra, the search field opens it with no extra, and book rows open BookDetailsActivity
 * with the book id. onInitData re-marks chosen books on an existing list and redraws it.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.read_plan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res.IdResIds;
import com.dorreza.primarylibrary.Res.LayoutResIds;
import com.dorreza.primarylibrary.commentlibrary.commentbean.RPBookListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.AddBookChannelEnum;
import com.dorreza.primarylibrary.commentlibrary.db.SearchHistoryManager;
import com.dorreza.primarylibrary.commentlibrary.db.SearchHistoryModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.HotSearchResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.LogUtil;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookDetailsActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.read_plan.RPSearchActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.read_plan.ReadPlanSelection;
import com.dorreza.primarylibrary.commentlibrary.ui.read_plan.adapter.LibStatusBookAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.CommonAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.ViewHolder;
import com.dorreza.primarylibrary.commentlibrary.widget.MeasureListView;

import java.util.ArrayList;
import java.util.List;

import me.next.tagview.TagCloudView;

public class RPSearchFragment extends BaseFragment implements View.OnClickListener {

  /**
   * Stays null until initBookList runs; onInitData uses that to tell whether a book list exists to
   * refresh.
   */
  private LibStatusBookAdapter bookAdapter;

  /**
   * Replaced by the stored history on each initSearchView; the clear and delete handlers edit this
   * list before notifying the adapter.
   */
  ArrayList<SearchHistoryModel> historyList = new ArrayList<>();

  private CommonAdapter<SearchHistoryModel> historyAdapter;
  private ScrollView searchLayout;
  private TagCloudView hotTagsView;
  private MeasureListView historyListView;
  private TextView searchEdit;
  private LinearLayout historyLayout;
  private TextView clearSearchView;
  private ListView bookListView;

  /**
   * Set only from a successful hot-search response, in the same order passed to setTags, so a tag
   * position indexes straight into it.
   */
  List<String> hotWords;

  /**
   * Runs on every onResume with no search-channel books, so views are looked up, adapters rebuilt
   * and listeners reattached each time.
   */
  private void initSearchView()
  {
    searchLayout.setVisibility(View.VISIBLE);
    bookListView.setVisibility(View.GONE);
    searchEdit = (TextView) rootView.findViewById(IdResIds.rp_edit_search);
    hotTagsView = (TagCloudView) rootView.findViewById(IdResIds.search_tags);
    historyListView = (MeasureListView) rootView.findViewById(IdResIds.list_histroy);
    clearSearchView = (TextView) rootView.findViewById(IdResIds.clear_search);
    historyLayout = (LinearLayout) rootView.findViewById(IdResIds.layout_history);


    hotTagsView.setOnTagClickListener(new TagCloudView.OnTagClickListener() {

      @Override
      public void onTagClick(int position) {
        String tag = hotWords.get(position);

        Intent intent = new Intent(getActivity(), RPSearchActivity.class);
        intent.putExtra("name" , tag);
        startActivity(intent);
      }
    });


    // Created with no data; rows appear only through setData below when stored history exists.
    historyAdapter = new CommonAdapter<SearchHistoryModel>(getActivity(),null,LayoutResIds.iv_item_searchtxt_style) {

      @Override
      protected void convertWithPosition(ViewHolder holder, SearchHistoryModel item, int position) {
      }
      @Override
      protected void convert(ViewHolder holder, SearchHistoryModel item ) {

        // The delete button carries its row's model as a tag, and the fragment's onClick reads it
        // back to know which entry to remove.
        holder.getView(IdResIds.tv_delete).setTag(item);
        holder.getView(IdResIds.tv_delete).setOnClickListener(RPSearchFragment.this);
        TextView tv = (TextView) holder.getView(IdResIds.tv_search_name);
        tv.setText(item.content);
      }
    };

    historyListView.setAdapter(historyAdapter);
    historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SearchHistoryModel model = (SearchHistoryModel) historyAdapter.getItem(position);
        Intent intent = new Intent(getActivity(), RPSearchActivity.class);
        intent.putExtra("name" , model.content);
        startActivity(intent);
      }
    });

    historyList = SearchHistoryManager.querryAllHistory();
    // The history section is hidden when the query yields null or no entries, and shown otherwise.
    if(historyList != null && historyList.size() > 0 )
    {
      historyLayout.setVisibility(View.VISIBLE);
      historyAdapter.setData(historyList);
    }
    else{
      historyLayout.setVisibility(View.GONE);
    }


    searchEdit.setOnClickListener(this);
    clearSearchView.setOnClickListener(this);

    // Hot words are requested again on each entry into the search page.
    loadHotSearch();

  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    // Reuse the cached root view, detaching it from any previous parent
    if (rootView == null) {
      // Inflated without a parent and cached in rootView, so later onCreateView calls return the
      // same view tree.
      rootView = inflater.inflate(LayoutResIds.fragment_rp_search, null);
      bindViews(rootView);
    } else {
      // A reused root may still be attached to its previous container, which is emptied so the
      // view can be added again.
      ViewGroup parent = (ViewGroup) rootView.getParent();
      if (parent != null) {
        parent.removeAllViews();
      }
    }


    return rootView;
  }

  private void bindViews(View view) {
    searchLayout =  (ScrollView)view.findViewById(IdResIds.rp_layout_search);
    bookListView = (ListView)view.findViewById(IdResIds.lv_pull);
  }

  private void initBookList()
  {
    searchLayout.setVisibility(View.GONE);
    bookListView.setVisibility(View.VISIBLE);

    bookAdapter  = new LibStatusBookAdapter(getActivity());
    // The adapter is told it serves the search channel before it is attached to the list.
    bookAdapter.selectionMode = AddBookChannelEnum.SERACH_BOOK.getNo();
    bookListView.setAdapter(bookAdapter);
    bookListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


      @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

             RPBookListVo bookListVo =bookAdapter.getBook(position);
             Intent intent = new Intent(getActivity(), BookDetailsActivity.class);
             intent.putExtra("bookId", bookListVo.getId());
             startActivity(intent);
        }
    });

    // Rows come from the books ReadPlanSelection holds for the search channel at the moment this
    // runs.
    bookAdapter.setBooks(ReadPlanSelection.getSearchChannelBooks());
  }


  private void loadHotSearch()
  {
      CommonAppModel.hotSearch(new HttpResultListener<HotSearchResponseVo>() {
          @Override
          public void onFailed(Exception exception, String strMsg) {

          }

          @Override
          public void onSuccess(HotSearchResponseVo responseVo) {
              if(responseVo.isSuccess())
              {
                  hotWords = responseVo.hotWordArr;
                  hotTagsView.setTags(responseVo.hotWordArr);
              }
          }
      });

  }

  @Override
  public void onInitData()
  {
    // Only refreshes once list mode has been entered; chosen flags are recomputed on the adapter's
    // current books before the redraw.
    if(bookAdapter != null) {
      LogUtil.logWithTag("test","RPSearchFragment refresh");
      ReadPlanSelection.markChosenBooks(bookAdapter.getBooks());
      bookAdapter.notifyDataSetChanged();
    }
  }

  @Override
  public void onClick(View v) {

    if (v.getId() == IdResIds.rp_edit_search)
    {
      Intent intent = new Intent(getActivity(), RPSearchActivity.class);
      startActivity(intent);
    }
    else if (v.getId() == IdResIds.clear_search) {

      // Clearing empties the in-memory list and the visible rows first, then the stored history.
      historyList.clear();
      historyAdapter.notifyDataSetChanged();
      SearchHistoryManager.clearHistory();
    }
    else if(v.getId() == IdResIds.tv_delete)
    {
      // The model set as the button's tag in convert identifies the single entry to drop from the
      // list and from storage.
      SearchHistoryModel model = (SearchHistoryModel) v.getTag();
      historyList.remove(model);
      historyAdapter.notifyDataSetChanged();
      SearchHistoryManager.deleteHistory(model);
    }

  }


  @Override
  public void onResume()
  {
    super.onResume();

    // Show the search result books when any exist, otherwise the search page
    int count = ReadPlanSelection.getSearchChannelCount();
    // For example, a count of 3 shows the book list and 0 shows the search page; since this runs
    // on each resume, a count that grew while the fragment was hidden switches it to the list.
    if(count > 0)
    {
        initBookList();
    }
    else
    {
        initSearchView();
    }

  }


}
