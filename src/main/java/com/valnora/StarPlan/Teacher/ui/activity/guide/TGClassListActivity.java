/*
 * Shows every class of every grade in one list, and lets the title act as a grade filter through a
 * popup menu. loadGrades fetches the grades, appends their names after the fixed first popup
 * entry, then flattens all their classes into the list. A popup position maps back to a grade by
 * subtracting one, and position 0 restores the full list. Tapping a class opens the class manager
 * screen with that class object.
 */
package com.valnora.StarPlan.Teacher.ui.activity.guide;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorreza.primarylibrary.commentlibrary.commentbean.ClassesListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.GradeVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ClassesListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.util.StatusBarHelper;
import com.dorreza.primarylibrary.commentlibrary.widget.ListPopupMenu;
import com.valnora.StarPlan.Teacher.engin.net.TeacherNetApi;
import com.valnora.StarPlan.Teacher.ui.activity.guide.adapter.ClassListAdapter;
import com.valnora.StarPlan.Teacher.util.CommonUtil;
import com.valnora.StarPlan.Teacher.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TGClassListActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backButton;
    private TextView titleText;
    private ListView classListView;

    ClassListAdapter classAdapter;
    ListPopupMenu gradePopup;

    /**
     * Grades in response order. Position k here matches position k + 1 in gradeNames.
     */
    private List<GradeVo> grades = new ArrayList<>();
    /**
     * Popup labels. The first entry is added in initViews and grade names are appended after it
     * when grades load, so initViews must run before loadGrades to keep the one-place offset.
     */
    ArrayList<String> gradeNames = new ArrayList<>();

    /**
     * The list the adapter currently shows. Item clicks index into it, so every caller of
     * setClasses assigns this field first.
     */
    private List<ClassesListVo> classes;

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.btn_back);
        titleText = (TextView) findViewById(R.id.txt_title);
        classListView = (ListView) findViewById(R.id.lv_list);
        backButton.setOnClickListener(this);
        titleText.setOnClickListener(this);
        classAdapter = new ClassListAdapter(this);
        classListView.setAdapter(classAdapter);

        classListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(TGClassListActivity.this, TGClassManagerActivity.class);
                // The cast selects the Serializable overload of putExtra.
                intent.putExtra("DATA", (Serializable) classes.get(i));
                startActivity(intent);

            }
        });

        gradeNames.add("全部班级");
    }

    private void loadGrades() {
        TeacherNetApi.getGradeClasses(new HttpResultListener() {
            @Override
            public void onSuccess(BaseResponseVo baseResponseVo) {
                onGradesLoaded((ClassesListResponseVo) baseResponseVo);
            }

            @Override
            public void onFailed(Exception e, String s) {

            }

            public void onGradesLoaded(ClassesListResponseVo response) {
                grades = response.getGradeVoArr();
                for (GradeVo g : grades) {
                    gradeNames.add(g.getName());
                }

                loadAllClasses();
            }
        });
    }
    /**
     * Builds a fresh flat list on each call, grade by grade in order, so choosing the first popup
     * entry after a filter restores every class. Example: grades with 3 and 2 classes give 5 rows,
     * and the first three come from the first grade.
     */
    private void loadAllClasses() {
        classes = new ArrayList<>();
        for (GradeVo g : grades) {
            for (ClassesListVo c : g.getClassesVoArr()) {
                classes.add(c);
            }
        }
        classAdapter.setClasses(classes);
    }

    @Override
    protected String getPageName() {
        return TGClassListActivity.class.getSimpleName();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_back) {
            finish();
        }
        else if (view.getId() == R.id.txt_title) {
            // Switches the title arrow to the open-state drawable. setBounds is required because
            // setCompoundDrawables draws nothing for a drawable without bounds.
            Drawable drawable = getResources().getDrawable(R.drawable.me_icon_arrowwith2);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            titleText.setCompoundDrawables(null, null, drawable, null);

            // A new full-width popup is built on every title tap. When there are more than five
            // entries, its height is five title heights. Example: seven names and a 48-pixel title
            // give a 240-pixel popup. With five or fewer entries it wraps its content.
            gradePopup = new ListPopupMenu(this, CommonUtil.getScreenWidth(this),
                    gradeNames.size() > 5 ? view.getHeight() * 5 : WindowManager.LayoutParams.WRAP_CONTENT);
            gradePopup.setItems(gradeNames);
            gradePopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Position 0 is the entry added in initViews. Any other position i maps to
                    // grades.get(i - 1); for example, tapping the third entry shows the second
                    // grade's classes.
                    if (i == 0) {
                        loadAllClasses();
                    }
                    else {
                        // Here the field aliases that grade's own class list instead of building a
                        // new one.
                        classes = grades.get(i - 1).getClassesVoArr();
                        classAdapter.setClasses(classes);
                    }

                    gradePopup.dismiss();
                }
            });
            gradePopup.toggle(view);
            // Restores the closed-state arrow whenever the popup is dismissed, including after an
            // item tap calls dismiss.
            gradePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    Drawable d = getResources().getDrawable(R.drawable.me_icon_arrowwith);
                    d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                    titleText.setCompoundDrawables(null, null, d, null);
                }
            });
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
        setContentView(R.layout.tg_activity_list_manager);
        initViews();
        loadGrades();
    }
}
