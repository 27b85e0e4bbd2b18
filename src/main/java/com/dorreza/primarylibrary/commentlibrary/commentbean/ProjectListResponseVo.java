/*
 * Adds a list of ProjectVo entries to the BaseResponseVo fields. The getter returns the list as
 * held, and it is null if never set.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import java.util.List;

/**
 * Response of /app/project/projectList.
 */
public class ProjectListResponseVo extends BaseResponseVo {
    private List<ProjectVo> projectVoArr;

    public List<ProjectVo> getProjectVoArr() {
        return projectVoArr;
    }
}
