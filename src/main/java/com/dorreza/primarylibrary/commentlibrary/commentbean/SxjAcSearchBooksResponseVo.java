/*
 * Extends BaseResponseVo with a single added field, the ActivityBookListVo entries a book search
 * returns, which getStudentBookVoArr reads.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import java.util.List;

/**
 * Response of /app/mybook/bookSearch, /app/sxj/bookSearch.
 */
public class SxjAcSearchBooksResponseVo extends BaseResponseVo {
    private List<ActivityBookListVo> studentBookVoArr;

    public List<ActivityBookListVo> getStudentBookVoArr() {
        return studentBookVoArr;
    }
}
