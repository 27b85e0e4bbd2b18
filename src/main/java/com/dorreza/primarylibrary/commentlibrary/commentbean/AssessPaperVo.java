/*
 * Models the top of the assessment tree: a paper holds articles, each article holds questions, and
 * each question holds options.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;
import java.util.List;

/**
 * An assessment (reading ability test) paper.
 */
public class AssessPaperVo implements Serializable {
    private Long id;
    /**
     * Public, unlike the id and articles, which are only reachable through getters.
     */
    public String name;
    private List<AssessArticleVo> assessArticleVoArr;

    public Long getId() {
        return id;
    }

    public List<AssessArticleVo> getAssessArticleVoArr() {
        return assessArticleVoArr;
    }
}
