/*
 * Carries both the book list itself and the entries shown under it, from one response.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.util.List;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * Response of /app/pickbook/bookListInfo.
 */
public class BookListInfoResponseVo extends BaseResponseVo {
    /**
     * Header data of the list.
     */
    private PickBookVo pickBookVo;
    /**
     * The list's entries; null unless the response filled it in.
     */
    private List<PickBookListVo> pickBookListVoArr;

    public PickBookVo getPickBookVo() {
        return pickBookVo;
    }

    public List<PickBookListVo> getPickBookListVoArr() {
        return pickBookListVoArr;
    }
}
