/*
 * Shows the students of one class, which arrives as a Serializable extra under "DATA", loads them
 * from the server, and lets a user with privilege mark students and eliminate them. onCreate reads
 * the class, builds the views and then requests the list. Each successful response replaces the
 * shared students field and is pushed into the adapter. The adapter's editable flag is the one
 * mode switch: the title-bar button flips it, and updateManageState syncs the button label and the
 * post button's visibility. The post button sends the ids of the chosen students with the
 * ELIMINATE certificate status, and the returned list replaces the current one.
 */
package com.valnora.StarPlan.Teacher.ui.activity.guide;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorreza.primarylibrary.commentlibrary.commentbean.ClassesListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.StudentListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.CertificateStatusEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.util.StatusBarHelper;
import com.dorreza.primarylibrary.commentlibrary.util.TitleBar2;
import com.valnora.StarPlan.Teacher.engin.net.TeacherNetApi;
import com.valnora.StarPlan.Teacher.engin.net.reqresp.StudentListResponseVo;
import com.valnora.StarPlan.Teacher.ui.activity.guide.adapter.StudentListAdapter;
import com.valnora.StarPlan.Teacher.ui.activity.work.StudentDetailtActivity;
import com.valnora.StarPlan.Teacher.R;

import java.util.ArrayList;
import java.util.List;

public class TGClassManagerActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Backs both the adapter and the item-click lookup. Each successful response replaces the
     * whole list instead of editing it in place, so a row position matches an index here only
     * because the same list is handed to setStudents.
     */
    List<StudentListVo> students = new ArrayList<>();
    StudentListAdapter studentAdapter;
    ClassesListVo classInfo;
    TitleBar2 titleBar;
    private ImageView backButton;
    private TextView titleText;
    private Button rightButton;
    private RelativeLayout titleBarLayout;
    private ListView listView;
    private LinearLayout rootLayout;
    private Button postButton;

    /**
     * Reads the label and post-button visibility from the adapter's editable flag, then redraws
     * the rows so they pick up the new flag. It runs once during setup and again after every
     * toggle.
     */
    private void updateManageState() {
        if (!studentAdapter.editable) {
            postButton.setVisibility(View.GONE);
            titleBar.rightButton.setText("管理");
        } else {
            titleBar.rightButton.setText("取消");
            postButton.setVisibility(View.VISIBLE);
        }
        studentAdapter.notifyDataSetChanged();
    }

    private void initViews() {
        titleBar = new TitleBar2(TGClassManagerActivity.this);
        titleBar.setTitle(classInfo.getClassesName());
        // The click flips editable before the refresh, so the label alternates between the two
        // texts set in updateManageState on each press.
        titleBar.setRightButtonText("管理", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                studentAdapter.editable = !studentAdapter.editable;
                updateManageState();
            }
        });
        // The toggle stays hidden until a load response reports isPrivilege as true.
        titleBar.rightButton.setVisibility(View.GONE);
        backButton = (ImageView) findViewById(R.id.btn_back);
        titleText = (TextView) findViewById(R.id.txt_title);
        rightButton = (Button) findViewById(R.id.btn_right);
        titleBarLayout = (RelativeLayout) findViewById(R.id.title_bar_layout);
        listView = (ListView) findViewById(R.id.lv_list);
        rootLayout = (LinearLayout) findViewById(R.id.activity_tgclass_manager);
        studentAdapter = new StudentListAdapter(this);
        listView.setAdapter(studentAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the activity's students field, which is the same list last
                // given to the adapter.
                StudentListVo student = students.get(position);
                Intent intent = new Intent(TGClassManagerActivity.this, StudentDetailtActivity.class);
                intent.putExtra("StudentDetailtActivity", student);
                startActivity(intent);
            }
        });
        postButton = (Button) findViewById(R.id.rc_post);
        postButton.setOnClickListener(this);
        // This must run after postButton is looked up, because updateManageState calls
        // setVisibility on it.
        updateManageState();
    }

    private void loadStudents() {
        TeacherNetApi.getStudentList(classInfo.getId(), new HttpResultListener<StudentListResponseVo>() {
            @Override
            public void onSuccess(final StudentListResponseVo vo) {
                if (vo.isSuccess()) {
                    // A null or empty list keeps the previous students, which starts as an empty
                    // list, so the adapter never receives null from this path.
                    if (vo.getStudentListVoArr() != null && vo.getStudentListVoArr().size() > 0) {
                        students = vo.getStudentListVoArr();
                    }
                    if (vo.isPrivilege) {
                        titleBar.rightButton.setVisibility(View.VISIBLE);
                    } else {
                        titleBar.rightButton.setVisibility(View.GONE);
                    }
                    studentAdapter.setStudents(students);
                }
            }

            @Override
            public void onFailed(Exception e, String message) {

            }
        });
    }

    /**
     * Collects the ids of the chosen students as strings. For example, chosen students with ids 12
     * and 40 give ["12", "40"]. If nothing is chosen, no request is sent.
     */
    private void eliminateChosenStudents() {
        List<String> tserialIds = new ArrayList<>();
        for (StudentListVo student : students) {
            if (student.isChoosed()) {
                tserialIds.add("" + student.getId());
            }
        }
        if (tserialIds.size() == 0)
            return;
        TeacherNetApi.listStudentsByCertificate(this, tserialIds, CertificateStatusEnum.ELIMINATE.getNo(), new HttpResultListener<StudentListResponseVo>() {
            @Override
            public void onSuccess(StudentListResponseVo vo) {
                if (vo.isSuccess()) {
                    // Unlike the initial load, an empty returned list does replace the current one
                    // here; only a null list keeps it.
                    if (vo.getStudentListVoArr() != null) {
                        students = vo.getStudentListVoArr();
                    }
                    studentAdapter.setStudents(students);
                }


            }

            @Override
            public void onFailed(Exception e, String message) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rc_post)
            eliminateChosenStudents();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The translucent status flag is added before super.onCreate and setContentView so the
        // window is set up before content is attached. It is added only on API 19 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        StatusBarHelper.setStatusBarMode(this, Color.WHITE, true);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tgclass_manager);
        // Both initViews and loadStudents dereference classInfo, so the activity closes before
        // either runs if the extra is absent.
        classInfo = (ClassesListVo) getIntent().getSerializableExtra("DATA");
        if (classInfo == null) {
            finish();
            return;
        }
        initViews();
        loadStudents();
    }
}
