package com.dorreza.primarylibrary.commentlibrary.util;

import android.content.Context;

import com.dorreza.primarylibrary.commentlibrary.framework.LogUtil;

/**
 * Runs after a successful login (account and token are saved by then). It only logs the login:
 * the login screen itself fetches the user info and moves on.
 */
public class PostLoginAction {

    public void run(Context context) {
        LogUtil.logWithTag("login", "登录成功");
    }
}
