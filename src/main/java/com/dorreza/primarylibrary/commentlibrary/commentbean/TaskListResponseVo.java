package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * Response of /app/project/task, /app/project/taskList.
 */
public class TaskListResponseVo extends BaseResponseVo {
}
