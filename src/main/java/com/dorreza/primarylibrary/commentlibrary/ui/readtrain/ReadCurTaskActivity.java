/*
 * Lists the books of the current reading activity and lets the student delete them one at a time.
 * onCreate wires a title-bar toggle that switches the adapter between view and edit mode, then
 * loadBooks fetches the list for the record id kept in preferences. The adapter's onClick3
 * callback passes the book stored as the clicked view's tag to deleteBook, which removes it
 * locally only after the server accepts.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readtrain;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityBookVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReadingBookListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.adapter.CurTaskBookAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.PrefsHelper;
import com.dorreza.primarylibrary.commentlibrary.util.SharedKeys;
import com.dorreza.primarylibrary.commentlibrary.util.TitleBar2;
import com.dorreza.primarylibrary.commentlibrary.util.ToastHelper;

import java.util.List;

/**
 * Manages the books being read in the current reading activity (record id saved under
 * activityRecordIdKey): lists them (/app/activity/readingBookList) and, in edit mode (the title
 * bar's button), removes one (/app/activity/delActBook). "FROM_TIMER_SWITCH" 2 means the reading
 * limit was reached while adding a book, so a tip asks to remove one first.
 */
public class ReadCurTaskActivity extends BaseActivity {

    private CurTaskBookAdapter adapter;
    /**
     * Holds the list handed to the adapter on the last successful load; deleteBook removes books
     * from this same list.
     */
    private List<ActivityBookVo> books;
    private TitleBar2 titleBar;

    @Override
    protected String getPageName() {
        return "ReadCurTaskActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Res.LayoutResIds.activity_read_cur_task);
        titleBar = new TitleBar2(this);
        titleBar.setTitle("在读图书");
        titleBar.setRightButtonText("编辑", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the mode first and then reads it back, so the button shows 完成 while
                // editing and 编辑 otherwise.
                adapter.setEditMode(!adapter.isEditMode());
                titleBar.rightButton.setText(adapter.isEditMode() ? "完成" : "编辑");
            }
        });
        TextView tipText = (TextView) findViewById(Res.IdResIds.cur_task_tip);
        // A missing extra reads as 0, so the tip shows only when the caller passed exactly 2.
        tipText.setVisibility(getIntent().getIntExtra("FROM_TIMER_SWITCH", 0) == 2 ? View.VISIBLE : View.GONE);

        adapter = new CurTaskBookAdapter(this);
        adapter.setOnItemClickListener(new CurTaskBookAdapter.OnViewClickListener() {
            @Override
            public void onClick3(View view) {
                deleteBook((ActivityBookVo) view.getTag());
            }
        });
        ((ListView) findViewById(Res.IdResIds.cur_task_list)).setAdapter(adapter);
        loadBooks();
    }

    private void loadBooks() {
        // Falls back to 0 when no record id was saved.
        long recordId = PrefsHelper.getLong(FFApplication.appContext, SharedKeys.activityRecordIdKey, 0L);
        CommonAppModel.readingBookList(recordId, new HttpResultListener<ReadingBookListResponseVo>() {
            @Override
            public void onSuccess(ReadingBookListResponseVo response) {
                // A failed response or a null array leaves the current list as it is; only a
                // success with data replaces it.
                if (response.isSuccess() && response.getActivityBookVoArr() != null) {
                    books = response.getActivityBookVoArr();
                    adapter.setData(books);
                }
            }

            @Override
            public void onFailed(Exception e, String msg) {
                ToastHelper.showCenterToast("数据请求失败！");
            }
        });
    }

    private void deleteBook(final ActivityBookVo book) {
        CommonAppModel.delActBook(book.getId(), new HttpResultListener<BaseResponseVo>() {
            @Override
            public void onSuccess(BaseResponseVo response) {
                if (response.isSuccess()) {
                    // Removal happens only after the server confirms; on rejection the server's
                    // message is shown and the list is unchanged.
                    books.remove(book);
                    adapter.notifyDataSetChanged();
                    ToastHelper.showCenterToast("删除成功");
                } else {
                    ToastHelper.showCenterToast(response.getMsg());
                }
            }

            @Override
            public void onFailed(Exception e, String msg) {
                ToastHelper.showCenterToast("删除失败");
            }
        });
    }
}
