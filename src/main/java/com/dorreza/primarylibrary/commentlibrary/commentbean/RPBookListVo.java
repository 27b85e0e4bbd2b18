/*
 * Holds one book offered for a reading plan. The values filled when it is built are private, while
 * isInLib and isChoose are public booleans that default to false and can be flipped directly.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

/**
 * A book offered for a reading plan; isChoose is set locally.
 */
public class RPBookListVo implements Serializable {
    private Long id;
    private String name;
    private String author;
    private String coverUrl;
    private Integer difficultyIndex;
    /**
     * This is a primitive int, so it reads 0 when absent, unlike the boxed difficultyIndex, which
     * reads null. It is the one private field with a setter.
     */
    private int addBookChannel;
    public boolean isInLib;
    public boolean isChoose;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAuthor() {
        return author;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public Integer getDifficultyIndex() {
        return difficultyIndex;
    }

    public int getAddBookChannel() {
        return addBookChannel;
    }

    public void setAddBookChannel(int addBookChannel) {
        this.addBookChannel = addBookChannel;
    }
}
