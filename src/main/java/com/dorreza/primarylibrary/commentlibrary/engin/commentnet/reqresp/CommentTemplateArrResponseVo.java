/*
 * Response carrying a list of GenericListVo entries, exposed only through a getter.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.GenericListVo;
import java.util.List;

/**
 * 获取作业评语模板
 */
public class CommentTemplateArrResponseVo extends BaseResponseVo {
    private List<GenericListVo> commentTemplateArr;

    /**
     * Returns the stored list reference, not a copy, so changes made by a caller alter this
     * response; it is null if unset.
     */
    public List<GenericListVo> getCommentTemplateArr() {
        return commentTemplateArr;
    }
}
