package com.dorreza.primarylibrary.commentlibrary.ui.read_plan.adapter;

import android.content.Context;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReadPlanListVo;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.CommonAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of ReadPlanListActivity: each past reading plan's name and date range.
 */
public class ReadPlanListAdapter extends CommonAdapter<ReadPlanListVo> {

    public ReadPlanListAdapter(Context context) {
        super(context, new ArrayList<ReadPlanListVo>(), Res.LayoutResIds.item_read_plan_list);
    }

    /**
     * A null list is ignored; otherwise the rows show the given list.
     */
    public void setPlans(List<ReadPlanListVo> plans) {
        setData(plans);
    }

    @Override
    protected void convert(ViewHolder holder, ReadPlanListVo plan) {
        ((TextView) holder.getView(Res.IdResIds.plan_list_name)).setText(plan.getName());
        ((TextView) holder.getView(Res.IdResIds.plan_list_range)).setText(plan.getRange());
    }
}
