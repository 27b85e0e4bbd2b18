/*
 * Models a collected book with its summary data and when it was collected. Only getters are
 * offered.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

/**
 * A book the user collected, with the time it was collected (timestamp pages the list).
 */
public class BookCollectVo implements Serializable {
    private Long id;
    private String name;
    private String coverUrl;
    private String introduction;
    /**
     * Boxed, so it is null when the server sent no index.
     */
    private Integer difficultyIndex;
    private Integer commentNo;
    /**
     * The collection time as a display string.
     */
    private String time;
    /**
     * The numeric counterpart of time; it is boxed and may be null.
     */
    private Long timestamp;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getIntroduction() {
        return introduction;
    }

    public Integer getDifficultyIndex() {
        return difficultyIndex;
    }

    public Integer getCommentNo() {
        return commentNo;
    }

    public String getTime() {
        return time;
    }

    public Long getTimestamp() {
        return timestamp;
    }
}
