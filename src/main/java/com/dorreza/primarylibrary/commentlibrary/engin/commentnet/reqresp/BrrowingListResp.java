/*
 * Lists the books on loan as BorrowVo entries, in the same public borrowVoArr field shape as
 * BorrowedListResp.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import java.util.List;

import com.dorreza.primarylibrary.commentlibrary.commentbean.BorrowVo;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * 在借列表
 */
public class BrrowingListResp extends BaseResponseVo {
    public List<BorrowVo> borrowVoArr;
}
