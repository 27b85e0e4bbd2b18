/*
 * Response to adding an old card, wrapping one ShinyCard whose two strings are read through
 * getters. ShinyCard is Serializable, and both of its fields are Strings, so a whole card can be
 * put in a Bundle or Intent extra as it is.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import java.io.Serializable;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * 家长添加老卡
 */
public class UnCardResponseVo extends BaseResponseVo {
    private ShinyCard shinyCard;

    public ShinyCard getShinyCard() {
        return shinyCard;
    }

    /**
     * The library card: its number and the code its QR shows.
     */
    public static class ShinyCard implements Serializable {
        private String sn;
        private String password;

        public String getSn() {
            return sn;
        }

        public String getPassword() {
            return password;
        }
    }
}
