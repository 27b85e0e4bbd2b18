/*
 * Holds one pick book list as received: id, name, category name, recommender, description, image
 * address and three boxed figures, all read-only through getters. PickRecommendBookListResponse
 * returns lists of it.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

/**
 * A pick book list (a recommended list of books): name, who recommends it, its books and use counts.
 */
public class PickBookVo implements Serializable {
    private Long id;
    private String name;
    private String typeName;
    private String recommendUnit;
    private String content;
    private String fileUrl;
    /**
     * booksNo, useNo and defaultMark are boxed and can be null. Unboxing any of them into an int
     * without a check throws NullPointerException.
     */
    private Integer booksNo;
    private Integer useNo;
    private Integer defaultMark;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getRecommendUnit() {
        return recommendUnit;
    }

    public String getContent() {
        return content;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public Integer getBooksNo() {
        return booksNo;
    }

    public Integer getUseNo() {
        return useNo;
    }

    public Integer getDefaultMark() {
        return defaultMark;
    }
}
