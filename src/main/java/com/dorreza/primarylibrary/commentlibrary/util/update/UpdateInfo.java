/*
 * Holds one update offer: a display version label, reason text, the APK download URL, and two
 * version codes that UpdateManager compares with the installed code. Gson turns it into cached
 * JSON and back.
 */
package com.dorreza.primarylibrary.commentlibrary.util.update;

public class UpdateInfo {
    public String externalVersion;
    public String updateReason ;
    public String downloadUrl ;
    public int lowestVersion;
    public int internalVersion;

    public UpdateInfo(String externalVersion, String updateReason, String downloadUrl, int lowestVersion, int internalVersion) {
        this.externalVersion = externalVersion;
        this.updateReason = updateReason;
        this.downloadUrl = downloadUrl;
        this.lowestVersion = lowestVersion;
        this.internalVersion = internalVersion;
    }
}
