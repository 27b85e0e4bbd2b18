/*
 * Shows one chart page per teacher permission, with the title acting as a dropdown menu for
 * switching pages. onCreate sets a translucent white status bar and calls initViews, which wires
 * the back and title clicks and requests the permission list. On success, setupTabs builds one
 * ChartStatisticalFragment per permission, records its name in titles at the same index, and shows
 * the page at currentIndex. A failed request is ignored, which leaves the screen without pages and
 * the title menu empty.
 */
package com.valnora.StarPlan.Teacher.ui.statistical;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorreza.primarylibrary.commentlibrary.commentbean.TeacherPermissionVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.GetTeacherPermissionResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.util.StatusBarHelper;
import com.dorreza.primarylibrary.commentlibrary.widget.ListPopupMenu;
import com.valnora.StarPlan.Teacher.ui.statistical.fragment.ChartStatisticalFragment;
import com.valnora.StarPlan.Teacher.util.CommonUtil;
import com.valnora.StarPlan.Teacher.R;

import java.util.ArrayList;
import java.util.List;

public class StatisticalActivity extends BaseActivity implements View.OnClickListener{
    private ImageView backButton;
    private TextView titleText;
    private FrameLayout contentFrame;
    private LinearLayout rootLayout;

    /**
     * fragments and titles grow together in setupTabs, so index n in one always matches index n in
     * the other.
     */
    ArrayList<Fragment> fragments= new ArrayList<Fragment>();
    /**
     * Index of the page currently shown. It starts at 0, so the first permission's page appears
     * once loading finishes.
     */
    private int currentIndex=0;
    ArrayList<String> titles = new ArrayList<>() ;

    private void switchTab(int n){
        // Does nothing while no titles are loaded or when n is past the end. Otherwise it sets the
        // title text, swaps the fragment in the content frame, and records n.
        if(titles.size()>0&&n<titles.size()){
            titleText.setText(titles.get(n));
            getSupportFragmentManager().beginTransaction().replace(R.id.content,  fragments.get(n)).commit();
            this.currentIndex = n;
        }
    }

    /**
     * Appends to the existing lists rather than replacing them. A null list leaves both lists and
     * the shown page unchanged.
     */
    private void setupTabs(List<TeacherPermissionVo> list){
        if(list!=null){
            for(TeacherPermissionVo p : list){
                ChartStatisticalFragment f = new ChartStatisticalFragment();
                f.permission = p;
                fragments.add(f);
                titles.add(p.getName());
            }
            switchTab(currentIndex);
        }

    }

    private void initViews(){
        backButton = (ImageView) findViewById(R.id.btn_back);
        titleText = (TextView)findViewById(R.id.txt_title);
        contentFrame = (FrameLayout)findViewById(R.id.content);
        rootLayout = (LinearLayout)findViewById(R.id.activity_statistical);

        backButton.setOnClickListener(this);
        titleText.setOnClickListener(this);


        CommonAppModel.getTeacherPermission(new HttpResultListener() {
            @Override
            public void onSuccess(BaseResponseVo vo) {
                GetTeacherPermissionResponseVo permissionResponseVo = (GetTeacherPermissionResponseVo)vo;

                // Only a successful response builds pages; a non-success result, like onFailed,
                // leaves the screen empty.
                if(permissionResponseVo.isSuccess()){
                    setupTabs(permissionResponseVo.getTeacherPermissionArr());
                }
            }

            @Override
            public void onFailed(Exception e, String message) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_back) {
            finish();
        }else if(view.getId() == R.id.txt_title){
            // While the menu is open, the title shows the arrowwith2 drawable; the dismiss
            // listener below switches it back.
            Drawable up = getResources().getDrawable(R.drawable.me_icon_arrowwith2);
            // setCompoundDrawables draws using the drawable's own bounds, so the bounds must be
            // set first or nothing appears.
            up.setBounds(0, 0, up.getMinimumWidth(), up.getMinimumHeight());
            titleText.setCompoundDrawables(null, null, up, null);

            // The menu is screen-wide. With more than five titles its height is capped at five
            // title-view heights: for example, eight titles and a 40px title give 200px and the
            // list scrolls. With five or fewer titles it wraps its content.
            final ListPopupMenu popupMenu = new ListPopupMenu(this, CommonUtil.getScreenWidth(this), titles.size() >5? view.getHeight() * 5:ViewGroup.LayoutParams.WRAP_CONTENT);
            popupMenu.setItems(titles);
            popupMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Choosing the page already shown only closes the menu, without rebuilding the
                    // fragment.
                    if(i!=currentIndex){
                        switchTab(i);
                    }
                    popupMenu.dismiss();
                }
            });
            popupMenu.toggle(view);
            // Restores the other arrow however the menu closes, whether by item choice or by
            // tapping outside.
            popupMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    Drawable down = getResources().getDrawable(R.drawable.me_icon_arrowwith);
                    down.setBounds(0, 0, down.getMinimumWidth(), down.getMinimumHeight());
                    titleText.setCompoundDrawables(null, null, down, null);
                }
            });

        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Translucent status is requested only on KitKat and later, where the flag exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        StatusBarHelper.setStatusBarMode(this,  Color.WHITE,true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistical);
        initViews();
    }
}
