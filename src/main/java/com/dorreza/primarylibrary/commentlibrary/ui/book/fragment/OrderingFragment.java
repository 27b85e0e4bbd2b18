/*
 * Lists the current reservations for the student named in the host activity's "key_student" extra,
 * or for the logged-in user, and lets a reservation be cancelled. loadReserveList fills the shared
 * page request and calls CommonAppModel.reserveList. Its callback replaces or extends reserveVos,
 * pushes the list into the adapter, then lets updateEmptyState choose between the content and
 * no-data views. A row's cancel button calls CommonAppModel.unReserve, and a successful reply
 * carries the remaining reservations, which replace reserveVos outright. Refresh, reload and
 * onResume all reload from the first page.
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

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReserveVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BasePageReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CancelReserveResp;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReserveListResp;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookDetailsActivity;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.CommonAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.ViewHolder;
import com.dorreza.primarylibrary.commentlibrary.util.UserManager;
import com.dorreza.primarylibrary.commentlibrary.util.UiUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class OrderingFragment extends BaseFragment {

    private CommonAdapter<ReserveVo> reserveAdapter;
    /**
     * Starts as an empty list but is replaced by the list object from each first-page response or
     * cancel reply; clicks index into whatever list it holds at that moment.
     */
    private List<ReserveVo> reserveVos = new ArrayList<>();

    private ListView listView;

    BasePageReq pageReq = new BasePageReq();
    /**
     * Sent as pageReq.timestamp. In this class it is only ever set to 0, so each request sends 0.
     */
    Long lastTimestamp = 0l;

    /**
     * Created in onCreateView; the network callbacks use it, so they assume the view was built
     * first.
     */
    LoadUtil loadUtil;

    private void loadReserveList(final boolean isLoadMore) {
        if (!isLoadMore)
        {
            lastTimestamp = 0l;
        }
        Intent intent = getActivity().getIntent();
        Long id = (Long) intent.getSerializableExtra("key_student");
        // The "key_student" extra picks whose reservations are listed; without it the current
        // user's id is used.
        pageReq.id = id == null ? UserManager.getInstance().getUserId() : id;
        pageReq.timestamp = lastTimestamp;
        CommonAppModel.reserveList(pageReq, new HttpResultListener() {
            @Override
            public void onSuccess(BaseResponseVo response) {
                handleReserveList((ReserveListResp) response);
            }

            @Override
            public void onFailed(Exception ex,String err) {
                // Failures show LoadUtil's error view with the exception.
                loadUtil.showError(ex);
            }

            /**
             * 网络访问结果
             */
            public void handleReserveList(ReserveListResp info) {
                if (info.isSuccess()) {
                    // On a first-page load a null array makes reserveVos null, which
                    // updateEmptyState then treats as empty.
                    List<ReserveVo> currentList = info.reserveVoArr;
                    if (!isLoadMore) {
                        reserveVos = currentList;
                    } else {
                        if (currentList != null && currentList.size() > 0) {
                            reserveVos.addAll(currentList);
                        } else {
                            // An empty load-more page keeps the current rows and only signals that
                            // no more data exists.
                            loadUtil.showNoMoreData();
                        }
                    }
                    reserveAdapter.setData(reserveVos);
                }
                // Also runs for unsuccessful responses, so in that case the displayed state
                // reflects whatever reserveVos held before.
                updateEmptyState();
            }
        });
    }

    /**
     * Shows the list when reserveVos has at least one row; null or empty shows an
     * EXCEPTION_NO_DATA error carrying the ordering-list tip.
     */
    public void updateEmptyState()
    {
        if (reserveVos != null && reserveVos.size() > 0) {
            loadUtil.showContent();
        } else {
            CustomException exception = new CustomException();
            exception.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
            exception.setExceptionTips(FFApplication.instance.getString(R.string.ordering) + "列表无内容");
            loadUtil.showError(exception);
        }
    }

    @Override
    protected String getPageName() {
        return this.getClass().getSimpleName();
    }

    /**
     * One listener serves every row; the row index comes from the button's tag set during binding.
     */
    private View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.btn_ordering_cancel) {
                Integer index = (Integer) view.getTag();
                final ReserveVo vo = reserveVos.get(index);
                // The reservation id, not the book id, identifies what the server cancels.
                CommonAppModel.unReserve(getActivity(), vo.getReserveId(),
                        new HttpResultListener() {
                            @Override
                            public void onSuccess(BaseResponseVo response) {
                                handleCancelResult((CancelReserveResp) response);
                            }

                            @Override
                            public void onFailed(Exception ex,String err) {
                            }

                            /**
                             * 网络访问结果
                             */
                            public void handleCancelResult(CancelReserveResp info) {
                                if (info.isSuccess()) {
                                    // The server's reply holds the remaining reservations, so the
                                    // whole list is replaced rather than one row being removed
                                    // locally.
                                    reserveVos = info.reserveVoArr;
                                    reserveAdapter.setData(reserveVos);
                                    updateEmptyState();
                                }
                            }
                        }
                );

            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_ordering, null);
            listView = (ListView) rootView.findViewById(R.id.lv_pull);
            // The adapter starts with null data; rows appear only after the first setData.
            reserveAdapter = new CommonAdapter<ReserveVo>(FFApplication.instance.getApplicationContext(), null, R.layout.lv_item_ordering) {
                @Override
                protected void convert(ViewHolder viewHolder, ReserveVo item) {
                }

                @Override
                protected void convertWithPosition(ViewHolder viewHolder, ReserveVo item, int position) {
                    TextView nameText = (TextView) viewHolder.getView(R.id.tv_book_name);
                    nameText.setText(item.getName());
                    ImageView convertView = (ImageView) viewHolder.getView(R.id.iv_book_ico);
                    ImageLoader.getInstance().displayImage(item.getCoverUrl(), convertView);
                    UiUtil.loadCoverImage(convertView,item.getCoverUrl());
                    TextView timeTextView = (TextView) viewHolder.getView(R.id.tv_time);
                    // Appends a fixed Chinese suffix to the date, marking it as the deadline for
                    // collecting the book.
                    timeTextView.setText(item.getDate() + "  前取书");
                    Button cancelBUtton = (Button) viewHolder.getView(R.id.btn_ordering_cancel);
                    Button btnOrderNow = (Button) viewHolder.getView(R.id.btn_ordering);
                    // The row layout also has an order-now button, which is hidden here so that
                    // only cancel is offered.
                    btnOrderNow.setVisibility(View.GONE);
                    // The position is stored on the button because recycled row views change
                    // position.
                    cancelBUtton.setTag(position);
                    cancelBUtton.setOnClickListener(cancelClickListener);
                }
            };

            listView.setAdapter(reserveAdapter);
            listView.setDividerHeight(0);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ReserveVo vo = reserveVos.get(position);
                    Intent intent = new Intent(getActivity(), BookDetailsActivity.class);
                    intent.putExtra("bookId", vo.getId());
                    startActivity(intent);
                }
            });
            loadUtil = new LoadUtil(getActivity(), rootView, new LoadUtil.LoadListener() {
                @Override
                public void onRefresh(LoadUtil.LoadUtilRefreshLayoutDirection tMode) {
                    // Both callbacks reload the first page whatever the pull direction.
                    loadReserveList(false);
                }

                @Override
                public void onReload() {
                    loadReserveList(false);
                }
            });
            // Limits the pull gesture to the top edge, which matches these callbacks only ever
            // refreshing.
            loadUtil.setRefreshDirection(LoadUtil.LoadUtilRefreshLayoutDirection.TOP);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from the first page, so the list reflects cancellations made
        // elsewhere.
        loadReserveList(false);
    }
}
