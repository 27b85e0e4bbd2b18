/*
 * Holds one group task as received: its id, name, text, submission counters and statuses, and its
 * attached files as a list of LinkUrlVo. Fields are private and have getters only, so nothing in
 * this class changes them after the object is built.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;
import java.util.List;

/**
 * A group task of a project activity, with the reader's submit state.
 */
public class GroupTaskVo implements Serializable {
    private Long id;
    private String name;
    private String content;
    /**
     * The counters and statuses are boxed and stay null when absent, so unboxing one into an int
     * without a check throws NullPointerException.
     */
    private Integer submitNo;
    private Integer submitStatus;
    private Integer taskStatus;
    private List<LinkUrlVo> linkUrlGroup;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public Integer getSubmitNo() {
        return submitNo;
    }

    public Integer getSubmitStatus() {
        return submitStatus;
    }

    public Integer getTaskStatus() {
        return taskStatus;
    }

    public List<LinkUrlVo> getLinkUrlGroup() {
        return linkUrlGroup;
    }
}
