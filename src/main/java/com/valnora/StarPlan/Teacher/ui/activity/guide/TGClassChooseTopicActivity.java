/*
 * Lists reading themes fetched from the network for a grade passed in "DATA". The right title
 * button skips theme choice and sends that grade's chosen classes to the submit screen. The grade
 * arrives from the class picker with choosed flags on its class list, and this screen filters
 * those flags itself instead of receiving a ready-made list. onCreate reads and null-checks the
 * grade before initViews, because both the adapter setup and the button handler use it.
 */
package com.valnora.StarPlan.Teacher.ui.activity.guide;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.dorreza.primarylibrary.commentlibrary.commentbean.ClassesListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.GradeVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ThemeReadingVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ThemeReadingListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.util.StatusBarHelper;
import com.dorreza.primarylibrary.commentlibrary.util.TitleBar2;
import com.valnora.StarPlan.Teacher.engin.net.TeacherNetApi;
import com.valnora.StarPlan.Teacher.ui.activity.guide.adapter.ThemeReadingAdapter;
import com.valnora.StarPlan.Teacher.R;

import java.util.ArrayList;
import java.util.List;

public class TGClassChooseTopicActivity extends BaseActivity{

    private ListView topicListView;
    private LinearLayout rootLayout;

    private GradeVo selectedGrade;
    ThemeReadingAdapter topicAdapter;

    List<ThemeReadingVo> topics = new ArrayList<>();

    private void initViews() {
        TitleBar2 titleBar2 = new TitleBar2(this);
        titleBar2.setTitle("选择主题");

        topicListView = (ListView) findViewById(R.id.lv_list);
        rootLayout = (LinearLayout) findViewById(R.id.activity_tgclass_choose_topic);
        topicAdapter = new ThemeReadingAdapter(this);
        topicListView.setAdapter(topicAdapter);
        // Hands the adapter the grade read in onCreate, assigned after construction; it is already
        // null-checked at this point.
        topicAdapter.grade = selectedGrade;

        titleBar2.setRightButtonText("自选", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(TGClassChooseTopicActivity.this, TGSubmitActivity.class);

                // The class picker starts this screen only after at least one class in this
                // grade's list was marked, so the list here is the one holding those flags.
                List<ClassesListVo> classes = selectedGrade.getClassesVoArr();

                // An ArrayList is built so putExtra can carry it as a Serializable value. Only
                // classes with choosed set are kept. Example: three classes with only the second
                // flagged give a one-element list.
                ArrayList<ClassesListVo> data = new ArrayList<>();

                for (ClassesListVo c : classes) {
                    if (c.choosed) {
                        data.add(c);
                    }
                }

                i.putExtra("DATA", data);
                startActivity(i);
                // Finishing here means back from the submit screen does not return to theme
                // choice.
                finish();
            }
        });

    }

    private void loadTopics() {
        TeacherNetApi.getThemeReadingList(new HttpResultListener() {
            @Override
            public void onSuccess(BaseResponseVo baseResponseVo) {
                onTopicsLoaded((ThemeReadingListResponseVo) baseResponseVo);
            }

            @Override
            public void onFailed(Exception e, String s) {
                Toast.makeText(TGClassChooseTopicActivity.this, "主题加载失败", Toast.LENGTH_SHORT).show();
            }

            public void onTopicsLoaded(ThemeReadingListResponseVo responseVo) {
                // Only a successful response replaces topics. An unsuccessful one leaves the list
                // empty with no message, while a transport failure shows a toast.
                if (responseVo.isSuccess()) {
                    topics = responseVo.getThemeReadingArr();
                    topicAdapter.setTopics(topics);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        StatusBarHelper.setStatusBarMode(this, Color.WHITE, true);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tgclass_choose_topic);

        selectedGrade = (GradeVo) getIntent().getSerializableExtra("DATA");

        // Without a grade the screen closes after its layout is set but before any view is wired.
        if (selectedGrade == null) {
            finish();
            return;
        }

        initViews();
        loadTopics();
    }
}
