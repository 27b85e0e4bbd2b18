/*
 * Models a generic id and name entry that can be ticked.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

/**
 * A generic id entry (a selected interest tag).
 */
public class GenericListVo implements Serializable {
    private Long id;
    private String name;
    /**
     * Kept private, unlike the public flags on the other beans, and changed only through
     * setChoosed.
     */
    private boolean choosed;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }
}
