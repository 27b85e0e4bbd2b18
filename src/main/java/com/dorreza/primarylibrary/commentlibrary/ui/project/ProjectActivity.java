/*
 * Shows one project and the names of its activities. onCreate sets the activity list to open
 * ProjectActiveActivity, then loads the project by the ID_LONG extra. A loading state is shown
 * first and hidden in both callbacks. A successful reply fills the name, the content and the list.
 * A tap on an activity passes its id on as ID_LONG through BaseNameListActivity.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.project;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ProjectResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ProjectVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.util.ToastHelper;

/**
 * 项目详情：按 ID_LONG 读取项目，显示名称、内容和项目的活动；点击活动进入活动详情（ProjectActiveActivity）
 */
public class ProjectActivity extends BaseNameListActivity<ActivityVo> {
    private TextView nameText;
    private TextView contentText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Res.LayoutResIds.activity_project_detail);
        nameText = (TextView) findViewById(Res.IdResIds.project_name);
        contentText = (TextView) findViewById(Res.IdResIds.project_content);
        // Must run before showItems, which sets its adapter on the list stored here.
        initNameList((ListView) findViewById(Res.IdResIds.project_activities), ProjectActiveActivity.class);

        // A missing extra gives 0, and the request is still made with it.
        long projectId = getIntent().getLongExtra("ID_LONG", 0);
        showLoading();
        CommonAppModel.project(projectId, new HttpResultListener<ProjectResponseVo>() {
            @Override
            public void onSuccess(ProjectResponseVo responseVo) {
                hideLoading();
                // A success flag without a project counts as a failure, and the toast shows the
                // server's message.
                if (!responseVo.isSuccess() || responseVo.getProjectVo() == null) {
                    ToastHelper.showCenterToast(responseVo.getMsg());
                    return;
                }
                ProjectVo vo = responseVo.getProjectVo();
                nameText.setText(vo.getName());
                contentText.setText(vo.getContent());
                // A null activity array keeps the current items, which are empty at first, so the
                // list shows no rows.
                showItems(vo.getActivityVoArr() != null ? vo.getActivityVoArr() : items);
            }

            @Override
            public void onFailed(Exception e, String msg) {
                hideLoading();
                // The loading state is hidden before the toast, so it does not stay on screen
                // after a failed request.
                ToastHelper.showCenterToast(msg);
            }
        });
    }

    @Override
    protected String nameOf(ActivityVo item) {
        return item.getName();
    }

    @Override
    protected Long idOf(ActivityVo item) {
        return item.getId();
    }
}
