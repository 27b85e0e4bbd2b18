package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

/**
 * A file of a post: a picture, or the post's one audio or video clip (fileType 1 picture,
 * 2 audio, 3 video).
 */
public class PostsPicVo implements Serializable {
    private String fileUrl;
    private Integer fileType;

    public String getFileUrl() {
        return fileUrl;
    }

    public Integer getFileType() {
        return fileType;
    }
}
