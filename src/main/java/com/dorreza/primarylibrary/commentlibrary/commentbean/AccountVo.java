package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

/**
 * An account as the server sends it.
 */
public class AccountVo implements Serializable {
    public Long accountId;
    public String accountUUID;
    public String nickname;
    public String headUrl;
    public int sexType;
    public Integer score;
    public String levelMsg;
    /** The account has a library card bound (lend records open only then). */
    public boolean activated;
}
