/*
 * Shows the students of the class passed in the intent and lets the teacher switch a manage mode
 * on and off to tick students, then either remove the ticked students or grant them a certificate.
 * Every load goes through loadStudents: its reply stores the list in students and posts message
 * 11, and onActivityMessage then builds a new StudentListAdapter that carries the current
 * manageMode. The adapter reports ticks back through onSelectionChanged, which rebuilds
 * selectedIds. The remove and sure buttons act only when selectedIds is non-empty, and each one
 * triggers a reload through message 12 once the server answers. classes must be read from the
 * intent before the first loadStudents call, because its id keys the request.
 */
package com.valnora.StarPlan.Teacher.ui.activity.work;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorreza.primarylibrary.commentlibrary.commentbean.ClassesListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.StudentListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.CertificateStatusEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;
import com.dorreza.primarylibrary.commentlibrary.util.TitleBar2;
import com.dorreza.primarylibrary.commentlibrary.widget.MeasureListView;
import com.valnora.StarPlan.Teacher.engin.net.TeacherNetApi;
import com.valnora.StarPlan.Teacher.engin.net.reqresp.StudentListResponseVo;
import com.valnora.StarPlan.Teacher.ui.adapter.StudentListAdapter;
import com.valnora.StarPlan.Teacher.R;

import java.util.ArrayList;
import java.util.List;

public class StudentManergerActivity extends BaseFragmentActivity implements View.OnClickListener,AdapterView.OnItemClickListener,StudentListAdapter.SelectionListener{
    private TitleBar2 titleBar;
    LinearLayout mangerLayout;
    List<StudentListVo> students;
    private LoadUtil loadUtil;
    private RelativeLayout titleBarLayout;
    MeasureListView studentListView;
    StudentListAdapter studentAdapter;
    private Button rightButton,removeButton,sureButton;
    /**
     * True while check boxes are shown. It is passed to every adapter built in onActivityMessage,
     * so ticking survives a reload.
     */
    private boolean manageMode;
    private ClassesListVo classes;
    /**
     * Ids of the ticked students, kept as strings. onSelectionChanged rebuilds it in full, and
     * both server actions send it as it stands.
     */
    List<String>selectedIds=new ArrayList<>();
    private RelativeLayout contentLayout;
    /**
     * A null classes leaves the title bar text unchanged.
     */
    private void showClassName(ClassesListVo classes) {
        if(classes!=null){
            titleBar.titleText.setText(classes.getName());
        }
    }

    private void initViews() {
        titleBar = new TitleBar2(this);
        titleBar.setRightButtonTextOnly("管理");
        titleBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Returns result code 2 with an empty intent to whatever started this screen, then
                // closes it.
                setResult(2, intent);
                finish();
            }
        });
        rightButton=(Button) findViewById(R.id.btn_right);
        titleBarLayout=(RelativeLayout)findViewById(R.id.title_bar_layout);
        studentListView=(MeasureListView)findViewById(R.id.lv_pull);
        removeButton=(Button)findViewById(R.id.btn_remove);
        sureButton=(Button)findViewById(R.id.btn_sure);
        mangerLayout=(LinearLayout)findViewById(R.id.btn_manger_layout);
        contentLayout=(RelativeLayout)findViewById(R.id.relaout_manerstudent);
        rightButton.setOnClickListener(this);
        removeButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
        // The extra key must match the one used by the screen that starts this activity;
        // loadStudents later reads classes.getId().
        classes = (ClassesListVo)getIntent().getSerializableExtra("ClassesListVo");
        showClassName(classes);
        initLoadUtil();
        // onResume also calls loadStudents(false), so on first start the list is requested once
        // here and once again on resume.
        loadStudents(false);
        studentListView.setOnItemClickListener(this);
    }
    private void initLoadUtil() {
        loadUtil = new LoadUtil(this, new LoadUtil.LoadListener() {
            @Override
            public void onReload() {
                loadStudents(false);

            }
            @Override
            public void onRefresh(LoadUtil.LoadUtilRefreshLayoutDirection direction) {
                loadStudents(true);
            }
        });
        // Only a pull from the top is enabled. Its onRefresh runs loadStudents(true), which sends
        // the same request as a reload.
        loadUtil.setRefreshDirection(LoadUtil.LoadUtilRefreshLayoutDirection.TOP);
    }


    @Override
    public void onActivityMessage(Message msg) {
        super.onActivityMessage(msg);
        switch (msg.what){
            case 11:
                // Rebuilds the adapter over the newly fetched students and reapplies manageMode,
                // so the check boxes stay visible after a reload made in manage mode.
                studentAdapter = new StudentListAdapter(this,students,R.layout.iv_item_student_list,this);
                studentAdapter.setCheckMode(manageMode);
                studentListView.setAdapter(studentAdapter);
                break;
            case 12:
                // Posted by removeSelected and grantCertificate after every reply, whether it
                // succeeded or failed, so the list always shows the server's state afterwards.
                loadStudents(false);
                break;
            case 13:
                studentAdapter = new StudentListAdapter(this,students,R.layout.iv_item_student_list,this);
                studentListView.setAdapter(studentAdapter);
                break;
        }
    }

    @Override
    public void onSelectionChanged(List<StudentListVo> studentListVos, boolean manageMode) {
        // Clears the list and fills it again from the whole student list on every change. For
        // example, if students with ids 7 and 9 are ticked, selectedIds becomes ["7","9"].
        selectedIds.clear();
        for(int i=0;i<studentListVos.size();i++){
            if(studentListVos.get(i).isChoosed()){
                selectedIds.add(studentListVos.get(i).getId()+"");
            }
        }
    }

    public void loadStudents(boolean loadMore) {

        TeacherNetApi.getStudentList(classes.getId(), new HttpResultListener<StudentListResponseVo>() {
            @Override
            public void onSuccess(StudentListResponseVo responseVo) {
                // The server list replaces the whole field and may be null. onItemClick indexes
                // this same list.
                students = responseVo.getStudentListVoArr();

                // An empty or null list is reported to LoadUtil as EXCEPTION_NO_DATA so it shows
                // its no-data state. Message 11 is posted in both cases, so the adapter is rebuilt
                // even over an empty list.
                if (students != null && students.size() > 0) {
                    loadUtil.loadSuccess();
                } else {
                    CustomException exception=new CustomException();
                    exception.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                    loadUtil.loadFailed(exception);
                }

                postEmptyMessage(11);

            }

            @Override
            public void onFailed(Exception exception, String errorMsg) {

                // On failure, students and the adapter keep their previous contents.
                loadUtil.loadFailed(exception);
            }
        });
    }
    /**
     * Sends the selected ids with status 3 through the same call that grantCertificate uses.
     * Either way the list is then reloaded from the server through message 12.
     */
    public void removeSelected(){
        TeacherNetApi.listStudentsByCertificate(this, selectedIds, 3, new HttpResultListener<StudentListResponseVo>() {
            @Override
            public void onSuccess(StudentListResponseVo responseVo) {
                if (responseVo.isSuccess()) {
                    // Cleared only after the server reports success.
                    selectedIds.clear();
                }
                postEmptyMessage(12);
            }
            @Override
            public void onFailed(Exception exception, String errorMsg) {
                postEmptyMessage(12);
            }
        });
    }
    /**
     * On success students is replaced. Either way the list is then reloaded from the server
     * through message 12.
     */
    public void grantCertificate(){

        TeacherNetApi.listStudentsByCertificate(this, selectedIds, CertificateStatusEnum.HAS_CERTIFICATE.getNo(), new HttpResultListener<StudentListResponseVo>() {
            @Override
            public void onSuccess(StudentListResponseVo responseVo) {
                if(responseVo.isSuccess()){
                    // This list is replaced again by the reload that message 12 starts.
                    students = responseVo.getStudentListVoArr();
                }
                postEmptyMessage(12);
            }
            @Override
            public void onFailed(Exception exception, String errorMsg) {
                postEmptyMessage(12);
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                this.finish();
                break;
            case R.id.btn_right:
                // The bottom padding of 150 px leaves room for the button bar while manage mode is
                // on. Leaving manage mode makes the bar INVISIBLE, which still keeps its space.
                manageMode = !manageMode;
                if (manageMode) {
                    rightButton.setText("取消");
                    mangerLayout.setVisibility(View.VISIBLE);
                    contentLayout.setPadding(0,0,0,150);
                } else {
                    rightButton.setText("管理");
                    mangerLayout.setVisibility(View.INVISIBLE);
                }
                // The adapter is null until the first load reply has posted message 11.
                if (studentAdapter != null) {
                    studentAdapter.setCheckMode(manageMode);
                    studentAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.btn_remove:

                if(selectedIds.size()>0){
                    // The adapter drops the ticked rows locally before the server request is sent.
                    // The reload after the reply then shows what the server kept.
                    studentAdapter.removeSelected();
                    removeSelected();
                    // The remove bar is visible only in manage mode, so this flip normally takes
                    // the screen out of manage mode.
                    manageMode = !manageMode;
                    if (manageMode) {
                        rightButton.setText("取消");
                        mangerLayout.setVisibility(View.VISIBLE);
                        contentLayout.setPadding(0,0,0,150);
                    } else {
                        rightButton.setText("管理");
                        mangerLayout.setVisibility(View.INVISIBLE);
                    }
                    studentAdapter.setCheckMode(manageMode);
                    studentAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.btn_sure:
                if(selectedIds.size()>0){
                    // The request goes out first. grantSelectedCertificates then updates the
                    // adapter without waiting for the reply.
                    grantCertificate();
                    studentAdapter.grantSelectedCertificates();
                    // As with remove, this flip leaves manage mode and hides the button bar.
                    manageMode = !manageMode;
                    if (manageMode) {
                        rightButton.setText("取消");
                        mangerLayout.setVisibility(View.VISIBLE);
                        contentLayout.setPadding(0,0,0,150);
                    } else {
                        rightButton.setText("管理");
                        mangerLayout.setVisibility(View.INVISIBLE);
                    }
                    studentAdapter.setCheckMode(manageMode);
                    studentAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_manerger);
        initViews();
    }



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position maps straight into students, because the adapter shown was built from this
        // list.
        StudentListVo student = students.get(position);
        Intent intent = new Intent(StudentManergerActivity.this, StudentDetailtActivity.class);
        intent.putExtra("StudentDetailtActivity", student);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen comes back, for example from the student detail screen.
        loadStudents(false);
    }
}
