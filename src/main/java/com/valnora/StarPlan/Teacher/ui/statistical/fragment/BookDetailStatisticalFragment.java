/*
 * Shows one report group's elements as a list, each row giving the element's name, count text and
 * proportion text. The creating fragment assigns reportGroup directly before the view is built.
 * The field is written to and read back from the instance-state bundle under "reportGroup", so
 * onCreate can restore it before onCreateView builds the adapter from it.
 */
package com.valnora.StarPlan.Teacher.ui.statistical.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorreza.primarylibrary.commentlibrary.commentbean.ReportGroupVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReportRlementVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.CommonAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.ViewHolder;
import com.valnora.StarPlan.Teacher.R;

public class BookDetailStatisticalFragment extends BaseFragment{
    private ListView listView;
    CommonAdapter<ReportRlementVo> adapter;

    /**
     * Must be non-null by the time onCreateView runs, because bindList reads its element list
     * straight away.
     */
    public ReportGroupVo reportGroup;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_book_detail_statistical, null);


        bindList(rootView);
        return rootView;

    }

    private void bindList(View rootView) {
        listView = (ListView)rootView.findViewById(R.id.list_content);
         // Rows come from reportGroup's element list in its own order, and each row is bound
         // through convert.
         adapter = new CommonAdapter<ReportRlementVo>(getActivity(), reportGroup.getRlementArr(), R.layout.item_list_book_statistical) {
            @Override
            protected void convert(ViewHolder holder, ReportRlementVo item) {
                TextView rate = (TextView)holder.getView(R.id.pc_value);
                TextView persons = (TextView)holder.getView(R.id.pc_title);
                TextView name = (TextView)holder.getView(R.id.bs_txt_01);
                name.setText(item.getName());
                // The count text goes into pc_title and the proportion text into pc_value, as
                // those view ids stand in the row layout.
                persons.setText(item.getNoStr());
                rate.setText(item.getProportionStr());
            }
        };

        listView.setAdapter(adapter);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Only a recreated fragment takes this path; a fresh instance keeps the group its
            // creator assigned.
            reportGroup = (ReportGroupVo) savedInstanceState.getSerializable("reportGroup");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key that onCreate reads, so the group survives recreation without the
        // parent assigning it again.
        outState.putSerializable("reportGroup", reportGroup);
    }
}
