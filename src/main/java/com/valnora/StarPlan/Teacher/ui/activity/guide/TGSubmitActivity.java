/*
 * Form for assigning an activity to classes. It either starts new from a class list under "DATA"
 * or is prefilled from an existing WorkQuestionVo under "DATADETAIL". populateForm collects the
 * class ids and seeds the static ReadPlanSelection book selection, which the grid displays. The
 * grid's last cell opens ChooseBookActivity, and on return the grid is reloaded from that shared
 * selection. The two time pickers write second timestamps into request. submitWork checks the
 * theme and requirement fields, serializes the class and book ids as JSON, and on success opens
 * the result screen and closes. onDestroy calls clear2 on the shared selection.
 */
package com.valnora.StarPlan.Teacher.ui.activity.guide;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dorreza.primarylibrary.commentlibrary.commentbean.ClassesListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.WorkQuestionVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.read_plan.ChooseBookActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.read_plan.ReadPlanSelection;
import com.dorreza.primarylibrary.commentlibrary.util.StatusBarHelper;
import com.dorreza.primarylibrary.commentlibrary.util.TitleBar2;
import com.dorreza.primarylibrary.commentlibrary.widget.MeasureGridView;
import com.google.gson.Gson;
import com.valnora.StarPlan.Teacher.engin.net.TeacherNetApi;
import com.valnora.StarPlan.Teacher.engin.net.reqresp.WorkQuestionReq;
import com.valnora.StarPlan.Teacher.engin.net.reqresp.WorkQuestionResponseVo;
import com.valnora.StarPlan.Teacher.ui.activity.work.adapter.BookSelectAdapter;
import com.valnora.StarPlan.Teacher.ui.widget.ScoreDialog;
import com.valnora.StarPlan.Teacher.util.DateTimeUtil;
import com.valnora.StarPlan.Teacher.R;

import java.util.ArrayList;

public class TGSubmitActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Read only when no existing work detail was passed in.
     */
    ArrayList<ClassesListVo> classList;
    /**
     * Sent to the server as a JSON array in request.idArr.
     */
    ArrayList<Long> classIds = new ArrayList<>();
    /**
     * Written by both time dialogs and by submitWork, so picked times persist until submission.
     */
    WorkQuestionReq request = new WorkQuestionReq();
    BookSelectAdapter pictureAdapter;
    WorkQuestionVo workDetail;
    private EditText themeInput;
    private TextView publishTimeText;
    private TextView finishTimeText;
    private TextView classText;
    private EditText requestInput;
    private TextView bookText;
    private MeasureGridView pictureGrid;
    private Button submitButton;

    private void initViews() {
        TitleBar2 titleBar = new TitleBar2(this);
        titleBar.setTitle("布置活动");
        themeInput = (EditText) findViewById(R.id.work_teme);
        publishTimeText = (TextView) findViewById(R.id.publish_time);
        finishTimeText = (TextView) findViewById(R.id.finish_time);
        classText = (TextView) findViewById(R.id.finish_class);
        requestInput = (EditText) findViewById(R.id.work_request);
        bookText = (TextView) findViewById(R.id.book_tv);
        pictureGrid = (MeasureGridView) findViewById(R.id.txt_pic);
        submitButton = (Button) findViewById(R.id.btn_tijiao);
        submitButton.setOnClickListener(this);
        publishTimeText.setOnClickListener(this);
        finishTimeText.setOnClickListener(this);

    }

    private void populateForm() {
        if (workDetail != null) {
            themeInput.setText(workDetail.getName());
            requestInput.setText(workDetail.getContent());
            classText.setText(workDetail.getClassesName());
            // Existing books are added to the static selection, so any entries already held there
            // are kept alongside them.
            ReadPlanSelection.getSelectedBooks().addAll(workDetail.getBookListVoArr());
            // When editing an existing activity, the class list holds exactly that activity's one
            // class id.
            classIds.add(workDetail.classesId);
        } else {
            // Each name is followed by two spaces. For example, classes A and B display as "A  B
            // ".
            StringBuffer sb = new StringBuffer();
            for (ClassesListVo clazz : classList) {
                sb.append(clazz.getName() + "  ");
            }
            classText.setText(sb);
            for (ClassesListVo vo : classList) {
                classIds.add(vo.getId());
            }
        }
        pictureAdapter = new BookSelectAdapter(this);
        pictureGrid.setAdapter(pictureAdapter);
        pictureGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 点击查找
                if (position == (pictureAdapter.getCount() - 1)) {
                    Intent intent = new Intent(TGSubmitActivity.this, ChooseBookActivity.class);
                    intent.putExtra("TYPE", 1);
                    startActivityForResult(intent, 1);
                }
            }
        });
        // The adapter shows the shared selection, which is the same list that submitWork later
        // serializes ids from.
        pictureAdapter.setBooks(ReadPlanSelection.getSelectedBooks());
    }

    private void submitWork() {
        String theme = themeInput.getText().toString().trim();
        // An empty theme shows the field's label as a toast and stops; an empty requirement does
        // the same. The two time fields are not checked.
        if (TextUtils.isEmpty(theme)) {
            Toast.makeText(this, "活动主题", Toast.LENGTH_SHORT).show();
        } else {
            String request = requestInput.getText().toString().trim();
            if (TextUtils.isEmpty(request)) {
                Toast.makeText(this, "活动要求(200字)", Toast.LENGTH_SHORT).show();
            } else {
                this.request.name = theme;
                this.request.content = request;
                // For example, class ids 3 and 7 become "[3,7]".
                this.request.idArr = new Gson().toJson(classIds);
                this.request.bookIdArr = new Gson().toJson(ReadPlanSelection.getSelectedBookIds());
                TeacherNetApi.submitWorkQuestion(this, this.request, new HttpResultListener<WorkQuestionResponseVo>() {
                    @Override
                    public void onSuccess(WorkQuestionResponseVo vo) {
                        if (vo.isSuccess()) {
                            Intent intent = new Intent(TGSubmitActivity.this, TGSubmitResultActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }

                    @Override
                    public void onFailed(Exception e, String message) {

                    }
                });
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The grid is reloaded from the shared selection for any request or result code, without
        // reading the returned intent.
        super.onActivityResult(requestCode, resultCode, data);
        pictureAdapter.setBooks(ReadPlanSelection.getSelectedBooks());
        ReadPlanSelection.resetSearchChannel();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_tijiao:
                submitWork();
                break;
            case R.id.publish_time:
                // The dialog returns a string. It is shown as-is and also converted to seconds for
                // the request.
                ScoreDialog sd = new ScoreDialog(this);
                sd.setOnScoreSelectedListener(new ScoreDialog.OnScoreSelectedListener() {
                    @Override
                    public void onScoreSelected(String score) {
                        publishTimeText.setText(score);
                        request.effectiveTimestamp = DateTimeUtil.parseToSeconds(score);
                    }
                }).show();
                break;
            case R.id.finish_time:
                ScoreDialog sd2 = new ScoreDialog(this);
                sd2.setOnScoreSelectedListener(new ScoreDialog.OnScoreSelectedListener() {
                    @Override
                    public void onScoreSelected(String score) {
                        finishTimeText.setText(score);
                        request.invalidTimestamp = DateTimeUtil.parseToSeconds(score);
                    }
                }).show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        StatusBarHelper.setStatusBarMode(this, Color.WHITE, true);

        super.onCreate(savedInstanceState);
        // Both extras are read before the layout is set. populateForm then takes the edit branch
        // whenever the detail extra is present.
        workDetail = (WorkQuestionVo) getIntent().getSerializableExtra("DATADETAIL");
        classList = (ArrayList<ClassesListVo>) getIntent().getSerializableExtra("DATA");
        setContentView(R.layout.activity_tgsubmit);
        initViews();
        populateForm();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs clear2 on the static selection so this screen's books are not left in it after the
        // activity is destroyed.
        ReadPlanSelection.clear2();
    }
}
