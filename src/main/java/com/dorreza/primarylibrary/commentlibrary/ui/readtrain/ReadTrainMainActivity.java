/*
 * Ties the reading activity together around the record id stored in preferences, which recordId
 * reads fresh for every request. onResume reloads both the book list and the reading history each
 * time the screen shows, so changes made on the add, manage, note and timer screens appear on
 * return. The list opens a book's detail screen, and the title-bar button opens the timer for a
 * chosen book. Two tab labels switch between the history list and a ranking fragment that is added
 * only when first needed.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readtrain;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityBookVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReadingBookListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReadingHistoryResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.AddBookChannelEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.RankingTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BasePageReq;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookCustomDetailsActivity2;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookDetailsActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.adapter.CurTaskBookAdapter;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.adapter.ReadHistoryAdapter;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.fragment.ReadRankingFragment;
import com.dorreza.primarylibrary.commentlibrary.util.AlarmHelper;
import com.dorreza.primarylibrary.commentlibrary.util.PrefsHelper;
import com.dorreza.primarylibrary.commentlibrary.util.SharedKeys;
import com.dorreza.primarylibrary.commentlibrary.util.TitleBar2;
import com.dorreza.primarylibrary.commentlibrary.util.ToastHelper;

/**
 * Home of the reading activity whose record id is saved under activityRecordIdKey: the books
 * being read (/app/activity/readingBookList), adding books (ReadAddBookActivity) and managing
 * them (ReadCurTaskActivity), then two tabs: the reading record (/app/activity/readingHistory,
 * each book opening its notes) and the ranking (ReadRankingFragment). A book opens its detail
 * screen.
 */
public class ReadTrainMainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Also the source of books for openTimer, which scans its current items.
     */
    private CurTaskBookAdapter bookAdapter;
    private ReadHistoryAdapter historyAdapter;
    private RecyclerView historyList;
    private View rankView;
    /**
     * Set once the ranking fragment has been added, so later switches to that tab do not add
     * another.
     */
    private boolean rankAdded;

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
        titleBar.setRightButtonText("计时", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTimer();
            }
        });
        findViewById(Res.IdResIds.read_train_add).setOnClickListener(this);
        findViewById(Res.IdResIds.read_train_manage).setOnClickListener(this);
        findViewById(Res.IdResIds.read_train_tab_history).setOnClickListener(this);
        findViewById(Res.IdResIds.read_train_tab_rank).setOnClickListener(this);

        bookAdapter = new CurTaskBookAdapter(this);
        ListView listView = (ListView) findViewById(Res.IdResIds.read_train_list);
        listView.setAdapter(bookAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked row's position indexes the adapter's items directly, giving the book
                // to open.
                openBook((ActivityBookVo) bookAdapter.getItem(position));
            }
        });

        historyAdapter = new ReadHistoryAdapter(this);
        historyList = (RecyclerView) findViewById(Res.IdResIds.read_train_history);
        historyList.setLayoutManager(new LinearLayoutManager(this));
        historyList.setAdapter(historyAdapter);
        // The ranking container is looked up here but filled only on the first switch to that tab.
        rankView = findViewById(Res.IdResIds.read_train_rank);
    }

    @Override
    protected void onResume() {
        // onResume also runs right after onCreate, so this is the first load as well; onCreate
        // makes no request of its own.
        super.onResume();
        // Reloads after books were added or removed, or notes written, on the screens opened here.
        loadBooks();
        loadHistory();
    }

    private long recordId() {
        // Read on every call rather than cached, so a record id saved by another screen is used at
        // once; 0 when none was saved.
        return PrefsHelper.getLong(FFApplication.appContext, SharedKeys.activityRecordIdKey, 0L);
    }

    private void loadBooks() {
        CommonAppModel.readingBookList(recordId(), new HttpResultListener<ReadingBookListResponseVo>() {
            @Override
            public void onSuccess(ReadingBookListResponseVo response) {
                // Only a successful response replaces the list; a rejected one keeps the previous
                // books.
                if (response.isSuccess()) {
                    bookAdapter.setData(response.getActivityBookVoArr());
                }
            }

            @Override
            public void onFailed(Exception e, String msg) {
                ToastHelper.showCenterToast("数据请求失败！");
            }
        });
    }

    private void loadHistory() {
        BasePageReq req = new BasePageReq();
        req.id = recordId();
        CommonAppModel.readingHistory(req, new HttpResultListener<ReadingHistoryResponseVo>() {
            @Override
            public void onSuccess(ReadingHistoryResponseVo response) {
                // Only a successful response replaces the history shown.
                if (response.isSuccess()) {
                    historyAdapter.setHistories(response.getReadingHistoryVoArr());
                }
            }

            @Override
            public void onFailed(Exception e, String msg) {
            }
        });
    }

    private void openBook(ActivityBookVo book) {
        // As elsewhere, books added by hand open the custom detail screen ("book_id"), the others
        // the library detail screen ("bookId").
        if (AddBookChannelEnum.ACTIVITY_ADD_AROUND_BOOK.getNo().equals(book.getAddBookChannel())) {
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

    /** The reading timer, for the book marked as the one read now (else the first being read). */
    private void openTimer() {
        // Keeps the first book, then switches to the first flagged book if the kept one is not
        // flagged; a later flagged book never replaces an earlier flagged one. Example: A
        // unflagged, B flagged, C flagged gives B; with no flags it gives A.
        ActivityBookVo chosen = null;
        for (int i = 0; i < bookAdapter.getCount(); i++) {
            ActivityBookVo book = (ActivityBookVo) bookAdapter.getItem(i);
            if (chosen == null || book.isChoiceFlag && !chosen.isChoiceFlag) {
                chosen = book;
            }
        }
        // With no books the timer still opens while an alarm is running, passing a null book so it
        // shows the running timer; only when neither holds is the student asked to add a book
        // first.
        if (chosen == null && !AlarmHelper.isAlarmSet()) {
            ToastHelper.showCenterToast("请先添加在读图书");
            return;
        }
        Intent intent = new Intent(this, ReadTimerActivity.class);
        intent.putExtra("ACTIVITY_BOOK", chosen);
        startActivity(intent);
    }

    /** The record tab or the ranking tab; the ranking fragment is added the first time. */
    private void showTab(boolean rank) {
        // The history list and the ranking container swap visibility, and the labels below swap
        // colors so the chosen tab is bule.
        historyList.setVisibility(rank ? View.GONE : View.VISIBLE);
        rankView.setVisibility(rank ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(Res.IdResIds.read_train_tab_history)).setTextColor(getResources().getColor(rank ? Res.ColorResIds.text_gray : Res.ColorResIds.bule));
        ((TextView) findViewById(Res.IdResIds.read_train_tab_rank)).setTextColor(getResources().getColor(rank ? Res.ColorResIds.bule : Res.ColorResIds.text_gray));
        // rankAdded covers this instance. The findFragmentById check covers a fragment the
        // fragment manager already restored after recreation, when rankAdded starts false again.
        if (rank && !rankAdded && getSupportFragmentManager().findFragmentById(Res.IdResIds.read_train_rank) == null) {
            rankAdded = true;
            getSupportFragmentManager().beginTransaction()
                    .add(Res.IdResIds.read_train_rank, ReadRankingFragment.newInstance(RankingTypeEnum.TOTAL_TYPE.getNo()))
                    .commit();
        }
    }

    @Override
    public void onClick(View v) {
        // The add and manage screens are opened without waiting for a result; onResume reloads the
        // data when they return.
        if (v.getId() == Res.IdResIds.read_train_add) {
            startActivity(new Intent(this, ReadAddBookActivity.class));
        } else if (v.getId() == Res.IdResIds.read_train_manage) {
            startActivity(new Intent(this, ReadCurTaskActivity.class));
        } else if (v.getId() == Res.IdResIds.read_train_tab_history) {
            showTab(false);
        } else if (v.getId() == Res.IdResIds.read_train_tab_rank) {
            showTab(true);
        }
    }
}
