/*
 * Holds one project as received: its id, name, description and activities as a list of ActivityVo,
 * read-only through getters. ProjectListResponseVo and ProjectResponseVo both carry it.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;
import java.util.List;

/**
 * 项目
 */
public class ProjectVo implements Serializable {
    private Long id;
    private String name;
    private String content;
    private List<ActivityVo> activityVoArr;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public List<ActivityVo> getActivityVoArr() {
        return activityVoArr;
    }
}
