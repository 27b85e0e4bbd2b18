/*
 * Shows a paged list of borrowed books, either for the student whose id came in the host
 * activity's "key_student" intent extra or, when that is absent, for the logged-in user.
 * loadBorrowedList fills the shared page request with that id and the timestamp cursor, then sends
 * it through CommonAppModel.borrowedList. Its callback replaces or extends borrowVoList, hands the
 * list to the adapter, and switches LoadUtil between content, no-more-data and empty states.
 * onResume and reload start again from the first page, while LoadUtil's pull gestures choose
 * between refresh and load-more. Row buttons and item clicks map list positions back into
 * borrowVoList.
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
import com.dorreza.primarylibrary.commentlibrary.commentbean.BorrowVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BasePageReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BorrowedListResp;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookDetailsActivity;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.CommonAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.ViewHolder;
import com.dorreza.primarylibrary.commentlibrary.util.ReadAssessManager;
import com.dorreza.primarylibrary.commentlibrary.util.UserManager;
import com.dorreza.primarylibrary.commentlibrary.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderedFragment extends BaseFragment {

    private ListView listView;

    /**
     * borrowVos is only the adapter's initial list; every later result reaches the adapter through
     * setData with borrowVoList.
     */
    private CommonAdapter<BorrowVo> orderedAdapter;
    private List<BorrowVo> borrowVos = new ArrayList<>();
    /**
     * One request object is reused for every call; its id and timestamp are overwritten before
     * each send.
     */
    BasePageReq pageReq = new BasePageReq();
    /**
     * Paging cursor: 0 asks for the first page, and after each non-empty response it holds the
     * timestamp of the last record received, so the next load-more request continues after it.
     */
    Long lastTimestamp = 0l;

    public static OrderedFragment newInstance() {
        return new OrderedFragment();
    }

    LoadUtil loadUtil;

    /**
     * Holds the rows currently displayed; the click handlers index into it by row position, so it
     * must stay in step with the adapter's data.
     */
    private List<BorrowVo> borrowVoList = new ArrayList<>();

    /**
     * isLoadMore false restarts from the first page and replaces the list; true requests the page
     * after lastTimestamp and appends it.
     */
    private void loadBorrowedList(final boolean isLoadMore) {
        if (!isLoadMore)
            lastTimestamp = 0l;

        // getActivity() must be non-null here, so this may only run while the fragment is
        // attached.
        Intent intent = getActivity().getIntent();
        Long id = (Long) intent.getSerializableExtra("key_student");
        // With a "key_student" extra the list belongs to that student; otherwise the current
        // user's id is sent.
        pageReq.id = id == null ? UserManager.getInstance().getUserId() : id;
        pageReq.timestamp = lastTimestamp;
        CommonAppModel.borrowedList(pageReq, new HttpResultListener() {
            @Override
            public void onSuccess(BaseResponseVo response) {
                handleBorrowedList((BorrowedListResp) response);
            }

            @Override
            public void onFailed(Exception ex,String err) {
                // Any network failure goes straight to LoadUtil's error view, in both refresh and
                // load-more mode.
                loadUtil.showError(ex);
            }

            /**
             * 网络访问结果
             */
            public void handleBorrowedList(BorrowedListResp info) {
                if (info.isSuccess()) {
                    // A null array is treated as an empty page, so the size checks below cannot
                    // throw.
                    List<BorrowVo> currentList = info.borrowVoArr != null ? info.borrowVoArr : new ArrayList<BorrowVo>();
                    if (currentList.size() > 0) {
                        // For example, if the page's last record carries timestamp 100, the next
                        // load-more sends 100 as the cursor.
                        lastTimestamp = currentList.get(currentList.size() - 1).timestamp;
                    }
                    if (!isLoadMore) {
                        // A refresh swaps in the new list object, so earlier pages are dropped.
                        borrowVoList = currentList;

                    } else {
                        if (currentList != null && currentList.size() > 0) {
                            borrowVoList.addAll(currentList);
                        } else {
                            // An empty load-more page leaves the existing rows in place and only
                            // signals that nothing further exists.
                            loadUtil.showNoMoreData();
                        }
                    }
                    orderedAdapter.setData(borrowVoList);
                }
                // Also runs for unsuccessful responses. If rows are already loaded they stay
                // visible; otherwise an EXCEPTION_NO_DATA error carrying the ordered-list tip
                // serves as the empty state.
                if (borrowVoList != null && borrowVoList.size() > 0) {
                    loadUtil.showContent();
                } else {
                    CustomException exception = new CustomException();
                    exception.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                    exception.setExceptionTips(FFApplication.instance.getString(R.string.ordered) + "列表无内容");
                    loadUtil.showError(exception);
                }
            }
        });
    }

    @Override
    protected String getPageName() {
        return this.getClass().getSimpleName();
    }

    /**
     * One listener is shared by every row's test button; the row index comes from the tag set in
     * convertWithPosition.
     */
    private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Integer pos = (Integer) view.getTag();
            BorrowVo vo = borrowVoList.get(pos);
            if (view.getId() == R.id.btn_test) {
                // The record's id is passed as a string to start the reading assessment.
                ReadAssessManager.getInstance().startReadAssess(
                        getActivity(), vo.getId() + ""
                );

            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view tree is built only once and then cached; on later calls the cached rootView is
        // detached from its old parent so it can be attached again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_ordering, null);
            listView = (ListView) rootView.findViewById(R.id.lv_pull);
            orderedAdapter = new CommonAdapter<BorrowVo>(FFApplication.instance.getApplicationContext(), borrowVos, R.layout.lv_item_ordered) {
                @Override
                protected void convert(ViewHolder viewHolder, BorrowVo item) {
                }

                @Override
                protected void convertWithPosition(ViewHolder viewHolder, BorrowVo item, int position) {
                    ImageView convertView;
                    convertView = (ImageView) viewHolder.getView(R.id.iv_book_ico);
                    UiUtil.loadCoverImage(convertView,item.getCoverUrl());
                    TextView nameText = (TextView) viewHolder.getView(R.id.tv_book_name);
                    nameText.setText(item.getName());
                    TextView startTextView = (TextView) viewHolder.getView(R.id.tv_start_time);
                    startTextView.setText(getString(R.string.order_start_time) + item.getBorrowDate());
                    TextView endTextView = (TextView) viewHolder.getView(R.id.tv_end_time);
                    endTextView.setText(getString(R.string.order_end_time) + item.getDate());

                    Button btn = (Button) viewHolder.getView(R.id.btn_test);
                    btn.setOnClickListener(buttonClickListener);
                    // The tag is reset on every bind because recycled row views are reused for
                    // different positions.
                    btn.setTag(position);
                    // Only user type 0 sees the button. It is enabled with the yellow background
                    // when the record's assess flag is set, and disabled and grey otherwise; every
                    // other user type has it hidden.
                    if (UserManager.getInstance().getUserType() == 0)
                    {
                        if(item.assess) {
                            btn.setEnabled(true);
                            btn.setBackgroundResource(R.drawable.btn_yellow_commit);
                        }
                        else{
                            btn.setEnabled(false);
                            btn.setBackgroundResource(R.drawable.shape_btn_grey5);
                        }
                    }
                    else
                    {
                        btn.setVisibility(View.GONE);
                    }
                }
            };

            listView.setAdapter(orderedAdapter);
            listView.setDividerHeight(0);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The clicked position indexes borrowVoList, and the record's id opens
                    // BookDetailsActivity as the "bookId" extra.
                    BorrowVo vo = borrowVoList.get(position);
                    Intent intent = new Intent(getActivity(), BookDetailsActivity.class);
                    intent.putExtra("bookId", vo.getId());
                    startActivity(intent);
                }
            });

            loadUtil = new LoadUtil(getActivity(), rootView, new LoadUtil.LoadListener() {
                @Override
                public void onRefresh(LoadUtil.LoadUtilRefreshLayoutDirection tMode) {
                    // A pull from the TOP edge refreshes; a pull from any other direction loads
                    // the next page.
                    loadBorrowedList(tMode != LoadUtil.LoadUtilRefreshLayoutDirection.TOP);
                }

                @Override
                public void onReload() {
                    // Reloading after an error restarts from the first page.
                    loadBorrowedList(false);
                }
            });
        } else {
            ViewGroup viewGroup = (ViewGroup) rootView.getParent();
            if (viewGroup != null)
                viewGroup.removeAllViews();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the list returns to page one whenever the fragment comes back
        // to the front.
        loadBorrowedList(false);
    }
}
