/*
 * Lets a teacher grade and comment on one student's work, which arrives as a WorkVo under "DATA".
 * workRequest is shared state: the radio group writes the level and status into it whenever the
 * choice changes. At submit time submitWork adds the work id and the trimmed comment text, sends
 * the request, and closes the screen on success. Comment templates are fetched during setup. The
 * tips text becomes visible only once at least one template arrives, and it opens a popup whose
 * chosen entry overwrites the comment box.
 */
package com.valnora.StarPlan.Teacher.ui.activity.guide;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorreza.primarylibrary.commentlibrary.commentbean.GenericListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.WorkVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.WorkLevelEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.WorkStatusEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CommentTemplateArrResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.WorkResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.util.StatusBarHelper;
import com.dorreza.primarylibrary.commentlibrary.util.TitleBar2;
import com.dorreza.primarylibrary.commentlibrary.util.UiUtil;
import com.dorreza.primarylibrary.commentlibrary.widget.CustomRadioButton;
import com.dorreza.primarylibrary.commentlibrary.widget.ListPopupMenu;
import com.valnora.StarPlan.Teacher.engin.net.TeacherNetApi;
import com.valnora.StarPlan.Teacher.engin.net.reqresp.TWorkReq;
import com.valnora.StarPlan.Teacher.util.CommonUtil;
import com.valnora.StarPlan.Teacher.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class TGCommentActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Filled in stages: level and status as the radio choice changes, then id and comment just
     * before sending.
     */
    TWorkReq workRequest = new TWorkReq();
    WorkVo workInfo;
    /**
     * Filled asynchronously by loadCommentTemplates. The popup reads it at click time, and the
     * tips view that opens the popup only becomes visible once entries exist.
     */
    ArrayList<String> commentTemplates = new ArrayList<>();
    private Button detailButton;
    private RelativeLayout rootLayout;
    private EditText commentInput;
    private CustomRadioButton levelButtonA;
    private CustomRadioButton levelButtonB;
    private CustomRadioButton levelButtonC;
    private CustomRadioButton levelButtonD;
    private CustomRadioButton levelButtonE;
    private RadioGroup levelGroup;
    private CircleImageView headImage;
    private TextView nameText;
    private TextView tipsText;

    /**
     * The switch maps a level radio id to that level's number. Status is decided separately:
     * rb_back gives REPULSE and every other id gives HAS_COMMENTED. Because rb_back has no case in
     * the switch, choosing it leaves workLevel at its previous value. For example, rb_c sets
     * LEVEL_C's number and the HAS_COMMENTED status.
     */
    private void applyCheckedLevel(int id) {
        switch (id) {
            case R.id.rb_a:
                workRequest.workLevel = WorkLevelEnum.LEVEL_A.getNo();
                break;
            case R.id.rb_b:
                workRequest.workLevel = WorkLevelEnum.LEVEL_B.getNo();
                break;
            case R.id.rb_c:
                workRequest.workLevel = WorkLevelEnum.LEVEL_C.getNo();
                break;
            case R.id.rb_d:
                workRequest.workLevel = WorkLevelEnum.LEVEL_D.getNo();
                break;
            case R.id.rb_e:
                workRequest.workLevel = WorkLevelEnum.LEVEL_E.getNo();
                break;
        }
        if (id == R.id.rb_back) {
            workRequest.workStatus = WorkStatusEnum.REPULSE.getNo();
        } else {
            workRequest.workStatus = WorkStatusEnum.HAS_COMMENTED.getNo();
        }
    }

    private void initViews() {
        TitleBar2 titleBar = new TitleBar2(this);
        titleBar.setTitle("点评");
        headImage = (CircleImageView) findViewById(R.id.img_head);
        nameText = (TextView) findViewById(R.id.tv_name);
        tipsText = (TextView) findViewById(R.id.tv_tips);
        commentInput = (EditText) findViewById(R.id.book_comment);
        levelButtonA = (CustomRadioButton) findViewById(R.id.rb_a);
        levelButtonB = (CustomRadioButton) findViewById(R.id.rb_b);
        levelButtonC = (CustomRadioButton) findViewById(R.id.rb_c);
        levelButtonD = (CustomRadioButton) findViewById(R.id.rb_d);
        levelButtonE = (CustomRadioButton) findViewById(R.id.rb_e);
        levelGroup = (RadioGroup) findViewById(R.id.tbg_level);
        detailButton = (Button) findViewById(R.id.btn_work_detail);
        rootLayout = (RelativeLayout) findViewById(R.id.activity_tgcomment);
        detailButton.setOnClickListener(this);
        tipsText.setOnClickListener(this);
        UiUtil.loadCoverImage(headImage, workInfo.getHeadUrl());
        nameText.setText(workInfo.getStudentName());
        loadCommentTemplates();
        // Seeds level A and the commented status, so a submit without touching the group still
        // carries both values.
        applyCheckedLevel(R.id.rb_a);
        levelGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The listener looks up the group's currently checked id and applies it.
                int id = radioGroup.getCheckedRadioButtonId();
                applyCheckedLevel(id);
            }
        });
    }

    private void submit() {
        submitWork();
    }

    private void submitWork() {
        workRequest.id = workInfo.getId();
        // The comment is trimmed, and an empty comment is still sent because nothing checks it
        // here.
        workRequest.comment = commentInput.getText().toString().trim();
        TeacherNetApi.submitWorkComment(this, workRequest, new HttpResultListener<WorkResponseVo>() {
            @Override
            public void onSuccess(WorkResponseVo vo) {
                if (vo.isSuccess()) {
                    // The screen closes only when the response reports success; otherwise it stays
                    // open with the input kept.
                    finish();
                }
            }

            @Override
            public void onFailed(Exception e, String message) {

            }
        });
    }

    private void loadCommentTemplates() {
        // Hidden first so the tips view appears only after templates have loaded.
        tipsText.setVisibility(View.GONE);
        TeacherNetApi.getCommentTemplates(new HttpResultListener<CommentTemplateArrResponseVo>() {
            @Override
            public void onSuccess(CommentTemplateArrResponseVo vo) {
                if (vo.isSuccess()) {
                    List<GenericListVo> templates = vo.getCommentTemplateArr();
                    // Only a non-empty list reveals the tips view. Template names are appended in
                    // the order the server returned them.
                    if (templates.size() > 0) {
                        tipsText.setVisibility(View.VISIBLE);
                        for (GenericListVo templete : templates) {
                            commentTemplates.add(templete.getName());
                        }
                    }
                }
            }

            @Override
            public void onFailed(Exception e, String message) {

            }
        });
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.btn_work_detail:
                submit();
                break;
            case R.id.tv_tips:
                // The popup spans the screen width. With more than five templates, its height is
                // capped at five times the tips view's height; otherwise it wraps its content. For
                // example, 8 templates and a 40px tips view give a 200px popup.
                final ListPopupMenu popupMenu = new ListPopupMenu(this,
                        CommonUtil.getScreenWidth(this),
                        commentTemplates.size() > 5 ? view.getHeight() * 5 : ViewGroup.LayoutParams.WRAP_CONTENT);
                popupMenu.setItems(commentTemplates);
                popupMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        // The position indexes commentTemplates, the same list given to setItems.
                        // Picking an entry replaces any text already typed.
                        commentInput.setText(commentTemplates.get(position));
                        popupMenu.dismiss();
                    }
                });
                popupMenu.toggle(view);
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
        setContentView(R.layout.activity_tgcomment);
        // Without the work extra the screen closes before initViews, which reads the head URL and
        // student name from workInfo.
        workInfo = (WorkVo) getIntent().getSerializableExtra("DATA");
        if (workInfo == null) {
            finish();
            return;
        }
        initViews();
    }
}
