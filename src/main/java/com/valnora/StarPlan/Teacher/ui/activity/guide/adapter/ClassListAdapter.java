/*
 * Shows one tg_lv_item_class row per class, giving its name and two numeric values from the
 * ClassesListVo. Rows are recycled through a holder stored in each row's tag, as in the other
 * guide adapters. setClasses swaps the backing list and triggers a redraw.
 */
package com.valnora.StarPlan.Teacher.ui.activity.guide.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorreza.primarylibrary.commentlibrary.commentbean.ClassesListVo;
import com.valnora.StarPlan.Teacher.R;

import java.util.ArrayList;
import java.util.List;

public class ClassListAdapter extends BaseAdapter {

    private Activity activity;
    private List<ClassesListVo> classes;

    public ClassListAdapter(Activity activity){
        // Starts with an empty list, so the list view shows no rows until setClasses receives
        // data.
        classes = new ArrayList<ClassesListVo>();
        this.activity = activity;
    }

    public ClassesListVo getClassAt(int index){
        return classes.get(index);
    }


    /**
     * A null argument keeps the current list; otherwise the given list is held by reference and
     * the rows are redrawn.
     */
    public void setClasses(List<ClassesListVo> data){
        if(data!=null){
            classes = data;

            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return classes.size();
    }

    @Override
    public Object getItem(int position) {
        return getClassAt(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ClassViewHolder holder = null;

        // Inflation and AutoUtils adjustment happen only for a new row; a recycled row reuses the
        // holder kept in its tag.
        if(convertView == null){

            convertView = LayoutInflater.from(activity).inflate(R.layout.tg_lv_item_class,parent,false);
            holder = new ClassViewHolder(convertView);
            com.zhy.autolayout.utils.AutoUtils.auto(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ClassViewHolder)convertView.getTag();
        }

        holder.bind(classes.get(position));

        return convertView;
    }

    class ClassViewHolder {

        public View itemView;
        public TextView nameText;
        public TextView peopleText;
        public TextView averageText;

        public ClassViewHolder(View itemView) {

            this.itemView = itemView;

            nameText = (TextView) itemView.findViewById(R.id.tv_class_name);
            peopleText = (TextView) itemView.findViewById(R.id.tv_class_people);
            averageText = (TextView) itemView.findViewById(R.id.tw_tv_num);

        }

        public void bind(ClassesListVo data){

            nameText.setText(data.getName());
            // Numbers are appended to an empty string so setText gets text; an int passed directly
            // would be read as a resource id.
            peopleText.setText(data.getRealNo()+"");
            averageText.setText(data.getAveRai()+"");
        }

    }
}
