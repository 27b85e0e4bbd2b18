/*
 * Extends BaseResponseVo with the AddPlanVo list that the reread call returns; getAddPlanArr reads
 * the list, and no setter exists here.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import java.util.List;

/**
 * Response of /app/activity/rereadActivityBooks.
 */
public class RereadActivityBooksResponseVo extends BaseResponseVo {
    private List<AddPlanVo> addPlanArr;

    public List<AddPlanVo> getAddPlanArr() {
        return addPlanArr;
    }
}
