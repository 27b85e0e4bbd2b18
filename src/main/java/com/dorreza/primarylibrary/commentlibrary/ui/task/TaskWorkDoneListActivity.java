package com.dorreza.primarylibrary.commentlibrary.ui.task;

/**
 * A handed-in work ("workId", with the work's status as "COMMIT"): what was handed in and its
 * comment, shown as TaskCommitActivity shows a work.
 */
public class TaskWorkDoneListActivity extends TaskCommitActivity {
}
