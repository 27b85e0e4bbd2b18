/*
 * super.onCreate runs first, then showResult is given the title and the DATA extra, which is null
 * when absent.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.project;

import android.os.Bundle;

import com.dorreza.primarylibrary.commentlibrary.ui.WebResultActivity;

/**
 * 练习结果：显示网页传来的结果（DATA）
 */
public class ProjectExerciseResultActivity extends WebResultActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showResult("练习结果", getIntent().getStringExtra("DATA"));
    }
}
