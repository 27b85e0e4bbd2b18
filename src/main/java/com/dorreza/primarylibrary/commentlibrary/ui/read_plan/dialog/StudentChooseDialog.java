/*
 * Shows a top-anchored dialog listing the user's students; choosing one makes that student the
 * default on the server. While AlarmHelper reports an alarm set, a notice replaces the switch and
 * nothing changes. Otherwise the adapter highlights the chosen row at once and then sends
 * setDefaultStuInfo. On success it resets PrefsHelper, stores the student as current in
 * UserManager and notifies the optional listener. A refused or failed request moves the highlight
 * back to UserManager's current student.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.read_plan.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.StudentVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SettingDefaultStuResp;
import com.dorreza.primarylibrary.commentlibrary.ui.read_plan.adapter.StudentChooseAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.AlarmHelper;
import com.dorreza.primarylibrary.commentlibrary.util.PrefsHelper;
import com.dorreza.primarylibrary.commentlibrary.util.UserManager;

public class StudentChooseDialog extends Dialog{

    private ListView studentListView;
    StudentChooseAdapter studentAdapter;
    OnStudentSelectedListener listener;
    Activity activity;

    public void setOnStudentSelectedListener(OnStudentSelectedListener l){
        this.listener = l;
    }
    /**
     * Called only after the server accepts the switch, with the chosen student and its row
     * position.
     */
    public interface OnStudentSelectedListener{
        void onStudentSelected(StudentVo student,int position);
    }
    public StudentChooseDialog(Activity context){
        super(context, R.style.customDialog);
        // The content view is set first because findViewById below depends on it.
        this.setContentView(R.layout.layout_student_choose);
        this.activity = context;
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displaysMetrics = new DisplayMetrics();
        window.setGravity(Gravity.TOP);

        // The translucent status-bar flag is added only on API 19 (KITKAT) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }


        wm.getDefaultDisplay().getMetrics(displaysMetrics);
        int mFullWith = displaysMetrics.widthPixels;
        double rate = 0.3;
        // The height is 30% of the screen, truncated by the int cast: for example, 1920 px gives
        // (int)(1920 * 0.3) = 576 px. The width is the full screen width.
        int mHeight = (int) (displaysMetrics.heightPixels * rate);
        lp.width = mFullWith;
        lp.height = mHeight;

        window.setWindowAnimations(R.style.dialogWindowTopAnim);  // 添加动画


        studentAdapter = new StudentChooseAdapter(context);
        studentListView = (ListView) findViewById(R.id.lv_student);
        studentListView.setAdapter(studentAdapter);

        // The list is filled only here, when the dialog is built, from UserManager's students.
        studentAdapter.setStudents(UserManager.getInstance().getStudents());

        studentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // 判断是否有小孩在阅读计时中
                boolean isTimerRunning = AlarmHelper.isAlarmSet();

                if (isTimerRunning)
                {
                    // A one-button notice that cancels on an outside tap or back press; the
                    // highlight and current student stay unchanged.
                    final com.flyco.dialog.widget.NormalDialog cd2 = new com.flyco.dialog.widget.NormalDialog(activity);
                    cd2.content("已有小孩在阅读计时中，暂不能切换，请停止计时，再切换！").contentTextSize(18f);
                    cd2.setCanceledOnTouchOutside(true);
                    cd2.setCancelable(true);
                    cd2.btnNum(1).btnText("知道了").setOnBtnClickL(new com.flyco.dialog.listener.OnBtnClickL() {

                        @Override
                        public void onBtnClick() {
                            cd2.dismiss();
                        }
                    });

                    cd2.show();
                } else {
                    // The position indexes the adapter's own student list, which is the list shown
                    // in the ListView.
                    final StudentVo student = studentAdapter.getStudents().get(position);
                    // The highlight moves at once, before the request is sent; a refused or
                    // failed request moves it back to the current student.
                    studentAdapter.setDefaultStudent(student);

                    // The second argument is passed as an empty string.
                    CommonAppModel.setDefaultStuInfo(student.id, "", new HttpResultListener<SettingDefaultStuResp>() {
                        @Override
                        public void onSuccess(SettingDefaultStuResp response) {
                            if(response.isSuccess()){
                                // The reset runs before the current student is replaced.
                                PrefsHelper.reset();

                                UserManager.getInstance().setCurrentStudent(student);
                                if(listener != null){
                                    listener.onStudentSelected(student,position);
                                }
                            } else {
                                // UserManager still holds the previous student at this point,
                                // since setCurrentStudent runs only on success, so this restores
                                // the earlier highlight.
                                studentAdapter.setDefaultStudent(UserManager.getInstance().getCurrentStudent());
                            }
                        }

                        @Override
                        public void onFailed(Exception exception, String msg) {
                            studentAdapter.setDefaultStudent(UserManager.getInstance().getCurrentStudent());
                        }
                    });
                }
            }
        });

        // The dialog can be dismissed with back or an outside tap without choosing anyone, and the
        // listener is then not called.
        this.setCancelable(true);
    }

}
