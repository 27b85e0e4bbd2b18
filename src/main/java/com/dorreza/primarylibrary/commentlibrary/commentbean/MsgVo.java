/*
 * Read-only message record. The id has no getter, so only the title, text and the two time fields
 * can be read from outside.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

/**
 * A message: title, text and when it was sent.
 */
public class MsgVo implements Serializable {
    private Long id;
    private String title;
    private String content;
    /**
     * time is a String and timestamp a boxed Long that may be null, so ordering messages needs
     * timestamp and a null check.
     */
    private String time;
    private Long timestamp;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public Long getTimestamp() {
        return timestamp;
    }
}
