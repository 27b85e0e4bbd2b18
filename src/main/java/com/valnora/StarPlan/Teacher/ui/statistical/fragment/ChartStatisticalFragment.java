/*
 * Shows one borrow report at a time, chosen from the items of a teacher permission that is
 * assigned before the view is created. The title shows the current item's name. Tapping it opens a
 * grid popup of all item names, and picking another one requests that item's report and fills the
 * list adapter. currentIndex is shared by loadChart and the popup's click handler, and itemNames
 * lines up by index with permission.getDataArr(). The root view is built once and reused, so
 * initViews and initItems run only on the first onCreateView.
 */
package com.valnora.StarPlan.Teacher.ui.statistical.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorreza.primarylibrary.commentlibrary.commentbean.ReportListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.TeacherPermissionRlementVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.TeacherPermissionVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.GetBorrowReportReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.GetBorrowReportResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.widget.GridPopupMenu;
import com.valnora.StarPlan.Teacher.ui.statistical.adapter.ReportCombinationAdapter;
import com.valnora.StarPlan.Teacher.util.CommonUtil;
import com.valnora.StarPlan.Teacher.R;

import java.util.ArrayList;
import java.util.List;

public class ChartStatisticalFragment extends BaseFragment implements View.OnClickListener {

    private LayoutInflater inflater;
    private TextView titleView;
    private ListView listView;
    ReportCombinationAdapter adapter;
    /**
     * Index into permission.getDataArr() of the item whose report is shown; it starts at the first
     * item.
     */
    int currentIndex = 0;

    /**
     * Filled in the same order as the permission's data array, so a popup position is also a data
     * index.
     */
    ArrayList<String> itemNames = new ArrayList<>();
    /**
     * Assigned by the creator before the view is built; when it is null, no names are listed and
     * no report is loaded.
     */
    public TeacherPermissionVo permission;

    private void initItems() {

        if (permission != null) {
            for (TeacherPermissionRlementVo rlement : permission.getDataArr()) {
                itemNames.add(rlement.getName());
            }
            // Requests the report for currentIndex, which is 0 on the first build.
            loadChart(currentIndex);
        }
    }

    private void loadChart(int index) {
        // Guards against an empty list and an out-of-range index. For example, with 3 items an
        // index of 3 does nothing and currentIndex keeps its value.
        if (permission.getDataArr().size() > 0 && index < permission.getDataArr().size()) {
            TeacherPermissionRlementVo rlement = permission.getDataArr().get(index);
            // The title changes at once, before the report response arrives.
            titleView.setText(rlement.getName());
            GetBorrowReportReq req = new GetBorrowReportReq();
            req.id = rlement.getId();
            req.schoolAdminLevelType = rlement.getSchoolAdminLevelType();
            // The call is asynchronous: a successful response reaches showReport, and a failure is
            // ignored.
            CommonAppModel.getBorrowReport(req, new HttpResultListener<GetBorrowReportResponseVo>() {
                @Override
                public void onSuccess(GetBorrowReportResponseVo result) {
                    if (result.isSuccess()) {
                        showReport(result.getBorrowReportArr());
                    }
                }

                @Override
                public void onFailed(Exception e, String msg) {
                }
            });
            // Recorded as soon as the request is sent, before any response arrives.
            currentIndex = index;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first call inflates and initialises; later calls hand back the same cached view.
        if (rootView == null) {
            this.inflater = inflater;
            rootView = inflater.inflate(R.layout.fragment_chart_statistical, null);
            initViews(rootView);
        } else {
            // A reused view still attached to an earlier parent must be detached before it is
            // returned. Here the whole earlier parent is emptied with removeAllViews.
            if (rootView.getParent() != null) {
                ViewGroup vg = (ViewGroup) rootView.getParent();
                vg.removeAllViews();
            }
        }
        return rootView;
    }

    private void initViews(View rootView) {
        titleView = (TextView) rootView.findViewById(R.id.txt_01);
        listView = (ListView) rootView.findViewById(R.id.list_content);
        adapter = new ReportCombinationAdapter(getActivity());
        listView.setAdapter(adapter);
        titleView.setOnClickListener(this);

        initItems();
    }

    private void showReport(List<ReportListVo> reportList) {
        // A null list leaves the rows already shown in place.
        if (reportList != null) {
            adapter.setReportList(reportList);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txt_01) {
            // The popup wraps its content for up to five names. Above five, it is capped at five
            // times the title's height; for example, a 48 px title with 8 names gives 240 px.
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            if (itemNames.size() > 5) {
                height = 5 * v.getHeight();
            }
            // The popup spans the full screen width.
            final GridPopupMenu menu = new GridPopupMenu(getActivity(), CommonUtil.getScreenWidth(getActivity()), height);
            menu.setItems(itemNames);
            menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Picking the item already shown only closes the popup, without sending a new
                    // request.
                    if (position != currentIndex) {
                        loadChart(position);
                    }
                    menu.dismiss();
                }
            });

            menu.toggle(v);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
