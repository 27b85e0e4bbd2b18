/*
 * Adds one ProjectVo to the BaseResponseVo fields. It is returned as held and is null if never
 * set.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * Response of /app/project/project.
 */
public class ProjectResponseVo extends BaseResponseVo {
    private ProjectVo projectVo;

    public ProjectVo getProjectVo() {
        return projectVo;
    }
}
