package com.dorreza.primarylibrary.commentlibrary.ui.project;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ProjectListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ProjectVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目列表：列出项目名称，点击进入项目详情
 */
public class ProjectListActivity extends BaseFragmentActivity {
    private ListView listView;
    private TextView emptyText;
    private List<ProjectVo> projects = new ArrayList<>();

    @Override
    protected String getPageName() {
        return this.getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Res.LayoutResIds.activity_project_list);
        listView = (ListView) findViewById(Res.IdResIds.project_list_view);
        emptyText = (TextView) findViewById(Res.IdResIds.project_list_empty);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ProjectListActivity.this, ProjectActivity.class);
                intent.putExtra("ID_LONG", projects.get(position).getId());
                startActivity(intent);
            }
        });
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
                projects = responseVo.getProjectVoArr() != null ? responseVo.getProjectVoArr() : new ArrayList<ProjectVo>();
                List<String> names = new ArrayList<>();
                for (ProjectVo vo : projects) {
                    names.add(vo.getName());
                }
                listView.setAdapter(new ArrayAdapter<String>(ProjectListActivity.this, android.R.layout.simple_list_item_1, names));
                emptyText.setVisibility(projects.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailed(Exception e, String msg) {
                hideLoading();
                ToastHelper.showCenterToast(msg);
            }
        });
    }
}
