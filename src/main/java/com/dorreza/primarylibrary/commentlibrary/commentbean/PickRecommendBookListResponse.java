/*
 * Adds a list of PickBookVo entries to the BaseResponseVo fields, and both endpoints named in the
 * class comment use this shape. The getter returns the list as held.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.util.List;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * Response of /app/pickbook/bookList, /app/pickbook/recommendBookList.
 */
public class PickRecommendBookListResponse extends BaseResponseVo {
    private List<PickBookVo> pickBookVoArr;

    public List<PickBookVo> getPickBookVoArr() {
        return pickBookVoArr;
    }
}
