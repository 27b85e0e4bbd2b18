package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import java.util.List;

/**
 * Response of /app/activity/recomendBookList: the themes and a prompt about the reading limit.
 */
public class RecomendBookListResponseVo extends BaseResponseVo {
    private List<RecomendBookListVo> recomendBookArr;
    private String prompt;

    public List<RecomendBookListVo> getRecomendBookArr() {
        return recomendBookArr;
    }

    public String getPrompt() {
        return prompt;
    }
}
