/*
 * Describes one reserved book: a book id and a separate reservation id, the name, a cover address
 * and a date as text. Because the two ids are distinct, a caller must pick the right one.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

/**
 * A book the user reserved: until when to fetch it.
 */
public class ReserveVo implements Serializable {
    private Long id;
    private Long reserveId;
    private String name;
    private String coverUrl;
    private String date;

    public Long getId() {
        return id;
    }

    public Long getReserveId() {
        return reserveId;
    }

    public String getName() {
        return name;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getDate() {
        return date;
    }
}
