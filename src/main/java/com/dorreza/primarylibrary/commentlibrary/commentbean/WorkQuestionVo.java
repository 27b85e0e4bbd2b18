/*
 * Holds one question of a work: its name, content, class name and the RPBookListVo books attached.
 * classesId is public and boxed, so it can be null or set directly, unlike the getter-only fields.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;
import java.util.List;

/**
 * A question of a work.
 */
public class WorkQuestionVo implements Serializable {
    private String name;
    private String content;
    private String classesName;
    private List<RPBookListVo> bookListVoArr;
    public Long classesId;

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getClassesName() {
        return classesName;
    }

    public List<RPBookListVo> getBookListVoArr() {
        return bookListVoArr;
    }
}
