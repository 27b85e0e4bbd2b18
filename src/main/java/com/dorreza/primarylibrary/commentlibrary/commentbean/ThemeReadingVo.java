package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;
import java.util.List;

/**
 * A group of reading topics (by grade stage).
 */
public class ThemeReadingVo implements Serializable {
    private String name;
    private List<GenericListVo> themeArr;

    public String getName() {
        return name;
    }

    public List<GenericListVo> getThemeArr() {
        return themeArr;
    }
}
