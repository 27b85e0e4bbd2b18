/*
 * Lists all projects by name, and a tap opens ProjectActivity. onCreate sets up the list and
 * starts loadProjects. loadProjects shows a loading state, asks for the projects with a null
 * request and hides the loading in both callbacks. A successful reply replaces the items and shows
 * the empty tip when there are none. A refused or failed reply leaves the list as it was and shows
 * the message.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.project;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ProjectListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ProjectVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.util.ToastHelper;

import java.util.ArrayList;

/**
 * 项目列表：列出项目名称，点击进入项目详情
 */
public class ProjectListActivity extends BaseNameListActivity<ProjectVo> {
    private TextView emptyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Res.LayoutResIds.activity_project_list);
        emptyText = (TextView) findViewById(Res.IdResIds.project_list_empty);
        // Must run before loadProjects, because showItems sets its adapter on the list stored
        // here.
        initNameList((ListView) findViewById(Res.IdResIds.project_list_view), ProjectActivity.class);
        loadProjects();
    }

    private void loadProjects() {
        showLoading();
        CommonAppModel.projectList(null, new HttpResultListener<ProjectListResponseVo>() {
            @Override
            public void onSuccess(ProjectListResponseVo responseVo) {
                hideLoading();
                if (!responseVo.isSuccess()) {
                    ToastHelper.showCenterToast(responseVo.getMsg());
                    return;
                }
                // A null array becomes an empty list, so both showItems and the empty check below
                // work. For example, null gives no rows and a visible tip.
                showItems(responseVo.getProjectVoArr() != null ? responseVo.getProjectVoArr() : new ArrayList<ProjectVo>());
                // Reads items only after showItems has replaced them with this reply's projects.
                emptyText.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailed(Exception e, String msg) {
                hideLoading();
                ToastHelper.showCenterToast(msg);
            }
        });
    }

    @Override
    protected String nameOf(ProjectVo item) {
        return item.getName();
    }

    @Override
    protected Long idOf(ProjectVo item) {
        return item.getId();
    }
}
