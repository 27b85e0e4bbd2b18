/*
 * Shows a member's PK battle record as a vertical list. onCreate first builds the title bar, the
 * list and its BattleRecordAdapter, and then sends one MyBattleGetReq. The callback only has to
 * fill the adapter, because the adapter exists before the request goes out.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readbarrier;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.MyBattleResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.ToastResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.MyBattleGetReq;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readbarrier.adapter.BattleRecordAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.TitleBar2;

/**
 * 我的战绩：the PK battles of a member ("ID_LONG", the student id) from /app/barrier/myBattle.
 */
public class BarrierPKRecordActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Res.LayoutResIds.activity_barrier_pk_record);
        new TitleBar2(this).setTitle("我的战绩");
        final BattleRecordAdapter adapter = new BattleRecordAdapter(this);
        RecyclerView list = (RecyclerView) findViewById(Res.IdResIds.pk_record_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);

        MyBattleGetReq req = new MyBattleGetReq();
        // The id defaults to 0 when the starter put no ID_LONG extra, and the request is still
        // sent with 0.
        req.id = getIntent().getLongExtra("ID_LONG", 0L);
        // Only onData is overridden here; any other outcome is left to ToastResultListener. onData
        // replaces the adapter's rows with the battle list from the response.
        CommonAppModel.myBattle(req, new ToastResultListener<MyBattleResponseVo>() {
            @Override
            protected void onData(MyBattleResponseVo response) {
                adapter.setData(response.getUserBattleVoArr());
            }
        });
    }
}
