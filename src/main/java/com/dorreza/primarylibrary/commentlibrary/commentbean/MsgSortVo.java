package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

/**
 * A message category: its number, its name, how many of its messages are unread, and its latest
 * message.
 */
public class MsgSortVo implements Serializable {
    private Integer msgSort;
    private String name;
    private int msgNo;
    private String content;
    private String time;

    public Integer getMsgSort() {
        return msgSort;
    }

    public String getName() {
        return name;
    }

    public int getMsgNo() {
        return msgNo;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}
