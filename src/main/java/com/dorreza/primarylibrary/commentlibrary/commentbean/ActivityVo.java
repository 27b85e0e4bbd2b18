/*
 * Models a project activity as the server sends it: a name, a text body, attached links and the
 * group tasks under it. The class only offers getters, so callers can read it but not change it.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;
import java.util.List;

/**
 * An activity of a project: its text, files and group tasks.
 */
public class ActivityVo implements Serializable {
    private Long id;
    private String name;
    private String content;
    /**
     * Links attached to the activity; null unless the server sent them.
     */
    private List<LinkUrlVo> linkUrlGroup;
    /**
     * Group tasks of the activity; null or empty is left to callers to handle.
     */
    private List<GroupTaskVo> groupTaskVoArr;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public List<LinkUrlVo> getLinkUrlGroup() {
        return linkUrlGroup;
    }

    public List<GroupTaskVo> getGroupTaskVoArr() {
        return groupTaskVoArr;
    }
}
