package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

/**
 * An entry of a home card: its texts, the counts of the work cards and, for adverts, the
 * picture and the page it opens.
 */
public class HomeListVo implements Serializable {
    private String title;
    private String subTitle;
    private String pictureUrl;
    private String htmlUrl;
    /** Works not finished yet. */
    public int unFinishNo;
    /** Submissions not commented yet. */
    public int unCommentNo;

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }
}
