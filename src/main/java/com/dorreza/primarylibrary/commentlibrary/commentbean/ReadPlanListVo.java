package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

/**
 * An entry of the reading plan list.
 */
public class ReadPlanListVo implements Serializable {
    private Long id;
    private Long timestamp;
    private String name;
    private String range;
    private WordCountVo wordCount;

    public Long getId() {
        return id;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public String getName() {
        return name;
    }

    public String getRange() {
        return range;
    }

    public WordCountVo getWordCount() {
        return wordCount;
    }
}
