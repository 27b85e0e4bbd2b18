/*
 * Adds a ranking list of MemberListVo entries to the BaseResponseVo fields. The getter returns the
 * list as held, and it is null if never set.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import java.util.List;

/**
 * Response of /app/barrier/pkMemberRankingList.
 */
public class PkMemberRankingResponseVo extends BaseResponseVo {
    private List<MemberListVo> memberListVoArr;

    public List<MemberListVo> getMemberListVoArr() {
        return memberListVoArr;
    }
}
