package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

/**
 * A link (the video address) of a book.
 */
public class LinkUrlGroupVo implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }
}
