/*
 * Lists students in a ListView with an avatar, a name, a school and a class, plus a disabled
 * checkbox that marks the default student. The adapter owns a list filled by setStudents.
 * setDefaultStudent rewrites every student's defaultMark in place and redraws, and getView binds
 * each row through a ViewHolder kept in the view's tag. Because getStudents returns that same
 * list, callers that change it change what the adapter shows.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.read_plan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.StudentVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.DefaultMarkEnum;
import com.dorreza.primarylibrary.commentlibrary.util.UiUtil;
import com.zhy.autolayout.utils.AutoUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class StudentChooseAdapter extends BaseAdapter implements View.OnClickListener {

    private List<StudentVo> students=new ArrayList<StudentVo>();

    private Context context;
    public StudentChooseAdapter(Context context)
    {
        this.context= context;
    }
    public StudentVo getStudent(int pos)
    {
        return this.students.get(pos);
    }
    public List<StudentVo> getStudents()
    {
        return this.students;
    }

    /**
     * Works in two passes: every mark is first reset to NOT_DEFULT, then each student whose id
     * equals defStueen's id is set to DEFULT. If no id matches, none stays marked; if ids repeat,
     * all matches are marked. defStueen must be non-null, and so must each listed student's id,
     * because equals is called on it.
     */
    public void setDefaultStudent(StudentVo defStueen){

        List<StudentVo> students =this.students;

        for(int i=0;i<students.size();i++)
        {
            students.get(i).defaultMark= DefaultMarkEnum.NOT_DEFULT.getNo();
        }

        for(int i=0;i<students.size();i++)
        {
            StudentVo stu = students.get(i);
            if(stu.getId().equals( defStueen.getId() ) ){
                stu.defaultMark=DefaultMarkEnum.DEFULT.getNo();
            }
        }

        this.notifyDataSetChanged();

    }

    /**
     * Copies the given students into the owned list; null keeps the current list unchanged.
     */
    public void setStudents(List<StudentVo> students)
    {
        if(students != null)
        {
            this.students.clear();
            this.students.addAll(students);
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return this.students.size();
    }

    @Override
    public Object getItem(int position) {
        return this.getStudent(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only new rows are inflated, scaled by AutoUtils and given a holder; reused rows take
        // their holder from the tag.
        if(convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(Res.layout.lv_item_baby_choose, parent,false);
            holder=new ViewHolder(convertView);
            AutoUtils.auto(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        StudentVo voo= this.students.get(position);
        holder.bind(voo);
        return convertView;
    }

    @Override
    public void onClick(View v) {

    }

    class ViewHolder
    {
        public View view;
        public CircleImageView headImage;
        public TextView nameText;
        public TextView detailText;
        public RelativeLayout babyLayout;
        public CheckBox checkBox;
        public LinearLayout titleBar;

        public ViewHolder(View view)
        {
            this.view = view;
            headImage = (CircleImageView) view.findViewById(Res.id.iv_header);
            nameText = (TextView) view.findViewById(Res.id.tv_name);
            detailText = (TextView) view.findViewById(Res.id.tv_detail);
            babyLayout = (RelativeLayout) view.findViewById(Res.id.layout_baby);
            checkBox = (CheckBox) view.findViewById(Res.id.rp_check);
            titleBar = (LinearLayout) view.findViewById(Res.id.title_bar);
        }
        public void bind(StudentVo student)
        {
            UiUtil.loadCoverImage(this.headImage, student.headUrl);
            this.nameText.setText(student.name);
            // The school and class names are joined with two spaces.
            this.detailText.setText(student.schoolName + "  " + student.classesName);
            this.checkBox.setChecked( student.isDefaultMark() );
            // The checkbox only reflects isDefaultMark(). Disabling it stops taps from toggling
            // it, so the default changes only through setDefaultStudent.
            this.checkBox.setEnabled(false);
        }

    }

}
