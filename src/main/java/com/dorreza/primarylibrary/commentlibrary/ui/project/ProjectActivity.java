package com.dorreza.primarylibrary.commentlibrary.ui.project;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ProjectResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ProjectVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目详情：按 ID_LONG 读取项目，显示名称、内容和项目的活动；点击活动进入活动详情（ProjectActiveActivity）
 */
public class ProjectActivity extends BaseFragmentActivity {
    private TextView nameText;
    private TextView contentText;
    private ListView activityList;
    private List<ActivityVo> activities = new ArrayList<>();

    @Override
    protected String getPageName() {
        return this.getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Res.LayoutResIds.activity_project_detail);
        nameText = (TextView) findViewById(Res.IdResIds.project_name);
        contentText = (TextView) findViewById(Res.IdResIds.project_content);
        activityList = (ListView) findViewById(Res.IdResIds.project_activities);
        activityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ProjectActivity.this, ProjectActiveActivity.class);
                intent.putExtra("ID_LONG", activities.get(position).getId());
                startActivity(intent);
            }
        });

        long projectId = getIntent().getLongExtra("ID_LONG", 0);
        showLoading();
        CommonAppModel.project(projectId, new HttpResultListener<ProjectResponseVo>() {
            @Override
            public void onSuccess(ProjectResponseVo responseVo) {
                hideLoading();
                if (!responseVo.isSuccess() || responseVo.getProjectVo() == null) {
                    ToastHelper.showCenterToast(responseVo.getMsg());
                    return;
                }
                ProjectVo vo = responseVo.getProjectVo();
                nameText.setText(vo.getName());
                contentText.setText(vo.getContent());
                if (vo.getActivityVoArr() != null) {
                    activities = vo.getActivityVoArr();
                }
                List<String> names = new ArrayList<>();
                for (ActivityVo activity : activities) {
                    names.add(activity.getName());
                }
                activityList.setAdapter(new ArrayAdapter<String>(ProjectActivity.this, android.R.layout.simple_list_item_1, names));
            }

            @Override
            public void onFailed(Exception e, String msg) {
                hideLoading();
                ToastHelper.showCenterToast(msg);
            }
        });
    }
}
