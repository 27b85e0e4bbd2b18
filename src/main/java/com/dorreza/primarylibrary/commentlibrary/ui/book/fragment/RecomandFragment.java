/*
 * Shows two grids, the user's interest tags and books recommended for them, plus a dialog for
 * editing the tags. onCreateView builds the views once and calls refreshAll, which sends the
 * recommendation request and the interest-tag request separately; their callbacks replace
 * recommendBooks and interestTags and hand them to the two adapters. Choosing tags in
 * InterestTagDialog replaces the tag list locally, toggles the reminder shown when no tags exist,
 * and fetches recommendations again. LoadUtil's page state follows only the recommendation
 * request, while interest-tag failures are silently ignored.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.book.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.GenericListVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.GetMyInterestTagResp;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.GetRecomandBookResp;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookDetailsActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.book.adapter.RecommendBookAdapter2;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.CommonAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.ViewHolder;
import com.dorreza.primarylibrary.commentlibrary.widget.InterestTagDialog;

import java.util.ArrayList;
import java.util.List;

public class RecomandFragment extends BaseFragment implements View.OnClickListener
{
    private GridView interestGrid;
    private GridView recommendGrid;
    private CommonAdapter<GenericListVo> interestAdapter;
    private RecommendBookAdapter2 recommendAdapter;

    private List<GenericListVo> interestTags = new ArrayList<>();
    /**
     * Item clicks index into this list, so it has to match the books last given to
     * recommendAdapter.
     */
    public List<BookListVo> recommendBooks = new ArrayList<>();

    @Override
    protected String getPageName()
    {
        return this.getClass().getSimpleName();
    }

    /**
     * Reminder panel, visible only while the tag list is empty.
     */
    private RelativeLayout reminderLayout;
    private TextView editView;

    LoadUtil loadUtil;
    private void initViews(View rootView)
    {

        interestGrid = (GridView) rootView.findViewById(R.id.gv_interst);
        recommendGrid = (GridView) rootView.findViewById(R.id.grid_recomend);
        editView = (TextView)rootView.findViewById(R.id.tv_edit);
        reminderLayout = (RelativeLayout) rootView.findViewById(R.id.relayout_reminder);
        interestAdapter = new CommonAdapter<GenericListVo>(FFApplication.instance.getApplicationContext(), interestTags, R.layout.gv_item_recomand_interst)
        {
            @Override
            protected void convert(ViewHolder viewHolder, GenericListVo item)
            {

                TextView tv  = (TextView) viewHolder.getView(R.id.tv_tag);
                // Names of five or more characters get 12sp text and shorter ones 15sp; for
                // example, a six-character tag is drawn at 12sp.
                if(item.getName().length() >= 5){
                    tv.setTextSize(12);
                }else {
                    tv.setTextSize(15);
                }
                tv.setText(item.getName());
                // The tag id is stored on the view as a string.
                tv.setTag(""+item.getId());
            }
        };
        recommendAdapter = new RecommendBookAdapter2(getActivity());
        interestGrid.setAdapter(interestAdapter);
        recommendGrid.setAdapter(recommendAdapter);
        recommendGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position indexes recommendBooks, and that book's id opens
                // BookDetailsActivity as "bookId".
                BookListVo vo = recommendBooks.get(position);
                Intent intent = new Intent(getActivity(), BookDetailsActivity.class);
                intent.putExtra("bookId", vo.getId());
                startActivity(intent);
            }
        });
        editView.setOnClickListener(this);



        // A pull or a reload after an error reruns both requests.
        loadUtil = new LoadUtil(this.getActivity(), rootView, new LoadUtil.LoadListener() {

            @Override
            public void onRefresh(LoadUtil.LoadUtilRefreshLayoutDirection tMode) {
                refreshAll();
            }

            @Override
            public void onReload() {

                refreshAll();
            }
        });
    }

    /**
     * Only the recommendation request affects LoadUtil's content and error views; the tag request
     * only updates the tag grid and reminder.
     */
    private void refreshAll(){
        loadRecommendBooks();
        loadInterestTags();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views are built and loaded only once; later calls detach the cached rootView from
        // its old parent before returning it.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_library_recomand, null);

            initViews(rootView);
            refreshAll();
        } else {
            ViewGroup viewGroup = (ViewGroup) rootView.getParent();
            if (viewGroup != null)
                viewGroup.removeAllViews();
        }
        return rootView;
    }

    InterestTagDialog interestDialog;
    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.tv_edit)
        {
            showInterestDialog();
        }
    }

    private void showInterestDialog()
    {
        // The dialog is created on first use with the interestTags list object current at that
        // time, and later calls reuse the same dialog.
        if(interestDialog == null) {
            interestDialog = new InterestTagDialog(getActivity(),interestTags);
            interestDialog.setListener(new InterestTagDialog.OnTagsSelectedListener() {
                @Override
                public void onTagsSelected(List<GenericListVo> selectedTags) {

                    // The selection replaces the tag list, the reminder shows only when nothing is
                    // selected, and recommendations are requested again.
                    interestTags = selectedTags;
                    interestAdapter.setData(interestTags);
                    if(interestTags.size() > 0){
                        reminderLayout.setVisibility(View.GONE);
                    }else{
                        reminderLayout.setVisibility(View.VISIBLE);
                    }
                    loadRecommendBooks();
                }
            });
        }
        interestDialog.show();
    }


    public void loadInterestTags()
    {

        // The request is tagged with this fragment's own page name, which onDestroy cancels.
        CommonAppModel.getMyInterestTag(getPageName(),new HttpResultListener() {
            @Override
            public void onSuccess(BaseResponseVo response)
            {

                handleInterestTags((GetMyInterestTagResp) response);
            }

            @Override
            public void onFailed(Exception ex,String err)
            {
            }

            /**
             * 网络访问结果
             */
            public void handleInterestTags(GetMyInterestTagResp info)
            {
                if(info.isSuccess())
                {
                    // The server's list replaces the local one; the reminder appears only when it
                    // is empty.
                    interestTags = info.bookLabelVoArr;
                    interestAdapter.setData(interestTags);
                    if(interestTags.size() > 0){
                        reminderLayout.setVisibility(View.GONE);
                    }else{
                        reminderLayout.setVisibility(View.VISIBLE);
                    }
                }

            }
        });
    }

    public void loadRecommendBooks() {
        // Tagged with the page name, like the interest-tag request.
        CommonAppModel.getRecomandBooks(getPageName(), new HttpResultListener() {
            @Override
            public void onSuccess(BaseResponseVo response)
            {
                handleRecommendBooks((GetRecomandBookResp) response);
            }

            @Override
            public void onFailed(Exception ex,String err)
            {
                // A failure replaces the page with LoadUtil's error view.
                loadUtil.showError(ex);
            }

            /**
             * 网络访问结果
             */
            public void handleRecommendBooks(GetRecomandBookResp info)
            {
                // Content is shown first and may be replaced below by the no-data error.
                loadUtil.showContent();
                if(info.isSuccess())
                {
                    recommendBooks = info.bookListVoArr;
                    recommendAdapter.setBooks(recommendBooks);
                }
                // An unsuccessful response keeps the previous books; a null or empty list shows an
                // EXCEPTION_NO_DATA error with no tip text.
                if (recommendBooks != null && recommendBooks.size() > 0) {
                    loadUtil.showContent();
                } else {
                    CustomException exception = new CustomException();
                    exception.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                    loadUtil.showError(exception);
                }
            }
        });
    }

}
