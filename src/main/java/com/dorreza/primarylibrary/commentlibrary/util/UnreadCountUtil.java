package com.dorreza.primarylibrary.commentlibrary.util;

import com.dorreza.primarylibrary.commentlibrary.FFApplication;

/**
 * The unread counts the "me" tab shows: messages (as MsgNoUtil keeps them) and replies to the
 * user's comments (the server's /app/cm/newReplyNo).
 */
public class UnreadCountUtil {

    private static final String KEY_COMMENT = "unread_comment_no";

    public static boolean hasUnreadMsg() {
        return getUnreadMsgCount() > 0;
    }

    public static int getUnreadMsgCount() {
        return MsgNoUtil.getMsgNo();
    }

    public static int getUnreadCommentCount() {
        return PrefsHelper.getInt(FFApplication.appContext, KEY_COMMENT, 0);
    }

    public static void setUnreadCommentCount(Integer count) {
        PrefsHelper.putInt(FFApplication.appContext, KEY_COMMENT, count == null ? 0 : count);
    }
}
