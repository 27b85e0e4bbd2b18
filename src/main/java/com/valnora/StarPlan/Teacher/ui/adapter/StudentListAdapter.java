/*
 * Adapts a list of StudentListVo into rows showing a name, a certification label,
 * submitted/assigned counts and an avatar, with a check box visible only in check mode. The
 * adapter works on the caller's list itself. Ticking a box sets that student's chosen flag and
 * reports the whole list to the SelectionListener. removeSelected and grantSelectedCertificates
 * then act on those flags and refresh the view. setCheckMode only stores the flag, and rows pick
 * it up when they are next bound.
 */
package com.valnora.StarPlan.Teacher.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dorreza.primarylibrary.commentlibrary.commentbean.StudentListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.CertificateStatusEnum;
import com.valnora.StarPlan.Teacher.util.CommonUtil;
import com.valnora.StarPlan.Teacher.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class StudentListAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * The constructor keeps the caller's list reference, so removals here change the caller's list
     * too.
     */
    List<StudentListVo> students;
    private int layoutId;
    private SelectionListener selectionListener;
    private boolean checkMode;


    public StudentListAdapter(Activity activity, List<StudentListVo> students, int layoutId, SelectionListener selectionListener) {
        this.activity = activity;
        this.students = students;
        this.layoutId = layoutId;
        this.selectionListener = selectionListener;
    }

    /**
     * Walks backwards so removing index i does not shift the indices still to visit. With chosen
     * students at 1 and 2, removing 2 first leaves 1 where it was. On an empty list the body never
     * runs and no refresh is sent.
     */
    public void removeSelected() {
        for (int i = students.size() - 1; i >= 0; i--) {
            if (students.get(i).isChoosed()) {
                students.remove(i);
            }
            notifyDataSetChanged();
        }
    }

    public void setCheckMode(boolean checkMode) {
        this.checkMode = checkMode;
    }


    /**
     * Every chosen student gets a certificate (HAS_CERTIFICATE) and is unchosen; other
     * students are untouched.
     */
    public void grantSelectedCertificates() {
        for (int i = students.size() - 1; i >= 0; i--) {
            if (students.get(i).isChoosed()) {
                students.get(i).setCertificateStatus(CertificateStatusEnum.HAS_CERTIFICATE.getNo());
                students.get(i).setChoosed(false);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return students.size();
    }

    @Override
    public Object getItem(int position) {
        return students.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        StudentViewHolder holder;
        // A new row inflates layoutId with no parent and stores its child views in a holder kept
        // as the view's tag; recycled rows reuse that holder.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(layoutId, null);
            holder = new StudentViewHolder();
            holder.checkBox = (CheckBox) view.findViewById(R.id.imbtn_check);
            holder.avatar = (CircleImageView) view.findViewById(R.id.iv_student_header);
            holder.nameView = (TextView) view.findViewById(R.id.tv_student_name);
            holder.certifiedView = (TextView) view.findViewById(R.id.tv_renzheng);
            holder.certifiedCountView = (TextView) view.findViewById(R.id.tv_renzheng_a);
            view.setTag(holder);
        }

        holder = (StudentViewHolder) view.getTag();
        if(checkMode)
            holder.checkBox.setVisibility(View.VISIBLE);
        else
            holder.checkBox.setVisibility(View.GONE);

        holder.nameView.setText(students.get(position).getName());
        // Only the two known status numbers set the label. Any other status leaves the text the
        // recycled row showed before.
        if(students.get(position).getCertificateStatus() == CertificateStatusEnum.NO_CERTIFICATE.getNo().intValue())
            holder.certifiedView.setText("未认证");
        else if(students.get(position).getCertificateStatus() == CertificateStatusEnum.HAS_CERTIFICATE.getNo().intValue())
            holder.certifiedView.setText("已认证");
        holder.certifiedCountView.setText(students.get(position).getSubmitNo() + "/" + students.get(position).getDistributionNo());
        CommonUtil.loadImage(holder.avatar, students.get(position).getHeadUrl());

        // The tag is set before setChecked, so a listener left from a previous binding that fires
        // here reads this row's position and stores the value this student already has.
        holder.checkBox.setTag(position);
        holder.checkBox.setChecked(students.get(position).isChoosed());
        holder.checkBox.setOnCheckedChangeListener(new CheckedChangeListener());

        return view;
    }

    static class StudentViewHolder {
        CheckBox checkBox;
        CircleImageView avatar;
        TextView nameView;
        TextView certifiedView;
        TextView certifiedCountView;
    }


    class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {

            // The position comes from the check box tag set in getView, so it always names the
            // student the row currently shows.
            int position = (Integer) compoundButton.getTag();
            students.get(position).setChoosed(isCheck);
            // Called for both checks and unchecks, and passes the full list rather than only the
            // changed student.
            selectionListener.onSelectionChanged(students, isCheck);

        }

    }

    public interface SelectionListener {
        public void onSelectionChanged(List<StudentListVo> items, boolean isCheck);
    }

}
