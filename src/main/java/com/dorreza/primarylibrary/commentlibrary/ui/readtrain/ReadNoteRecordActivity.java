/*
 * Shows the reading records of one activity book and reloads them on demand. loadRecords fetches
 * them by the id from the intent and hands them to ReadNoteAdapter, which asks for redraws through
 * RecordListListener. The static needRefresh flag is shared with other screens: ReadNoteActivity
 * sets it after posting a note, and onResume consumes it to reload once.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readtrain;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.callback.RecordListListener;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReadingEssayResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.ToastResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BasePageReq;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.adapter.ReadNoteAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.TitleBar2;

/**
 * The reading records of one book of the reading activity ("ID_LONG", the activity book id) with
 * their notes (/app/activity/readingEssay). A record without a note offers to write one
 * (ReadNoteActivity); needRefresh, set after a note was written or deleted, reloads the list when
 * the screen shows again.
 */
public class ReadNoteRecordActivity extends BaseActivity {

    /**
     * Static so it can be set while this screen is in the background and read when it returns;
     * every instance sees the same flag.
     */
    public static boolean needRefresh = false;

    private long activityBookId;
    private ReadNoteAdapter adapter;

    @Override
    protected String getPageName() {
        return "ReadNoteRecordActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Res.LayoutResIds.activity_read_note_record);
        new TitleBar2(this).setTitle("阅读笔记");
        // A missing extra gives 0, which is sent as the request id unchanged.
        activityBookId = getIntent().getLongExtra("ID_LONG", 0L);
        adapter = new ReadNoteAdapter(this);
        adapter.setListener(new RecordListListener() {
            // These callbacks let the adapter ask for a redraw of one row or of all rows.
            @Override
            public void refreshItem(int position) {
                adapter.notifyItemChanged(position);
            }

            @Override
            public void refreshList() {
                adapter.notifyDataSetChanged();
            }
        });
        RecyclerView list = (RecyclerView) findViewById(Res.IdResIds.note_record_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        loadRecords();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needRefresh) {
            // The flag is cleared before reloading, so each setting of it causes a single reload.
            needRefresh = false;
            loadRecords();
        }
    }

    private void loadRecords() {
        BasePageReq req = new BasePageReq();
        req.id = activityBookId;
        CommonAppModel.readingEssay(req, new ToastResultListener<ReadingEssayResponseVo>() {
            @Override
            protected void onData(ReadingEssayResponseVo response) {
                adapter.setData(response.getActivityReadingEassyVoArr(), activityBookId);
            }
        });
    }
}
