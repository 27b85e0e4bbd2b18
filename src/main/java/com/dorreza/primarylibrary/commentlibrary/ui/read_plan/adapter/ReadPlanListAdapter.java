package com.dorreza.primarylibrary.commentlibrary.ui.read_plan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReadPlanListVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of ReadPlanListActivity: each past reading plan's name and date range.
 */
public class ReadPlanListAdapter extends BaseAdapter {

    private List<ReadPlanListVo> plans = new ArrayList<ReadPlanListVo>();
    private Context context;

    public ReadPlanListAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list is ignored; otherwise the rows show the given list.
     */
    public void setPlans(List<ReadPlanListVo> plans) {
        if (plans != null) {
            this.plans = plans;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return plans.size();
    }

    @Override
    public Object getItem(int position) {
        return plans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(Res.LayoutResIds.item_read_plan_list, parent, false);
        }
        ReadPlanListVo plan = plans.get(position);
        ((TextView) convertView.findViewById(Res.IdResIds.plan_list_name)).setText(plan.getName());
        ((TextView) convertView.findViewById(Res.IdResIds.plan_list_range)).setText(plan.getRange());
        return convertView;
    }
}
