package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

/**
 * An advert: its picture and the page it opens.
 */
public class AdvertVo implements Serializable {
    private Long id;
    private String coverUrl;
    private String htmlUrl;

    public Long getId() {
        return id;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }
}
