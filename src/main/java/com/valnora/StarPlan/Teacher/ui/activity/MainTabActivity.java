package com.valnora.StarPlan.Teacher.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.valnora.StarPlan.Teacher.R;
import com.valnora.StarPlan.Teacher.ui.activity.work.fragment.WorkHomeFragmentV3;

/**
 * The main screen: a tab bar over one fragment container. The extra showIndex (int) chooses the
 * tab shown: 0 home, 1 me.
 */
public class MainTabActivity extends BaseFragmentActivity implements View.OnClickListener {

    private final Fragment[] tabFragments = new Fragment[2];
    private View[] tabViews;
    private int currentIndex = -1;

    @Override
    protected String getPageName() {
        return MainTabActivity.class.getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tab);
        tabViews = new View[]{findViewById(R.id.tab_home), findViewById(R.id.tab_me)};
        for (View tab : tabViews) {
            tab.setOnClickListener(this);
        }
        showTab(getIntent().getIntExtra("showIndex", 0));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showTab(intent.getIntExtra("showIndex", currentIndex));
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < tabViews.length; i++) {
            if (tabViews[i] == view) {
                showTab(i);
            }
        }
    }

    private Fragment createTab(int index) {
        if (index == 0) {
            return new WorkHomeFragmentV3();
        }
        return null;
    }

    private void showTab(int index) {
        if (index < 0 || index >= tabViews.length || index == currentIndex) {
            return;
        }
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setSelected(i == index);
        }
        if (tabFragments[index] == null) {
            tabFragments[index] = createTab(index);
        }
        if (tabFragments[index] != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_tab_content, tabFragments[index]).commit();
        }
        currentIndex = index;
    }
}
