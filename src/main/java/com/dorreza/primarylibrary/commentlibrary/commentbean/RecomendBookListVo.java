/*
 * Read-only recommendation theme: a title, a remark and its books as a list of ActivityBookListVo.
 * RecomendBookListResponseVo returns a list of these themes.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;
import java.util.List;

/**
 * A recommendation theme with its books.
 */
public class RecomendBookListVo implements Serializable {
    private String title;
    private String remark;
    private List<ActivityBookListVo> recomendBookListArr;

    public String getTitle() {
        return title;
    }

    public String getRemark() {
        return remark;
    }

    public List<ActivityBookListVo> getRecomendBookListArr() {
        return recomendBookListArr;
    }
}
