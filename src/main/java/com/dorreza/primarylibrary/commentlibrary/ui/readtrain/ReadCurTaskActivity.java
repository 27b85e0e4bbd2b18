package com.dorreza.primarylibrary.commentlibrary.ui.readtrain;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityBookListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReadingBookListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.util.PrefsHelper;
import com.dorreza.primarylibrary.commentlibrary.util.SharedKeys;
import com.dorreza.primarylibrary.commentlibrary.util.TitleBar2;
import com.dorreza.primarylibrary.commentlibrary.util.ToastHelper;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.CommonAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Manages the books being read in the current reading activity (record id saved under
 * activityRecordIdKey): lists them (/app/activity/readingBookList) and removes one
 * (/app/activity/delActBook). "FROM_TIMER_SWITCH" 2 means the reading limit was reached while
 * adding a book, so a tip asks to remove one first.
 */
public class ReadCurTaskActivity extends BaseActivity {

    private List<ActivityBookListVo> books = new ArrayList<>();
    private CommonAdapter<ActivityBookListVo> adapter;

    @Override
    protected String getPageName() {
        return "ReadCurTaskActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Res.LayoutResIds.activity_read_cur_task);
        TitleBar2 titleBar = new TitleBar2(this);
        titleBar.setTitle("在读图书");
        TextView tipText = (TextView) findViewById(Res.IdResIds.cur_task_tip);
        tipText.setVisibility(getIntent().getIntExtra("FROM_TIMER_SWITCH", 0) == 2 ? View.VISIBLE : View.GONE);

        adapter = new CommonAdapter<ActivityBookListVo>(this, books, Res.LayoutResIds.item_read_cur_book) {
            @Override
            protected void convert(ViewHolder viewHolder, final ActivityBookListVo item) {
                ((TextView) viewHolder.getView(Res.IdResIds.cur_book_name)).setText(item.getName());
                viewHolder.getView(Res.IdResIds.cur_book_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteBook(item);
                    }
                });
            }
        };
        ((ListView) findViewById(Res.IdResIds.cur_task_list)).setAdapter(adapter);
        loadBooks();
    }

    private void loadBooks() {
        long recordId = PrefsHelper.getLong(FFApplication.appContext, SharedKeys.activityRecordIdKey, 0L);
        CommonAppModel.readingBookList(recordId, new HttpResultListener<ReadingBookListResponseVo>() {
            @Override
            public void onSuccess(ReadingBookListResponseVo response) {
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

    private void deleteBook(final ActivityBookListVo book) {
        CommonAppModel.delActBook(book.getId(), new HttpResultListener<BaseResponseVo>() {
            @Override
            public void onSuccess(BaseResponseVo response) {
                if (response.isSuccess()) {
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
