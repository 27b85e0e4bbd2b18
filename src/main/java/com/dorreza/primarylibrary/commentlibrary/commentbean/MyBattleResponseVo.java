package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * Response of /app/barrier/myBattle.
 */
public class MyBattleResponseVo extends BaseResponseVo {
}
