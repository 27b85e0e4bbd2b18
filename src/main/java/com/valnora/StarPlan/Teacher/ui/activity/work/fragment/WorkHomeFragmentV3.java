/*
 * Shows the teacher's home list fetched from the server, with a state view for loading, empty and
 * error cases, and a button that opens the class-choosing screen. onCreateView inflates the layout
 * once and calls initViews, which wires the list adapter, the button and the state view's reload
 * action. onResume then calls loadHomePage, so the list is requested again each time the fragment
 * comes back into view. The loading and error states are shown only while no items are held, so a
 * refresh that fails over existing data leaves the old list on screen.
 */
package com.valnora.StarPlan.Teacher.ui.activity.work.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.dorreza.primarylibrary.commentlibrary.commentbean.HomeVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.HomePageResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.widget.DataLoadStateView;
import com.dorreza.primarylibrary.commentlibrary.widget.MeasureListView;
import com.valnora.StarPlan.Teacher.ui.activity.guide.TGClassChooseActivity;
import com.valnora.StarPlan.Teacher.ui.activity.work.adapter.HomeListAdapter;
import com.valnora.StarPlan.Teacher.R;

import java.util.List;

public class WorkHomeFragmentV3 extends BaseFragment implements View.OnClickListener{

    private MeasureListView listView;
    private HomeListAdapter adapter;
    private List<HomeVo> homeVoList;

    private DataLoadStateView loadStateView;



    @Override
    protected String getPageName() {
        return getClass().getSimpleName();
    }
    private Button assignButton;

    private void loadHomePage(){
        // The spinner covers only an empty list; a refresh while items are already shown runs
        // without any visible loading state.
        if (homeVoList == null || homeVoList.size() <= 0) {
            loadStateView.showLoading();
        }
        CommonAppModel.THomePage(new HttpResultListener() {
            @Override
            public void onSuccess(BaseResponseVo vo) {
                HomePageResponseVo homePageResponseVo = (HomePageResponseVo)vo;
                // State views are hidden before the result is checked, so a non-success response
                // that arrives while items are held leaves the previous list visible with no error
                // shown.
                loadStateView.hideStateViews();
                if(homePageResponseVo.isSuccess()){
                    // A successful response replaces the held list even when it is null or empty.
                    // The adapter receives that value, and the no-data state is then shown with
                    // its tip text.
                    homeVoList = homePageResponseVo.getHomeVoArr();
                    adapter.setItems(homeVoList);
                    if (homeVoList == null
                            || homeVoList.size() <= 0) {
                        CustomException exception = new CustomException();
                        exception
                                .setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                        exception
                                .setExceptionTips("暂无内容");

                        loadStateView.showException(exception);
                    }
                } else if (homeVoList == null
                        || homeVoList.size() <= 0) {
                    CustomException exception = new CustomException();
                    exception.setExceptionType(FFOkHttpHelper.EXCEPTION_LOAD_FAIL);
                    loadStateView.showException(exception);
                }

            }

            @Override
            public void onFailed(Exception e, String message) {
                // Transport errors reach the state view only when there is no earlier list to fall
                // back on.
                if (homeVoList == null
                        || homeVoList.size() <= 0) {
                    loadStateView.showException(e);
                }
            }
        });
    }

    private void initViews(View view){
        listView = (MeasureListView)view.findViewById(R.id.lv_home);
        assignButton = (Button)view.findViewById(R.id.assignBtnId);
        assignButton.setOnClickListener(this);
        loadStateView = (DataLoadStateView)view
                .findViewById(R.id.dataLoadViewId);
        // The state view's retry action reruns the same request, with the same empty-list rules.
        loadStateView.setOnClickReLoadListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadHomePage();
            }
        });
        adapter = new HomeListAdapter(getActivity());
        listView.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and wired only once. Later calls return the cached view, so
        // initViews and the adapter are not recreated and the held list survives.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.work_home_v3, null);

            initViews(rootView);
        } else {
            // Reuse the cached root view, detaching it from its previous parent
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
        }
        return rootView;
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.assignBtnId){
            startActivity(new Intent(getActivity(), TGClassChooseActivity.class));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on the first resume too, so it also performs the initial load. It refreshes
        // again after returning from the class-choosing screen.
        loadHomePage();
    }
}
