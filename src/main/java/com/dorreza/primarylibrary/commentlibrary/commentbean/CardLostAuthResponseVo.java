/*
 * Wraps the card record the loss report check returns once the password has been accepted.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * Response of the GET of /app/std/cardsLost, /app/act/cardsLost.
 */
public class CardLostAuthResponseVo extends BaseResponseVo {
    private CardsLostVo cardsLostVo;

    /**
     * Null unless the response filled it in.
     */
    public CardsLostVo getCardsLostVo() {
        return cardsLostVo;
    }
}
