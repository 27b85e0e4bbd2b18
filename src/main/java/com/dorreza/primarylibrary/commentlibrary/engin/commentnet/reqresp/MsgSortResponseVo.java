/*
 * Response holding message sort entries as MsgSortVo items behind a getter.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import java.util.List;

import com.dorreza.primarylibrary.commentlibrary.commentbean.MsgSortVo;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * 获取首页消息排序
 */
public class MsgSortResponseVo extends BaseResponseVo {
    private List<MsgSortVo> msgSortVoArr;

    /**
     * Returns the stored list, not a copy, or null if unset.
     */
    public List<MsgSortVo> getMsgSortVoArr() {
        return msgSortVoArr;
    }
}
