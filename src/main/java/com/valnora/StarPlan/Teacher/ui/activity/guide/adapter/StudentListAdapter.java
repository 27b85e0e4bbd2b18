/*
 * Lists students in tg_lv_item_class_student rows, each with a checkbox whose visibility follows
 * the public editable flag. Each holder tags its checkbox with the student it currently shows. The
 * one click listener set when the row is created therefore toggles that student's choosed flag
 * even after the row is recycled. The listener then redraws the list so every checkbox matches the
 * data.
 */
package com.valnora.StarPlan.Teacher.ui.activity.guide.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorreza.primarylibrary.commentlibrary.commentbean.StudentListVo;
import com.valnora.StarPlan.Teacher.R;

import java.util.ArrayList;
import java.util.List;

public class StudentListAdapter extends BaseAdapter {

    private Activity activity;
    private List<StudentListVo> students;

    /**
     * When true, bind shows the checkboxes, and when false it hides them entirely; a change takes
     * effect the next time rows are bound, for example after notifyDataSetChanged.
     */
    public boolean editable;

    public StudentListAdapter(Activity activity){
        students = new ArrayList<StudentListVo>();
        this.activity = activity;
    }

    public StudentListVo getStudent(int index){
        return students.get(index);
    }


    public void setStudents(List<StudentListVo> data){
        if(data!=null){
            students = data;

            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return students.size();
    }

    @Override
    public Object getItem(int position) {
        return getStudent(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        StudentViewHolder holder = null;

        if(convertView == null){

            convertView = LayoutInflater.from(activity).inflate(R.layout.tg_lv_item_class_student,parent,false);
            holder = new StudentViewHolder(convertView);
            com.zhy.autolayout.utils.AutoUtils.auto(convertView);
            convertView.setTag(holder);
        }else {
            holder = (StudentViewHolder)convertView.getTag();
        }

        holder.bind(students.get(position));

        return convertView;
    }

    class StudentViewHolder {

        public View itemView;
        public CheckBox checkBox;
        public ImageView overdueImage;
        public TextView nameText;
        public TextView borrowCountText;
        public TextView raiText;
        public TextView wordCountText;

        public StudentViewHolder(View itemView) {

            this.itemView = itemView;

            checkBox = (CheckBox) itemView.findViewById(R.id.ig_cb_01);
            nameText = (TextView) itemView.findViewById(R.id.ig_tv_01);
            borrowCountText = (TextView) itemView.findViewById(R.id.ig_tv_02);
            raiText = (TextView) itemView.findViewById(R.id.ig_tv_03);
            wordCountText = (TextView) itemView.findViewById(R.id.ig_tv_04);
            overdueImage = (ImageView) itemView.findViewById(R.id.img_overdue);

            // The listener is attached once per inflated row and reads the student from the tag
            // rather than capturing one, because the row is later reused for other positions.
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    StudentListVo data  = (StudentListVo) checkBox.getTag();
                    data.setChoosed(!data.isChoosed());
                    // The redraw lets setChecked in bind reflect the toggled flag.
                    StudentListAdapter.this.notifyDataSetChanged();
                }
            });
        }

        public void bind(StudentListVo data){

            if(editable){
                checkBox.setVisibility(View.VISIBLE);
            }else {
                checkBox.setVisibility(View.GONE);
            }

            // The checked state is reset from the data on every bind, so a recycled row does not
            // keep the previous student's tick.
            checkBox.setChecked(data.isChoosed());
            checkBox.setTag(data);

            // INVISIBLE rather than GONE keeps the overdue icon's space, so the columns line up
            // whether or not a student is overdue.
            if(data.overdue){
                overdueImage.setVisibility(View.VISIBLE);
            }else {
                overdueImage.setVisibility(View.INVISIBLE);
            }

            nameText.setText(data.getName());
            // Appending to an empty string makes setText receive text rather than an int resource
            // id.
            borrowCountText.setText(data.getBorrowNo()+"");
            raiText.setText(data.rai+"");
            wordCountText.setText(data.totalWordCount);

        }

    }
}
