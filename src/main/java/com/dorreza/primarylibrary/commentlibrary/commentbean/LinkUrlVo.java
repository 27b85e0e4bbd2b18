/*
 * Holds one attached file, read-only through getters: its id, name, address, optional cover image,
 * type code, extension and size.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

/**
 * A file attached to a project activity or task: fileType 1 picture, 2 video, 3 audio, higher other files.
 */
public class LinkUrlVo implements Serializable {
    private Long id;
    private String name;
    private String url;
    private String coverUrl;
    private Integer fileType;
    private String fileExtension;
    /**
     * The size is kept as a String, not a number, so comparing or adding sizes needs parsing
     * first.
     */
    private String fileSize;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public Integer getFileType() {
        return fileType;
    }

    public String getFileExtension() {
        return fileExtension;
    }

    public String getFileSize() {
        return fileSize;
    }
}
