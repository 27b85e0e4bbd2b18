package com.dorreza.primarylibrary.commentlibrary.commentbean;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import java.util.List;

/**
 * Response of /app/barrier/pkMemberList: the reader's own entry, the opponents and the PK game page.
 */
public class PkMemberListResponseVo extends BaseResponseVo {
    private MemberListVo currentMemberVo;
    private List<MemberListVo> memberListVoArr;
    private String pkUrl;

    public MemberListVo getCurrentMemberVo() {
        return currentMemberVo;
    }

    public List<MemberListVo> getMemberListVoArr() {
        return memberListVoArr;
    }

    public String getPkUrl() {
        return pkUrl;
    }
}
