/*
 * Sends rankingType with the inherited id; either is left out of the parameters when null.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

/**
 * 闯关排行榜详细信息
 */
public class BattleRankGetReq extends BaseReq {
    public Integer rankingType;
}
