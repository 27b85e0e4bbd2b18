/*
 * Ranking request; rankingType can be null, but pageNo is a primitive int that defaults to 0.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

/**
 * 读书活动排行榜
 */
public class ReadRankGetReq extends BaseReq {
    public Integer rankingType;
    public int pageNo;
}
