package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import java.util.List;

/**
 * Response of /app/project/taskList and /app/project/task: submissions of a group task.
 */
public class TaskListResponseVo extends BaseResponseVo {
    private List<TaskVo> taskVoArr;

    public List<TaskVo> getTaskVoArr() {
        return taskVoArr;
    }
}
