/*
 * Shows one RecyclerView that switches between two adapters: the opponent list, loaded once at
 * creation, and the ranking list, reloaded on every tap of the all-schools or class tab. Tapping
 * an opponent opens WebActivity on the pkUrl from the member response, with the barrier and the
 * opponent's student id as query parameters. The tabs mark their selected state from the id of the
 * view clicked.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readbarrier;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.MemberListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PkMemberListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PkMemberRankingResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.RankingTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.ToastResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BattleRankGetReq;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.WebActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readbarrier.adapter.BarrierPKAdapter;
import com.dorreza.primarylibrary.commentlibrary.ui.readbarrier.adapter.RankAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.ToastHelper;

/**
 * The PK game of a reading barrier ("ID_LONG"), switching between the opponents
 * (/app/barrier/pkMemberList: the reader's own entry on top, then the members; PK opens the game
 * page with the opponent) and the ranking of all schools or the own class
 * (/app/barrier/pkMemberRankingList).
 */
public class BarrierPKListSwitchActivity extends BaseFragmentActivity implements View.OnClickListener {

    private long barrierId;
    /**
     * Base address of the game page, taken from the member response and read by the item click
     * listener.
     */
    private String pkUrl;
    private RecyclerView list;
    private BarrierPKAdapter pkAdapter;
    private RankAdapter rankAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Res.LayoutResIds.activity_barrier_pk_list);
        // Without "ID_LONG" the id is 0 and both requests are sent for barrier 0.
        barrierId = getIntent().getLongExtra("ID_LONG", 0L);
        findViewById(Res.IdResIds.pk_tab_members).setOnClickListener(this);
        findViewById(Res.IdResIds.pk_tab_total).setOnClickListener(this);
        findViewById(Res.IdResIds.pk_tab_class).setOnClickListener(this);
        list = (RecyclerView) findViewById(Res.IdResIds.pk_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        pkAdapter = new BarrierPKAdapter(this);
        pkAdapter.setOnItemClickListener(new BarrierPKAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // The clicked view's tag must be a MemberListVo, or the cast throws
                // ClassCastException.
                MemberListVo member = (MemberListVo) view.getTag();
                Intent intent = new Intent(BarrierPKListSwitchActivity.this, WebActivity.class);
                // For example, barrier 42 and student 7 give pkUrl + "?barrierId=42&studentId=7".
                intent.putExtra("URL", pkUrl + "?barrierId=" + barrierId + "&studentId=" + member.getStudentId());
                startActivity(intent);
            }
        });
        rankAdapter = new RankAdapter(this);
        list.setAdapter(pkAdapter);
        loadMembers();
    }

    private void loadMembers() {
        CommonAppModel.pkMemberList(barrierId, new ToastResultListener<PkMemberListResponseVo>() {
            @Override
            protected void onData(PkMemberListResponseVo response) {
                pkUrl = response.getPkUrl();
                pkAdapter.setData(response.getCurrentMemberVo(), response.getMemberListVoArr());
            }
        });
    }

    /**
     * rankingType is final because the callback passes it to the adapter, so each response is
     * shown with the type it was requested for.
     */
    private void loadRanking(final Integer rankingType) {
        BattleRankGetReq req = new BattleRankGetReq();
        req.id = barrierId;
        req.rankingType = rankingType;
        CommonAppModel.pkMemberRankingList(req, new HttpResultListener<PkMemberRankingResponseVo>() {
            @Override
            public void onSuccess(PkMemberRankingResponseVo response) {
                // A response that is not successful is dropped without a message, leaving the
                // previous ranking rows in place.
                if (response.isSuccess()) {
                    rankAdapter.setData(response.getMemberListVoArr(), rankingType);
                }
            }

            @Override
            public void onFailed(Exception e, String msg) {
                ToastHelper.showCenterToast("数据请求失败！");
            }
        });
    }

    @Override
    public void onClick(View v) {
        // All three tabs are updated on every click, so exactly one is selected.
        int id = v.getId();
        ((TextView) findViewById(Res.IdResIds.pk_tab_members)).setSelected(id == Res.IdResIds.pk_tab_members);
        ((TextView) findViewById(Res.IdResIds.pk_tab_total)).setSelected(id == Res.IdResIds.pk_tab_total);
        ((TextView) findViewById(Res.IdResIds.pk_tab_class)).setSelected(id == Res.IdResIds.pk_tab_class);
        if (id == Res.IdResIds.pk_tab_members) {
            // Switching back to members reuses the loaded data; no new request is made.
            list.setAdapter(pkAdapter);
        } else {
            list.setAdapter(rankAdapter);
            // Any tab other than members picks total for the all-schools tab and class otherwise.
            // The adapter swap happens before the request, so old ranking rows show until the
            // response replaces them.
            loadRanking(id == Res.IdResIds.pk_tab_total ? RankingTypeEnum.TOTAL_TYPE.getNo() : RankingTypeEnum.CLASS_TYPE.getNo());
        }
    }
}
