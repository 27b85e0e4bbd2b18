/*
 * Lists the borrow history as BorrowVo entries in a public field, so callers read borrowVoArr
 * directly and may get null.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import java.util.List;

import com.dorreza.primarylibrary.commentlibrary.commentbean.BorrowVo;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * 借阅历史列表
 */
public class BorrowedListResp extends BaseResponseVo {
    public List<BorrowVo> borrowVoArr;
}
