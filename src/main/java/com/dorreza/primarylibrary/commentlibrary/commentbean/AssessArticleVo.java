/*
 * Models one article of an assessment paper: its title, its text and the questions asked about it.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;
import java.util.List;

/**
 * An article of an assessment paper with its questions.
 */
public class AssessArticleVo implements Serializable {
    private String title;
    private String content;
    private List<AssessTopicVo> assessTopicVoArr;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    /**
     * The questions about this article; each AssessTopicVo holds its own options.
     */
    public List<AssessTopicVo> getAssessTopicVoArr() {
        return assessTopicVoArr;
    }
}
