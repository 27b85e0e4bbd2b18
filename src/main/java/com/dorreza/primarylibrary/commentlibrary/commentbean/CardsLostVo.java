package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

/**
 * The card a loss report is about, once the password was checked: its id, its holder and number.
 */
public class CardsLostVo implements Serializable {
    private Long id;
    private String name;
    private String cardNo;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCardNo() {
        return cardNo;
    }
}
