/*
 * Shows the theme book lists for one topic of a grade and lets the teacher switch lists on and
 * off. It then moves on to TGSubmitActivity with the grade's chosen classes. onCreate reads the
 * grade and topic from the intent, builds the views and requests the lists. The reply fills
 * themeBooks, the same list object handed to ThemeBookAdapter, so choices toggled in the adapter
 * are what updateChooseCount and submitSelection read. On submit, the books of the chosen lists
 * are added to ReadPlanSelection before navigating; with no list chosen, navigation happens at
 * once.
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
import android.widget.Toast;

import com.dorreza.primarylibrary.commentlibrary.commentbean.ClassesListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.GenericListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.GradeVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ThemeBookListVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BookListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ThemeBookListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ThemeReadingListReq;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.read_plan.ReadPlanSelection;
import com.dorreza.primarylibrary.commentlibrary.util.StatusBarHelper;
import com.dorreza.primarylibrary.commentlibrary.util.TitleBar2;
import com.valnora.StarPlan.Teacher.engin.net.TeacherNetApi;
import com.valnora.StarPlan.Teacher.ui.activity.guide.adapter.ThemeBookAdapter;
import com.valnora.StarPlan.Teacher.R;

import java.util.ArrayList;
import java.util.List;

public class TGTopicDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Grade passed in the intent as "DATA"; its grade type goes into the book list request and its
     * class list supplies the classes forwarded on submit.
     */
    GradeVo grade;
    /**
     * Topic passed as "ID_LONG"; it gives the title and the id sent in the request.
     */
    GenericListVo topic;
    ThemeBookAdapter adapter;
    /**
     * Holds the lists from the last successful reply and is null until then; the adapter holds the
     * same reference, so isChoose flags set there show up here.
     */
    List<ThemeBookListVo> themeBooks;

    private ImageView backButton;
    private TextView titleText;
    private Button rightButton;
    private RelativeLayout titleBarLayout;
    private ListView listView;

    private TextView chooseCountText;
    private Button postButton;

    private LinearLayout rootLayout;

    private void initViews(){
        TitleBar2 titleBar2=new TitleBar2(this);
        // The title bar shows the topic's name, so a topic must have been supplied in the intent.
        titleBar2.setTitle(topic.getName());

        backButton = (ImageView) findViewById(R.id.btn_back);
        titleText = (TextView) findViewById(R.id.txt_title);
        rightButton = (Button) findViewById(R.id.btn_right);
        titleBarLayout = (RelativeLayout) findViewById(R.id.title_bar_layout);
        listView = (ListView) findViewById(R.id.lv_list);

        chooseCountText = (TextView) findViewById(R.id.tg_tv_choosenum);
        postButton = (Button) findViewById(R.id.tg_btn_post);

        rootLayout = (LinearLayout) findViewById(R.id.activity_tgtopic_detail);

        rightButton.setOnClickListener(this);
        postButton.setOnClickListener(this);

        adapter = new ThemeBookAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a row opens BookListDetailActivity with that row's theme book list as
                // "DATA".
                Intent intent = new Intent(TGTopicDetailActivity.this, BookListDetailActivity.class);
                intent.putExtra("DATA",adapter.getThemeBook(position));
                startActivity(intent);
            }
        });
    }

    /**
     * Asks the server for the theme book lists matching this grade type and topic id; the result
     * arrives through the listener below.
     */
    private void loadThemeBooks(){
        ThemeReadingListReq req = new ThemeReadingListReq();
        req.gradeType = grade.getGradeType();
        req.id = topic.getId();
        TeacherNetApi.getThemeBookList(req, new HttpResultListener() {
            public void handleThemeBooks(ThemeBookListResponseVo vo) {
                // Only a reply flagged successful replaces the list and refreshes the count; an
                // unsuccessful one leaves the screen unchanged.
                if(vo.isSuccess()){
                    themeBooks = vo.getThemeBookArr();
                    adapter.setThemeBooks(themeBooks);
                    updateChooseCount();
                }

            }

            @Override
            public void onFailed(Exception ex, String msg) {
                // A failure only shows its message as a short toast, and the current list stays.
                Toast.makeText(TGTopicDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(BaseResponseVo vo) {
                // The cast assumes getThemeBookList answers with a ThemeBookListResponseVo.
                handleThemeBooks((ThemeBookListResponseVo) vo);
            }
        });

    }

    private void submitSelection(){
        // Collects the grade book list id of every chosen theme list; with two lists chosen, the
        // request carries two ids.
        ArrayList<Long> requestIds = new ArrayList<>();

        if(themeBooks!=null){
            for(ThemeBookListVo tbl:themeBooks){
                if(tbl.isChoose){
                    requestIds.add(tbl.getGradeBookListId());
                }
            }
        }

        // Nothing chosen: go straight on with the chosen classes
        if(requestIds.size()==0){
            Intent intent = new Intent(TGTopicDetailActivity.this, TGSubmitActivity.class);

            ArrayList<ClassesListVo> cls = grade.getClassesVoArr();
            ArrayList<ClassesListVo> selectedCls = new ArrayList<>();
            // Only classes whose choosed flag is set are forwarded, as an ArrayList under "DATA".
            for(ClassesListVo cl:cls){
                if(cl.choosed){
                    selectedCls.add(cl);
                }
            }

            intent.putExtra("DATA",selectedCls);

            startActivity(intent);
            // finish removes this screen, so going back from TGSubmitActivity does not return
            // here.
            finish();
        }else {
            // Fetches the books of the chosen lists. Navigation waits for this reply, so on
            // failure or an unsuccessful reply the user stays on this screen.
            TeacherNetApi.getBookListBooks(requestIds, new HttpResultListener() {
                public void handleBookList(BookListResponseVo vo) {
                    if(vo.isSuccess()){
                        // Books are appended to the collection returned by ReadPlanSelection, so
                        // entries already there are kept alongside them.
                        ReadPlanSelection.getSelectedBooks().addAll(vo.getBookListVoArr());
                        Intent intent = new Intent(TGTopicDetailActivity.this, TGSubmitActivity.class);

                        ArrayList<ClassesListVo> cls = grade.getClassesVoArr();
                        ArrayList<ClassesListVo> selectedCls = new ArrayList<>();
                        for(ClassesListVo cl:cls){
                            if(cl.choosed){
                                selectedCls.add(cl);
                            }
                        }

                        intent.putExtra("DATA",selectedCls);

                        startActivity(intent);
                        finish();

                    }

                }

                @Override
                public void onFailed(Exception ex, String msg) {
                    Toast.makeText(TGTopicDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(BaseResponseVo vo) {
                    handleBookList((BookListResponseVo) vo);
                }
            });
        }
    }

    /**
     * Counts chosen lists and sums their book numbers: choosing lists of 5 and 3 books gives count
     * 2 and num 8. Runs after loading and again from ThemeBookAdapter after each toggle.
     */
    public void updateChooseCount(){
        int count = 0;
        int num = 0;
        for(ThemeBookListVo tbl:themeBooks){
            if(tbl.isChoose){
                count++;
                num+=tbl.getBookNo();
            }
        }

        chooseCountText.setText("已选"+count+"个书单，"+num+"本图书");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tg_btn_post:
                submitSelection();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The translucent status bar flag is added only on KitKat and later, and before
        // super.onCreate and setContentView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        StatusBarHelper.setStatusBarMode(this,Color.WHITE,true);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tgtopic_detail);

        grade = (GradeVo)getIntent().getSerializableExtra("DATA");
        topic = (GenericListVo)getIntent().getSerializableExtra("ID_LONG");

        // Without a grade the screen closes at once and nothing is loaded.
        if(grade==null)
            finish();
        else {
            initViews();
            loadThemeBooks();
        }

    }
}
