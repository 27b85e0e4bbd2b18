/*
 * Shows a paged reading leaderboard for the activity record id stored in preferences, with a
 * header row for the current user's own ranking. onCreateView inflates the layout once, wires the
 * list and a LoadUtil through initViews, and then calls loadRankings for the first page.
 * LoadUtil's reload and pull callbacks call loadRankings again. Each load sends the record id, the
 * ranking type from the arguments and the page counter. On success it replaces or extends the
 * rankings list, refreshes the header and adapter, and switches LoadUtil between content and an
 * empty-state error. pageNo and rankings persist across loads, so a fresh load resets pageNo
 * before asking for page 0.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readtrain.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReadRankingListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReadRankingVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReadRankGetReq;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.adapter.ReadRankingAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;
import com.dorreza.primarylibrary.commentlibrary.util.SharedKeys;
import com.dorreza.primarylibrary.commentlibrary.util.PrefsHelper;
import com.dorreza.primarylibrary.commentlibrary.util.UiUtil;
import com.dorreza.primarylibrary.commentlibrary.widget.DividerItemDecoration;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ReadRankingFragment extends BaseFragment {

    private RecyclerView rankList;

    private CircleImageView headImage;
    private TextView nameText;
    private TextView rankText;
    private TextView durationText;
    private TextView daysText;

    /**
     * All rows loaded so far across pages. It stays null until the first successful response, and
     * it is the list handed to the adapter after every response.
     */
    private List<ReadRankingVo> rankings;

    /**
     * Set in onCreate from the arguments, falling back to 1 when the key is missing. It stays null
     * if the fragment has no arguments bundle. It is sent with every request and also passed to
     * the adapter.
     */
    private Integer rankingType;

    private ReadRankingAdapter adapter;

    private LoadUtil loadUtil;

    /**
     * Stores the type under "rankingType", the key onCreate reads back. The Integer is unboxed by
     * putInt, so passing null throws a NullPointerException.
     */
    public static ReadRankingFragment newInstance(Integer rankingType) {
        ReadRankingFragment fragment = new ReadRankingFragment();
        Bundle args = new Bundle();
        args.putInt("rankingType", rankingType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must run before any loadRankings call, because the response callbacks use adapter and
     * loadUtil.
     */
    private void initViews(final View rootView) {
        headImage = (CircleImageView)rootView.findViewById(Res.IdResIds.headImgId);
        nameText = (TextView)rootView.findViewById(Res.IdResIds.userNameId);
        rankText = (TextView)rootView.findViewById(Res.IdResIds.userRankTxtId);
        durationText = (TextView)rootView.findViewById(Res.IdResIds.readTotalTimeId);
        daysText = (TextView)rootView.findViewById(Res.IdResIds.readDayId);

        rankList = (RecyclerView)rootView.findViewById(Res.IdResIds.rankListViewId);
        rankList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rankList.addItemDecoration(new DividerItemDecoration(ContextCompat.getDrawable(getActivity(), Res.DrawableResIds.divider_common_gray_horizontal_1dp),
                1));
        adapter = new ReadRankingAdapter(getActivity());
        rankList.setAdapter(adapter);

        loadUtil = new LoadUtil(getActivity(), rootView, new LoadUtil.LoadListener() {
            @Override
            public void onReload() {
                // Reload and a top pull restart from page 0; a bottom pull appends the next page.
                loadRankings(false);
            }

            @Override
            public void onLoad(LoadUtil.LoadUtilRefreshLayoutDirection direction) {
                // Any direction other than TOP, such as a bottom pull, appends the next page.
                loadRankings(direction != LoadUtil.LoadUtilRefreshLayoutDirection.TOP);
            }
        });
    }

    /**
     * A null value leaves the header showing whatever it showed before.
     */
    private void showMyRanking(ReadRankingVo vo) {
        if (vo != null) {
            nameText.setText(vo.getStudentName());

            // An ordering of 3 renders as "第3名".
            rankText.setText("第" + vo.getOrdering() + "名");
            // The duration is in minutes and is formatted by formatDuration, so 90 shows
            // "累计时长：1.5小时".
            durationText.setText("累计时长：" + formatDuration(vo.getTotalDuration()));

            daysText.setText("" + vo.getInsistDays());

            UiUtil.loadCoverImage(headImage, vo.getHeadUrl());
        }
    }

    /**
     * Index of the next page to request. A fresh load resets it to 0 and each successful response
     * increments it. After the first page it is 1, so the next bottom pull asks for page 1.
     */
    int pageNo = 0;

    private void loadRankings(final boolean append) {
        if (!append) {
            pageNo = 0;
        }

        ReadRankGetReq req = new ReadRankGetReq();
        // Falls back to record id 0 when nothing has been stored under the key.
        long recordid = PrefsHelper.getLong(FFApplication.appContext, SharedKeys.activityRecordIdKey, 0L);
        req.id = recordid;
        req.rankingType = rankingType;
        req.pageNo = pageNo;

        CommonAppModel.readRankingList(req, new HttpResultListener<ReadRankingListResponseVo>() {
            @Override
            public void onSuccess(ReadRankingListResponseVo rankingListResponseVo) {
                // When isSuccess is false the list, header and adapter are left as they were, but
                // the empty-state check below still runs.
                if (rankingListResponseVo.isSuccess()) {
                    List<ReadRankingVo> rankings = rankingListResponseVo.getReadRankingVoArr();

                    // Incremented even when the page came back empty, once the response reports
                    // success.
                    pageNo++;

                    // A fresh load replaces the list with the response list, or an empty list when
                    // none came back. An append adds to the existing list, and an empty page marks
                    // the end.
                    if (!append) {
                        ReadRankingFragment.this.rankings = rankings != null ? rankings : new ArrayList<ReadRankingVo>();
                    } else {

                        if (rankings != null && rankings.size() > 0) {
                            ReadRankingFragment.this.rankings.addAll(rankings);
                        } else {
                            // 没有更多数据可以加载
                            loadUtil.setNoMoreData();
                        }
                    }

                    // The header is refreshed from every successful response, including appended
                    // pages.
                    showMyRanking(rankingListResponseVo.getCurrentRankingVo());
                    // The adapter always receives the whole accumulated list, not just the new
                    // page.
                    adapter.setData(ReadRankingFragment.this.rankings, rankingType);
                }

                // The empty state depends on the accumulated list, not on this page. If rows were
                // loaded earlier, an empty append still shows content. If nothing was ever loaded,
                // a failed-success response shows the NO_DATA error.
                if (ReadRankingFragment.this.rankings != null && ReadRankingFragment.this.rankings.size() > 0)
                    loadUtil.showContent();
                else {
                    CustomException ex = new CustomException();
                    ex.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                    loadUtil.showError(ex);
                }
            }

            @Override
            public void onFailed(Exception exception, String s) {
                // A network failure shows the error view even when rows from earlier pages are
                // already loaded.
                loadUtil.showError(exception);
            }
        });
    }

    /**
     * Turns a minute count into display text, treating null as 0. Under 60 it stays in 分钟, for
     * example 45 gives "45分钟". Otherwise it divides by 60 to one decimal, rounding half up, and
     * strips ".0": 75 gives 1.25, rounded to 1.3, so "1.3小时". 120 gives 2.0, shown as "2小时".
     */
    private String formatDuration(Integer minute) {
        int min = minute != null ? minute : 0;

        if (min < 60) {
            return min + "分钟";
        } else {
            BigDecimal bg = new BigDecimal(min).divide(new BigDecimal(60), 1, BigDecimal.ROUND_HALF_UP);
            return bg.toString().replace(".0", "") + "小时";
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // 读取排行类型，不存在时默认为1
            rankingType = bundle.getInt("rankingType", 1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreation. When reused, it is detached from its
        // previous parent first, because a view can have only one parent.
        if (rootView == null) {
            rootView = inflater.inflate(Res.LayoutResIds.fragment_read_ranking, null);
            initViews(rootView);
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
        }

        // Every view creation restarts the list from page 0, including when the cached view is
        // reused.
        loadRankings(false);

        return rootView;
    }
}
