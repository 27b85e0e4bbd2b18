/*
 * Read-only barrier record: id, name, link address and a boxed barrierType, each read through a
 * getter. ReadBarrierListResponseVo returns a list of it.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

/**
 * A reading barrier: its page and whether it is unlocked.
 */
public class ReadingBarrierListVo implements Serializable {
    private Long id;
    private String name;
    private String linkUrl;
    private Integer barrierType;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public Integer getBarrierType() {
        return barrierType;
    }
}
