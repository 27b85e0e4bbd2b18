package com.dorreza.primarylibrary.commentlibrary.ui.readtrain;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityBookListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReadingBookListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.AddBookChannelEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookCustomDetailsActivity2;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookDetailsActivity;
import com.dorreza.primarylibrary.commentlibrary.util.PrefsHelper;
import com.dorreza.primarylibrary.commentlibrary.util.SharedKeys;
import com.dorreza.primarylibrary.commentlibrary.util.TitleBar2;
import com.dorreza.primarylibrary.commentlibrary.util.ToastHelper;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.CommonAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Home of the reading activity whose record id is saved under activityRecordIdKey: the books
 * being read (/app/activity/readingBookList), adding books (AcBookSearchActivity) and managing
 * them (ReadCurTaskActivity). A book opens its detail screen.
 */
public class ReadTrainMainActivity extends BaseActivity implements View.OnClickListener {

    private List<ActivityBookListVo> books = new ArrayList<>();
    private CommonAdapter<ActivityBookListVo> adapter;

    @Override
    protected String getPageName() {
        return "ReadTrainMainActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Res.LayoutResIds.activity_read_train_main);
        TitleBar2 titleBar = new TitleBar2(this);
        titleBar.setTitle("天天悦读");
        findViewById(Res.IdResIds.read_train_add).setOnClickListener(this);
        findViewById(Res.IdResIds.read_train_manage).setOnClickListener(this);

        adapter = new CommonAdapter<ActivityBookListVo>(this, books, Res.LayoutResIds.item_read_cur_book) {
            @Override
            protected void convert(ViewHolder viewHolder, ActivityBookListVo item) {
                ((TextView) viewHolder.getView(Res.IdResIds.cur_book_name)).setText(item.getName());
                viewHolder.getView(Res.IdResIds.cur_book_delete).setVisibility(View.GONE);
            }
        };
        ListView listView = (ListView) findViewById(Res.IdResIds.read_train_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openBook(books.get(position));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads after books were added or removed on the screens opened from here.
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

    private void openBook(ActivityBookListVo book) {
        // As elsewhere, books added by hand open the custom detail screen ("book_id"), the others
        // the library detail screen ("bookId").
        if (AddBookChannelEnum.ACTIVITY_ADD_AROUND_BOOK.getNo() == (book.getAddBookChannel() == null ? 0 : book.getAddBookChannel())) {
            Intent intent = new Intent(this, BookCustomDetailsActivity2.class);
            intent.putExtra("book_id", book.getId());
            intent.putExtra("book_Channel", book.getAddBookChannel());
            intent.putExtra("is_ShowShare", true);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, BookDetailsActivity.class);
            intent.putExtra("bookId", book.getId());
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == Res.IdResIds.read_train_add) {
            startActivity(new Intent(this, AcBookSearchActivity.class));
        } else if (v.getId() == Res.IdResIds.read_train_manage) {
            startActivity(new Intent(this, ReadCurTaskActivity.class));
        }
    }
}
