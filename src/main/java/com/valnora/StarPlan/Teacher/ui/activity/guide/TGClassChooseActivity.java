/*
 * A two-pane picker: grades on the left and the selected grade's classes on the right, all loaded
 * in one network call, with the first grade selected once loading finishes. Tapping a grade swaps
 * the class pane through selectGrade. Tapping a class toggles its choosed flag on the grade's own
 * class list, which the classes field aliases. The first button opens the essay list for the grade
 * alone. The second button requires at least one chosen class, then passes the whole grade to the
 * topic screen and closes this one. That screen reads the chosen classes back from the flags.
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
import com.dorreza.primarylibrary.commentlibrary.commentbean.GradeVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ClassesListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.util.StatusBarHelper;
import com.dorreza.primarylibrary.commentlibrary.util.ToastHelper;
import com.dorreza.primarylibrary.commentlibrary.util.TitleBar2;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.CommonAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.ViewHolder;
import com.valnora.StarPlan.Teacher.engin.net.TeacherNetApi;
import com.valnora.StarPlan.Teacher.util.TrainingNavigator;
import com.valnora.StarPlan.Teacher.R;

import java.util.ArrayList;
import java.util.List;

public class TGClassChooseActivity extends BaseActivity implements View.OnClickListener{

    private ImageView backButton;
    private TextView titleText;
    private Button rightButton;
    private RelativeLayout titleBar;
    private ListView gradeListView;
    private ListView classListView;
    private Button firstButton;
    private Button secondButton;
    private LinearLayout rootLayout;

    CommonAdapter<GradeVo> gradeAdapter;
    CommonAdapter<ClassesListVo> classAdapter;

    /**
     * Replaced wholesale by the response list in onClassesLoaded, so gradeAdapter is then given
     * the new list through setData instead of keeping the one it was built with.
     */
    private List<GradeVo> grades = new ArrayList<>();
    /**
     * Aliases the selected grade's own class list, so choosed flags set through it are stored on
     * the GradeVo that is passed on. It is a separate empty list only when that grade has no class
     * array, and then no class can be chosen.
     */
    private List<ClassesListVo> classes = new ArrayList<>();
    /**
     * Stays null until a valid position is selected. Both buttons do nothing while it is null.
     */
    private GradeVo selectedGrade;

    /**
     * First clears every grade's isChoose flag and every class's choosed flag across all grades,
     * so picking another grade discards earlier picks. Example: choose two classes in grade A,
     * then tap grade B, and no class is marked anywhere. An out-of-range position, such as 0 on an
     * empty list, only clears flags and redraws the grade pane; the class pane keeps what it
     * showed.
     */
    private void selectGrade(int position) {
        for (GradeVo g : grades) {
            g.isChoose = false;

            if (g.getClassesVoArr() != null) {
                for (ClassesListVo c : g.getClassesVoArr()) {
                    c.choosed = false;
                }
            }
        }

        if (position >= 0 && position < grades.size()) {
            selectedGrade = grades.get(position);
            selectedGrade.isChoose = true;
            // Class taps toggle choosed on items of this list. The second button reads the flags
            // back from this list.
            classes = selectedGrade.getClassesVoArr();

            if (classes == null) {
                classes = new ArrayList<>();
            }

            classAdapter.setData(classes);
        }
        gradeAdapter.notifyDataSetChanged();
    }

    private void initViews() {
        TitleBar2 titleBar2 = new TitleBar2(this);
        titleBar2.setTitle("选择班级");

        backButton = (ImageView) findViewById(R.id.btn_back);
        titleText = (TextView) findViewById(R.id.txt_title);
        rightButton = (Button) findViewById(R.id.btn_right);
        titleBar = (RelativeLayout) findViewById(R.id.title_bar_layout);
        gradeListView = (ListView) findViewById(R.id.lv_list01);
        classListView = (ListView) findViewById(R.id.lv_list02);
        firstButton = (Button) findViewById(R.id.tg_tcc_btn_01);
        secondButton = (Button) findViewById(R.id.tg_tcc_btn_02);
        rootLayout = (LinearLayout) findViewById(R.id.activity_tgclass_choose);

        rightButton.setOnClickListener(this);
        firstButton.setOnClickListener(this);
        secondButton.setOnClickListener(this);

        // The row look depends only on isChoose: a white background with blue text when set, and
        // transparent with gray text otherwise. For that reason selectGrade must call
        // notifyDataSetChanged after changing the flags.
        gradeAdapter = new CommonAdapter<GradeVo>(this, grades, R.layout.tg_lv_item_class_choose) {
            @Override
            protected void convert(ViewHolder holder, GradeVo grade) {
                TextView nameText = (TextView) holder.getView(R.id.tv_class_name);
                nameText.setText(grade.getName());

                if (grade.isChoose) {
                    nameText.setBackgroundResource(R.color.white);
                    nameText.setTextColor(TGClassChooseActivity.this.getResources().getColor(R.color.bule_1));
                }
                else {
                    nameText.setBackgroundResource(R.color.transparent);
                    nameText.setTextColor(TGClassChooseActivity.this.getResources().getColor(R.color.gray_3));
                }
            }
        };

        // The row state is read through isChoosed, while the click listener below writes the
        // choosed field directly. A chosen class gets the yellow round background and white text.
        classAdapter = new CommonAdapter<ClassesListVo>(this, classes, R.layout.tg_lv_item_class_choose2) {
            @Override
            protected void convert(ViewHolder holder, ClassesListVo item) {
                TextView nameText = (TextView) holder.getView(R.id.tv_class_name);
                nameText.setText(item.getClassesName());

                if (item.isChoosed()) {
                    nameText.setBackgroundResource(R.drawable.btn_yellow_circle);
                    nameText.setTextColor(TGClassChooseActivity.this.getResources().getColor(R.color.white));
                }
                else {
                    nameText.setBackgroundResource(R.color.transparent);
                    nameText.setTextColor(TGClassChooseActivity.this.getResources().getColor(R.color.gray_2));
                }
            }
        };

        gradeListView.setAdapter(gradeAdapter);
        classListView.setAdapter(classAdapter);

        gradeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                selectGrade(i);
            }
        });

        classListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Indexes the field list, which must be the list the adapter shows. selectGrade
                // keeps the two aligned by passing this same list to setData.
                ClassesListVo c = classes.get(i);
                c.choosed = !c.choosed;
                classAdapter.notifyDataSetChanged();
            }
        });
    }

    private void loadGrades() {

        TeacherNetApi.getGradeClasses(new HttpResultListener() {
            @Override
            public void onSuccess(BaseResponseVo baseResponseVo) {
                onClassesLoaded((ClassesListResponseVo) baseResponseVo);
            }

            @Override
            public void onFailed(Exception e, String s) {
                ToastHelper.showCenterToast(s);
            }

            public void onClassesLoaded(ClassesListResponseVo response) {
                grades = response.getGradeVoArr();
                gradeAdapter.setData(grades);

                if (grades.size() > 0) {
                    grades.get(0).isChoose = true;
                }

                // selectGrade(0) clears and then re-sets the first grade's flag, so that grade
                // ends up marked. With an empty response it leaves selectedGrade null.
                selectGrade(0);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens the essay list for the selected grade only; class choices are not checked on
            // this path.
            case R.id.tg_tcc_btn_01:
                if (selectedGrade != null)
                    TrainingNavigator.openEssayList(this, selectedGrade);
                break;
            case R.id.tg_tcc_btn_02:
                if (selectedGrade != null) {
                    // This local list shadows the field and is used only to count chosen classes.
                    // The chosen flags themselves travel inside selectedGrade.
                    List<ClassesListVo> classes = new ArrayList<>();
                    for (ClassesListVo c : this.classes) {
                        if (c.isChoosed()) {
                            classes.add(c);
                        }
                    }

                    // With nothing chosen, a toast is shown and the picker stays open.
                    if (classes.size() == 0) {
                        ToastHelper.showCenterToast("请选择班级");
                        break;
                    }

                    Intent i = new Intent(this, TGClassChooseTopicActivity.class);
                    i.putExtra("DATA", selectedGrade);
                    startActivity(i);
                    // Finishing removes the picker from the back stack, so back from the topic
                    // screen does not return here.
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The translucent status flag is applied only from API 19, the level where it exists. The
        // status bar mode helper runs on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        StatusBarHelper.setStatusBarMode(this, Color.WHITE, true);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tgclass_choose);
        initViews();
        loadGrades();
    }
}
