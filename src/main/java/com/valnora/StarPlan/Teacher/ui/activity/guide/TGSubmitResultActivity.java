/*
 * Confirmation screen shown after an activity is assigned. Its detail button opens
 * WorkMangerActivity in theme-list mode and closes this screen.
 */
package com.valnora.StarPlan.Teacher.ui.activity.guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.TListTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.util.TitleBar2;
import com.valnora.StarPlan.Teacher.ui.activity.work.WorkMangerActivity;
import com.valnora.StarPlan.Teacher.R;

public class TGSubmitResultActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backButton;
    private TextView titleText;
    private Button rightButton;
    private RelativeLayout titleBarLayout;
    private Button detailButton;
    private RelativeLayout rootLayout;

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.btn_back);
        titleText = (TextView) findViewById(R.id.txt_title);
        rightButton = (Button) findViewById(R.id.btn_right);
        titleBarLayout = (RelativeLayout) findViewById(R.id.title_bar_layout);
        detailButton = (Button) findViewById(R.id.btn_work_detail);
        rootLayout = (RelativeLayout) findViewById(R.id.activity_tgsubmit_result);
        TitleBar2 titleBar = new TitleBar2(this);
        titleBar.setTitle("布置结果");
        // Both buttons share this activity's onClick, which only has a branch for the detail
        // button id.
        rightButton.setOnClickListener(this);
        detailButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_work_detail:
                // listType carries THEME_LIST's number so the manager opens in that mode.
                Intent intent = new Intent(this, WorkMangerActivity.class);
                intent.putExtra("listType",
                    TListTypeEnum.THEME_LIST.getNo());
                startActivity(intent);
                // Finishing here keeps this result screen out of the back stack after the manager
                // opens.
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tgsubmit_result);
        initViews();
    }
}
