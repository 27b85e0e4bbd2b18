/*
 * Lists recommended books for the stored activity record inside ReadAddBookActivity. The user can
 * tick books into the shared SelectedBookCache, and tapping a row opens a book detail screen.
 * onCreateView inflates the layout once and wires adapter listeners in initViews. It then calls
 * loadRecommendBooks, which fetches the list on every view creation and passes it to showBooks.
 * showBooks fills the adapter and pushes the response prompt to the host activity. Checkbox
 * changes write to SelectedBookCache, which RereadPlanManager later reads, and ask the host to
 * recount. The host is cast to ReadAddBookActivity, so the fragment must live in that activity.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readtrain.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityBookListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.RecomendBookListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.RecomendBookListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.AddBookChannelEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookCustomDetailsActivity2;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookDetailsActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.ReadAddBookActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.adapter.RecommendAdapter;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.manager.SelectedBookCache;
import com.dorreza.primarylibrary.commentlibrary.util.SharedKeys;
import com.dorreza.primarylibrary.commentlibrary.util.PrefsHelper;
import com.dorreza.primarylibrary.commentlibrary.widget.DividerItemDecoration;

import java.util.List;

public class RecommendFragment extends BaseFragment implements View.OnClickListener {

    private RecyclerView recyclerView;
    private RecommendAdapter adapter;

    /**
     * Stores the index under the key "id" in the arguments bundle.
     */
    public static RecommendFragment newInstance(Integer idx) {
        RecommendFragment fragment = new RecommendFragment();
        Bundle args = new Bundle();
        args.putInt("id", idx);
        fragment.setArguments(args);
        return fragment;
    }

    private void loadRecommendBooks() {
        // Falls back to record id 0 when nothing has been stored under the key.
        long recordid = PrefsHelper.getLong(FFApplication.appContext, SharedKeys.activityRecordIdKey, 0L);

        CommonAppModel.recomendbooklist(recordid, new HttpResultListener<RecomendBookListResponseVo>() {
            @Override
            public void onSuccess(RecomendBookListResponseVo bookResponseVo) {
                // A response that is not successful leaves the list as it was, and onFailed below
                // does nothing.
                if (bookResponseVo.isSuccess()) {
                    showBooks(bookResponseVo);
                }
            }

            @Override
            public void onFailed(Exception exception, String s) {

            }
        });
    }

    private void initViews(final View rootView) {

        recyclerView = (RecyclerView) rootView.findViewById(Res.IdResIds.recommendViewListId);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(ContextCompat.getDrawable(getActivity(), Res.DrawableResIds.divider_common_transparent_horizontal_10dp),
                1));
        adapter = new RecommendAdapter(getActivity());
        recyclerView.setAdapter(adapter);

        // Each checkbox's tag must hold the ActivityBookListVo of its row, or the cast fails. The
        // book id becomes the string key, so id 42 is stored under "42", the same key form
        // RereadPlanManager uses. After every change the host activity recounts the selection.
        adapter.setCheckListener(new RecommendAdapter.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged2(CompoundButton buttonView, boolean isChecked) {
                ActivityBookListVo book = (ActivityBookListVo) buttonView.getTag();
                String id = "" + book.getId();

                // Ticking the same book again replaces its entry, so the cache never holds
                // duplicates per id.
                if (isChecked) {
                    // 选中
                    // add bookid
                    SelectedBookCache.getInstance().put(id, book);
                } else {
                    // remove bookid
                    SelectedBookCache.getInstance().remove(id);
                }

                ((ReadAddBookActivity)getActivity()).updateSelectedCount();
            }
        });

        adapter.setOnItemClickListener(new RecommendAdapter.OnViewClickListener() {
            @Override
            public void onClick4(View view) {
                // Rows whose tag is missing or not an ActivityBookListVo are ignored.
                Object tag = view.getTag();
                if (tag != null && tag instanceof ActivityBookListVo) {
                    ActivityBookListVo vo = (ActivityBookListVo)tag;

                    // Books whose channel equals ACTIVITY_ADD_AROUND_BOOK open
                    // BookCustomDetailsActivity2 with id, channel and a share flag. All others
                    // open BookDetailsActivity with only "bookId". The channel must be non-null,
                    // since equals is called on it.
                    if (vo.getAddBookChannel().equals(AddBookChannelEnum.ACTIVITY_ADD_AROUND_BOOK.getNo())) {
                        Intent intent = new Intent(getActivity(), BookCustomDetailsActivity2.class);
                        intent.putExtra("book_id", vo.getId());
                        intent.putExtra("book_Channel", vo.getAddBookChannel());
                        intent.putExtra("is_ShowShare", true);
                        startActivity(intent);

                    } else {
                        Intent intent = new Intent(getActivity(), BookDetailsActivity.class);
                        intent.putExtra("bookId",vo.getId());
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * The adapter is updated before the attachment check, so the list changes even when the
     * fragment is detached. The prompt reaches the host only while attached.
     */
    public void showBooks(RecomendBookListResponseVo bookResponseVo) {
        List<RecomendBookListVo> booklist = bookResponseVo.getRecomendBookArr();

        adapter.setData(booklist);

        if (getActivity() == null) {
            return;
        }
        ((ReadAddBookActivity)getActivity()).setPrompt(bookResponseVo.getPrompt());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is reused across view recreation and detached from its old parent
        // before being returned again.
        if (rootView == null) {
            rootView = inflater.inflate(Res.LayoutResIds.fragment_read_train_recommend, null);
            initViews(rootView);

        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
        }

        // Runs on every view creation, so returning to this fragment fetches the list again.
        loadRecommendBooks();

        return rootView;
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }
}
