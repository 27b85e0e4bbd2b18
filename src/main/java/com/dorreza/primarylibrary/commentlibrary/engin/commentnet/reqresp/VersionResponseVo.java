/*
 * Response describing an app version: two display strings and a download url, plus lowestVersion
 * and internalVersion as ints that can be compared numerically. Only getters are present; nothing
 * in the class writes the fields.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

/**
 * 版本信息
 */
public class VersionResponseVo extends BaseResponseVo {
    private String externalVersion;
    private String updateReason;
    private String downloadUrl;
    private int lowestVersion;
    private int internalVersion;

    public String getExternalVersion() {
        return externalVersion;
    }

    public String getUpdateReason() {
        return updateReason;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getLowestVersion() {
        return lowestVersion;
    }

    public int getInternalVersion() {
        return internalVersion;
    }
}
