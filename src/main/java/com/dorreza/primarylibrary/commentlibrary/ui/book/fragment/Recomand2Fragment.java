/*
 * Builds a book recommendation screen from three sections that load separately: a header advert
 * pager, up to two featured pick book lists, and a grid of recommended books. onCreateView
 * inflates the layout once and calls initViews to wire the views and LoadUtil, then refreshAll
 * sends the three network requests, and each success callback fills only its own section. A reload
 * or pull-to-refresh from LoadUtil runs refreshAll again. Grid and advert clicks look up the
 * tapped item by position in bookList and advertList, while pick list slots carry their item as a
 * view tag. Only the recommended-books request reports failure through LoadUtil.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.book.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.AdvertVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PickBookVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PickRecommendBookListResponse;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.AdvertTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.AdverReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.AdvertResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.GetRecomandBookResp;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookDetailsActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookListArrActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookListDetailsActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.book.adapter.RecommendBookAdapter2;
import com.dorreza.primarylibrary.commentlibrary.util.HtmlPageLauncher;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;
import com.dorreza.primarylibrary.commentlibrary.util.UiUtil;
import com.dorreza.primarylibrary.commentlibrary.util.UserManager;
import com.dorreza.primarylibrary.commentlibrary.widget.AdverPager;

import java.util.ArrayList;
import java.util.List;

public class Recomand2Fragment extends BaseFragment implements View.OnClickListener {

    private FrameLayout adLayout;
    private TextView rcBookListText;

    private LinearLayout rootLayout;
    private FrameLayout bookListParent1;
    private TextView bookListName1;
    private TextView bookListNum1;
    private ImageView bookListCover1;

    private FrameLayout bookListParent2;
    private TextView bookListName2;
    private TextView bookListNum2;
    private ImageView bookListCover2;

    private GridView recomendGrid;
    private RecommendBookAdapter2 recomendAdapter;
    /**
     * Replaced by each successful recommendation response and handed to the adapter as the same
     * reference, so a grid position indexes straight into it. It starts empty rather than null, so
     * the empty check in handleRecomandBooks works before any data arrives.
     */
    public List<BookListVo> bookList = new ArrayList<BookListVo>();


    private AdverPager adverPager;
    /**
     * Null until an advert response succeeds; the pager click listener indexes it by the tapped
     * position.
     */
    private List<AdvertVo> advertList;

    private List<PickBookVo> pickBookList;

    private LoadUtil loadUtil;


    /**
     * Must run before any load, because every response handler writes to these views, the adapter
     * and loadUtil.
     */
    private void initViews(View view){

        adLayout = view.findViewById(R.id.layout_ad);
        recomendGrid = view.findViewById(R.id.grid_recomend);
        rcBookListText = view.findViewById(R.id.rcBookListTxtId);
        rcBookListText.setOnClickListener(this);



        rootLayout = view.findViewById(R.id.blRootViewId);
        bookListParent1 = view.findViewById(R.id.bookListParent1Id);
        bookListName1= view.findViewById(R.id.bookListName1TxtId);
        bookListNum1= view.findViewById(R.id.bookListNum1TxtId);
        bookListCover1= view.findViewById(R.id.bookListCover1Id);

        bookListParent2 = view.findViewById(R.id.bookListParent2Id);
        bookListName2= view.findViewById(R.id.bookListName2TxtId);
        bookListNum2= view.findViewById(R.id.bookListNum2TxtId);
        bookListCover2= view.findViewById(R.id.bookListCover2Id);



        recomendAdapter = new RecommendBookAdapter2(getActivity());
        recomendGrid.setAdapter(recomendAdapter);
        recomendGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position matches bookList because the adapter was given this same list in
                // handleRecomandBooks.
                BookListVo bitem = bookList.get(position);
                Intent intent = new Intent(getActivity(), BookDetailsActivity.class);
                intent.putExtra("bookId", bitem.getId());
                intent.putExtra("url", bitem.coverUrl);
                // The cover view inside the tapped cell is passed as a shared element under the
                // name "bookcover", so the detail screen can animate from it.
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), view.findViewById(R.id.bookcover), "bookcover");
                startActivity(intent, options.toBundle());
            }
        });

        // A reload after an error and a refresh in either direction both repeat all three
        // requests.
        loadUtil= new LoadUtil(getActivity(), view, new LoadUtil.LoadListener() {
            @Override
            public void onReload() {
                refreshAll();
            }

            @Override
            public void onRefresh(LoadUtil.LoadUtilRefreshLayoutDirection direction) {
                refreshAll();
            }
        });


        // On first creation, loadAdverts runs from here and again through refreshAll in
        // onCreateView.
        initAdver();
    }


    private void initAdver(){
        adverPager = new AdverPager();
        // The pager fragment goes into the layout_ad container under the tag "ad_fragment"; commit
        // schedules the transaction and does not run it at once.
        getChildFragmentManager().beginTransaction().replace(R.id.layout_ad,adverPager,"ad_fragment").commit();

        adverPager.setOnAdverClickListener(new AdverPager.OnAdverClickListener() {
            @Override
            public void onAdverClick(int position) {
                // Pager positions line up with advertList because handleAdverts builds one pager
                // item per advert, in the same order.
                AdvertVo advert = advertList.get(position);
                HtmlPageLauncher.open(getActivity(),advert.getHtmlUrl(),false);
            }
        });


        loadAdverts();

    }


    private void loadAdverts() {

        AdverReq req = new AdverReq();
        req.advertType = AdvertTypeEnum.BOOK_HEADER_ADVERT.getNo();
        CommonAppModel.advert(req, new HttpResultListener<AdvertResponseVo>() {
            @Override
            public void onSuccess(AdvertResponseVo response) {
                handleAdverts(response);
            }

            @Override
            public void onFailed(Exception e, String errMsg) {

            }
        });
    }


    /**
     * The three requests are independent, and each callback updates only its own section, so they
     * may finish in any order.
     */
    private void refreshAll() {
        loadAdverts();
        loadPickBooks();
        loadRecomandBooks();
    }
    public void loadPickBooks() {

        // users of type 1 get no pick book lists
        if(UserManager.getInstance().getUserType() == 1){
            // Returns before sending any request, so for these users the pick list slots are never
            // filled or given click handlers.
            return;
        }

        CommonAppModel.pickbookRecommendBookList(new HttpResultListener<PickRecommendBookListResponse>() {
            @Override
            public void onSuccess(PickRecommendBookListResponse response) {

                handlePickBooks(response);

            }

            @Override
            public void onFailed(Exception e, String errMsg) {

            }
        });
    }

    /**
     * A non-success response leaves the section unchanged. Item 0 goes to slot 1 and item 1 to
     * slot 2, and any further items are ignored: with three lists, two are shown; with one list,
     * slot 2 turns INVISIBLE; with a null or empty list, the whole section and its header text are
     * hidden.
     */
    private void handlePickBooks(PickRecommendBookListResponse response) {
        if(response.isSuccess()){

            pickBookList = response.getPickBookVoArr();
            if (pickBookList != null && pickBookList.size() > 0) {

                rootLayout.setVisibility(View.VISIBLE);
                rcBookListText.setVisibility(View.VISIBLE);


                PickBookVo item = pickBookList.get(0);

                bookListParent1.setVisibility(View.VISIBLE);
                bookListParent1.setOnClickListener(this);
                // Both slots share this fragment as their click listener, so the tag is how
                // onClick knows which PickBookVo was tapped.
                bookListParent1.setTag(item);

                // An empty name leaves whatever text the view already had.
                if (!TextUtils.isEmpty(item.getName())) {
                    bookListName1.setText(item.getName());
                }
                // The count is followed by a fixed suffix, so for example 12 shows as "12本图书".
                bookListNum1.setText(item.getBooksNo() + "本图书");

                UiUtil.loadCoverImage(bookListCover1,item.getFileUrl());

                if (pickBookList.size() > 1) {

                    item = pickBookList.get(1);
                    bookListParent2.setVisibility(View.VISIBLE);
                    bookListParent2.setOnClickListener(this);
                    bookListParent2.setTag(item);

                    if (!TextUtils.isEmpty(item.getName())) {
                        bookListName2.setText(item.getName());
                    }
                    bookListNum2.setText(item.getBooksNo() + "本图书");
                    UiUtil.loadCoverImage(bookListCover2,item.getFileUrl());
                }else
                {

                    // INVISIBLE keeps the empty slot's space, so slot 1 stays in the same place.
                    bookListParent2.setVisibility(View.INVISIBLE);
                }


            }else{
                rootLayout.setVisibility(View.GONE);
                rcBookListText.setVisibility(View.GONE);
            }

        }
    }

    public void loadRecomandBooks(){
        CommonAppModel.getRecomandBooks(getPageName(), new HttpResultListener<GetRecomandBookResp>() {
            @Override
            public void onSuccess(GetRecomandBookResp response) {

                handleRecomandBooks(response);



            }

            @Override
            public void onFailed(Exception e, String errMsg) {

                // This is the only request whose failure shows LoadUtil's error view.
                loadUtil.showError(e);

            }
        });
    }

    private void handleRecomandBooks(GetRecomandBookResp response) {
        // Loading ends before the success check, so the indicator stops even when the response is
        // not a success.
        loadUtil.finishLoading();
        if(response.isSuccess()){
            // The response list may be null; the adapter gets that same reference, which the grid
            // click listener also reads.
            bookList = response.bookListVoArr;
            recomendAdapter.setBooks(bookList);
        }
        // After a non-success response, a non-empty bookList from an earlier load stays on screen
        // with no error. A successful response with a null or empty list shows the no-data error
        // with this tip.
        if(bookList == null || bookList.size() <= 0){
            CustomException ex = new CustomException();
            ex.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
            ex.setExceptionTips("图书推荐无内容");
            loadUtil.showError(ex);
        }
    }

    private void handleAdverts(AdvertResponseVo response) {

        if(response.isSuccess()) {

            // Assigned even when null, so a later advert click reads whatever the latest
            // successful response carried.
            advertList = response.getAdvertVoArr();

            if (advertList != null && advertList.size() > 0) {

                adLayout.setVisibility(View.VISIBLE);

                ArrayList<AdverPager.AdverItem> adList = new ArrayList<AdverPager.AdverItem>();

                // Only the cover URL is copied into each pager item; the click handler gets the
                // HTML link back through the matching index in advertList.
                for (int i = 0; i < advertList.size(); i++) {
                    AdverPager.AdverItem item = new AdverPager.AdverItem();
                    item.imageUrl = advertList.get(i).getCoverUrl();

                    adList.add(item);
                }

                adverPager.setItems(adList);

            } else {
                adLayout.setVisibility(View.GONE);

            }
        }
    }


    @Override
    protected String getPageName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void onClick(View view) {

        // The header text opens the full list screen; either pick slot opens the details of the
        // list stored in its tag.
        int id = view.getId();
        if(id == R.id.rcBookListTxtId){

            Intent intent = new Intent(getActivity(), BookListArrActivity.class);
            startActivity(intent);

        }else
        if(id == R.id.bookListParent1Id || id == R.id.bookListParent2Id){

            Object tag = view.getTag();
            // A slot has no tag until handlePickBooks sets one, and instanceof is false for null
            // anyway.
            if(tag != null && tag instanceof PickBookVo){
                PickBookVo item = (PickBookVo)tag;
                Intent intent = new Intent(getActivity(),BookListDetailsActivity.class);
                intent.putExtra("ID_LONG",item.getId());
                startActivity(intent);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // The inflated view is cached, so initViews and refreshAll run only on the first
        // inflation, and a fragment that comes back reuses its earlier content without reloading.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_library_recomend2, null);

            initViews(rootView);
            refreshAll();

        } else {
            // 缓存的rootView需要判断是否已经被加过parent，
            // 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                // This clears every child of the old parent, not only rootView.
                parent.removeAllViews();
            }
        }



        return rootView;

    }
}
