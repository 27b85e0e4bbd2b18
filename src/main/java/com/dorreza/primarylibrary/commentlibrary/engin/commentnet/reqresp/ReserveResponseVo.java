/*
 * Response with two primitive int counts behind getters.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * 预约
 */
public class ReserveResponseVo extends BaseResponseVo {
    private int reserveNo;
    private int stockNo;

    /**
     * Returns an int, so a value that was never set reads 0, not null.
     */
    public int getReserveNo() {
        return reserveNo;
    }

    public int getStockNo() {
        return stockNo;
    }
}
