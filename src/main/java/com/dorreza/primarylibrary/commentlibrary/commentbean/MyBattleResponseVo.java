/*
 * Adds a list of UserBattleVo entries to the BaseResponseVo fields. The getter returns the list as
 * held, and it is null if never set.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import java.util.List;

/**
 * Response of /app/barrier/myBattle: a member's battles.
 */
public class MyBattleResponseVo extends BaseResponseVo {
    private List<UserBattleVo> userBattleVoArr;

    public List<UserBattleVo> getUserBattleVoArr() {
        return userBattleVoArr;
    }
}
