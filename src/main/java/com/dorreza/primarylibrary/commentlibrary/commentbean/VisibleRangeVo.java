package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

/**
 * One range a post can be shown to (a grade or a class). hasOpen tells whether it opens onto
 * smaller ranges; isChecked is the choice made on screen.
 */
public class VisibleRangeVo implements Serializable {
    private Long id;
    private String name;
    private boolean hasOpen;
    public boolean isChecked;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isHasOpen() {
        return hasOpen;
    }
}
