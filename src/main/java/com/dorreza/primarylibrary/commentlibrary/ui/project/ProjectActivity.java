package com.dorreza.primarylibrary.commentlibrary.ui.project;

import android.os.Bundle;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ProjectResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ProjectVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.util.ToastHelper;

/**
 * 项目详情：按 ID_LONG 读取项目，显示名称和内容
 */
public class ProjectActivity extends BaseFragmentActivity {
    private TextView nameText;
    private TextView contentText;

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
            }

            @Override
            public void onFailed(Exception e, String msg) {
                hideLoading();
                ToastHelper.showCenterToast(msg);
            }
        });
    }
}
