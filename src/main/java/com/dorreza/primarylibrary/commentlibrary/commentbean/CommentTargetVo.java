/*
 * Models what a post or comment points at: its id, name, picture, channel and content details.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

/**
 * The book a post or comment is about.
 */
public class CommentTargetVo implements Serializable {
    private Long id;
    private String name;
    private String pictureUrl;
    private Integer addBookChannel;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public Integer getAddBookChannel() {
        return addBookChannel;
    }
    /**
     * Public with no getter, while fileType and introduction are private and have getters.
     */
    public int contentType;
    /**
     * A primitive int, so it defaults to 0 when the field is absent.
     */
    private int fileType;
    private String introduction;

    public int getFileType() {
        return fileType;
    }

    public String getIntroduction() {
        return introduction;
    }
}
