/*
 * Lists the borrowings of the logged-in user, or of a student id passed in the hosting activity's
 * intent, and reloads them on every resume and on LoadUtil refresh or load callbacks. Each row has
 * an extension button and, for user type 0 only, an exercise button. The extension button requests
 * a borrow extension and, on success, updates that item's extension count and due date in place.
 * The exercise button starts a read assessment and is enabled only when the item's assess flag is
 * set. Both buttons carry their row position as the view tag, and onClick uses it to index
 * borrowList. Tapping a row opens the book's details.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.book.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BorrowVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BasePageReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BrrowingListResp;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ExtensionResp;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookDetailsActivity;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;
import com.dorreza.primarylibrary.commentlibrary.util.ReadAssessManager;
import com.dorreza.primarylibrary.commentlibrary.util.UserManager;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.CommonAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的借阅
 *
 */

public class OrderFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Created in onCreateView and used by loadBorrowings' callbacks, so a load must not start
     * before the view has been built.
     */
    LoadUtil loadUtil;
    private ListView listView;
    private CommonAdapter<BorrowVo> adapter;
    /**
     * One request object is reused; each load overwrites its id and timestamp.
     */
    BasePageReq pageReq = new BasePageReq();
    /**
     * Paging value sent with each request; a fresh (non-append) load resets it to 0.
     */
    Long timestamp = 0L;

    public static OrderFragment newInstance() {
        OrderFragment fragment = new OrderFragment();
        return fragment;
    }

    /**
     * Backs the adapter; row clicks and button clicks index it by adapter position, so it must
     * stay in the same order as the adapter's data.
     */
    private List<BorrowVo> borrowList = new ArrayList<>();

    /**
     * With append false, the response replaces the list; with append true, non-empty results are
     * added to the end.
     */
    private void loadBorrowings(final boolean append) {

        if (!append) {
            timestamp = 0L;
        }

        // The hosting activity's "key_student" extra picks whose borrowings to load; without it,
        // the logged-in user's id is used.
        Long uid = (Long) getActivity().getIntent().getSerializableExtra("key_student");

        pageReq.id = uid == null ? UserManager.getInstance().getUserId() : uid;
        pageReq.timestamp = timestamp;
        CommonAppModel.borrowingList(pageReq, new HttpResultListener() {

            @Override
            public void onSuccess(BaseResponseVo response) {
                handleBorrowings((BrrowingListResp) response);
            }

            @Override
            public void onFailed(Exception ex, String errString) {

                loadUtil.showError(ex);
            }

            public void handleBorrowings(BrrowingListResp resp) {

                // On an unsuccessful response the list is left as it was, and the content/empty
                // check below still runs on the old data.
                if (resp.isSuccess() == true) {
                    List<BorrowVo> listData = resp.borrowVoArr;

                    // A fresh load takes the response list as is, even if it is null; the check
                    // below then reports it as empty.
                    if (append == false) {
                        borrowList = listData;
                    } else if (listData != null && listData.size() > 0) {
                        borrowList.addAll(listData);
                    } else {
                        loadUtil.showNoMore();
                    }

                    adapter.setData(borrowList);
                }

                // For example, a fresh load returning 3 items shows the content, while one
                // returning 0 items or null shows a no-data error.
                if (borrowList != null && borrowList.size() > 0) {
                    loadUtil.showContent();
                } else {
                    // The empty state is shown as a CustomException of the no-data type, with a
                    // tip built from the order string resource plus a fixed suffix.
                    CustomException ex = new CustomException();
                    ex.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                    ex.setExceptionTips(FFApplication.instance.getString(Res.StringResIds.order) + "列表无内容");
                    loadUtil.showError(ex);
                }
            }
        });
    }

    @Override
    protected String getPageName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void onClick(View view) {
        // The tag is the row position set in convertWithPosition; both row buttons carry it.
        Integer index = (Integer) view.getTag();
        final BorrowVo borrow = borrowList.get(index);

        if (view.getId() == Res.IdResIds.btn_ordering_cancel) {

            // On success, the same BorrowVo object held in borrowList is changed, so
            // notifyDataSetChanged is enough to redraw the row; on failure nothing changes on
            // screen.
            CommonAppModel.borrowExtension(
                    getActivity(), borrow.getBorrowId(), new HttpResultListener() {
                @Override
                public void onSuccess(BaseResponseVo response) {
                    handleExtension((ExtensionResp) response);
                }

                @Override
                public void onFailed(Exception ex, String errString) {

                }

                public void handleExtension(ExtensionResp resp) {

                    if (resp.isSuccess()) {
                        borrow.setExtensionNo(resp.extensionNo);
                        borrow.setDate(resp.date);
                        adapter.notifyDataSetChanged();
                    }
                }
            });

        } else if (view.getId() == Res.IdResIds.btn_ordering) {
            //做题
            ReadAssessManager.getInstance().startReadAssess(getActivity(), borrow.getId() + "");
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if (rootView == null) {

            rootView = inflater.inflate(Res.LayoutResIds.fragment_ordering, null);
            listView = (ListView) rootView.findViewById(Res.IdResIds.lv_pull);

            // Starts with no data until the first load calls setData. convert is left empty
            // because rendering happens in convertWithPosition, which has the position the button
            // tags need.
            adapter = new CommonAdapter<BorrowVo>(FFApplication.instance.getApplicationContext(), null, Res.LayoutResIds.lv_item_ordering) {
                @Override
                protected void convert(ViewHolder viewHolder, BorrowVo item) {

                }

                @Override
                protected void convertWithPosition(ViewHolder viewHolder, BorrowVo item, int position) {
                    //同步到界面中
                    ((TextView) viewHolder.getView(Res.IdResIds.tv_book_name)).setText(item.getName());
                    ImageView iv_book_ico = (ImageView) viewHolder.getView(Res.IdResIds.iv_book_ico);
                    ImageLoader.getInstance().displayImage(item.getCoverUrl(), iv_book_ico);
                    ((TextView) viewHolder.getView(Res.IdResIds.tv_time)).setText(item.getDate() + "  前还书");
                    Button btn_ordering_cancel = (Button) viewHolder.getView(Res.IdResIds.btn_ordering_cancel);
                    btn_ordering_cancel.setTag(position);
                    // A count of 0 gets the gray background; otherwise it is blue and shows the
                    // count. For example, extensionNo 2 gives blue with the text "延期归还2次".
                    if (item.getExtensionNo() == 0) {
                        btn_ordering_cancel.setBackgroundResource(Res.DrawableResIds.btn_gray_commit);
                        btn_ordering_cancel.setText("延期归还0次");
                    } else {
                        btn_ordering_cancel.setBackgroundResource(Res.DrawableResIds.btn_blue_commit);
                        btn_ordering_cancel.setText("延期归还" + item.getExtensionNo() + "次");
                    }
                    btn_ordering_cancel.setOnClickListener(OrderFragment.this);

                    Button btn_ordering_exercise = (Button) viewHolder.getView(Res.IdResIds.btn_ordering);
                    btn_ordering_exercise.setOnClickListener(OrderFragment.this);
                    btn_ordering_exercise.setTag(position);
                    btn_ordering_exercise.setText("习题");
                    // Only user type 0 sees the exercise button: yellow and enabled when assess is
                    // true, grey and disabled otherwise. All other types hide it.
                    if (UserManager.getInstance().getUserType() == 0) {
                        if (item.assess) {
                            btn_ordering_exercise.setEnabled(true);
                            btn_ordering_exercise.setBackgroundResource(Res.DrawableResIds.btn_yellow_commit);
                        } else {
                            btn_ordering_exercise.setEnabled(false);
                            btn_ordering_exercise.setBackgroundResource(Res.DrawableResIds.shape_btn_grey5);
                        }

                    } else {
                        btn_ordering_exercise.setVisibility(View.GONE);
                    }
                }
            };

            listView.setAdapter(adapter);

            listView.setDividerHeight(0);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                    // The click position is used directly as the borrowList index, since no header
                    // views are added to this list.
                    BorrowVo book = borrowList.get(position);
                    Intent intent4 = new Intent(getActivity(), BookDetailsActivity.class);
                    intent4.putExtra("bookId", book.getId());
                    startActivity(intent4);
                }
            });

            // Both the refresh and the load callbacks run a fresh, non-append load.
            loadUtil = new LoadUtil(getActivity(), rootView, new LoadUtil.LoadListener() {
                @Override
                public void onRefresh() {
                    loadBorrowings(false);
                }

                @Override
                public void onLoad(LoadUtil.LoadUtilRefreshLayoutDirection direction) {
                    loadBorrowings(false);
                }
            });
            // Only the top direction is enabled, so loading is triggered by pulling down to
            // refresh.
            loadUtil.setRefreshDirection(LoadUtil.LoadUtilRefreshLayoutDirection.TOP);

        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onCreateView runs before onResume, so this also does the first load; after that,
        // returning from book details or an assessment fetches the list again.
        loadBorrowings(false);
    }
}
