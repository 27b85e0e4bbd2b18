package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;
import java.util.List;

/**
 * A question of an assessment article; the index fields and isChoose are set locally.
 */
public class AssessTopicVo implements Serializable {
    public int Index;
    public int ArticleIndex;
    public int TopicIndex;
    public boolean isChoose;
    private String title;
    private List<AssessOptionVo> assessOptionVoArr;

    public String getTitle() {
        return title;
    }

    public List<AssessOptionVo> getAssessOptionVoArr() {
        return assessOptionVoArr;
    }
}
