package com.dorreza.primarylibrary.commentlibrary.util;

import com.dorreza.primarylibrary.commentlibrary.FFApplication;

/**
 * The number of unread messages (the server's /app/system/newMsgNo), kept in the app's prefs. The
 * "me" tab shows it (through UnreadCountUtil) each time it comes to the front.
 */
public class MsgNoUtil {

    private static final String KEY = "unread_msg_no";

    public static int getMsgNo() {
        return PrefsHelper.getInt(FFApplication.appContext, KEY, 0);
    }

    public static void saveMsgNo(Integer msgNo) {
        PrefsHelper.putInt(FFApplication.appContext, KEY, msgNo == null ? 0 : msgNo);
    }

    public static void resetMsgNo() {
        saveMsgNo(0);
    }

    /**
     * Makes the number the one shown: the "me" tab reads it when it is shown again.
     */
    public static void showMsgNo(Integer msgNo) {
        saveMsgNo(msgNo);
    }
}
