/*
 * Response holding borrow report entries as a list of ReportListVo.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReportListVo;
import java.util.List;

/**
 * 大图书馆：获取借阅和预约的统计信息
 */
public class GetBorrowReportResponseVo extends BaseResponseVo {
    private List<ReportListVo> borrowReportArr;

    /**
     * Hands back the stored list, not a copy; callers must check it for null before iterating.
     */
    public List<ReportListVo> getBorrowReportArr() {
        return borrowReportArr;
    }
}
