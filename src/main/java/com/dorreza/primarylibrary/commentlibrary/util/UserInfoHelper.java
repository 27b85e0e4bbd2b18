/*
 * Hands out one lazily created instance; getStudent reads the current student from UserManager at
 * each call, so it always matches that singleton's choice.
 */
package com.dorreza.primarylibrary.commentlibrary.util;

import com.dorreza.primarylibrary.commentlibrary.commentbean.StudentVo;

/**
 * The signed-in parent's current student, as UserManager keeps it.
 */
public class UserInfoHelper {
    private static UserInfoHelper instance;

    public static UserInfoHelper getInstance() {
        if (instance == null) {
            instance = new UserInfoHelper();
        }
        return instance;
    }

    public StudentVo getStudent() {
        return UserManager.getInstance().getCurrentStudent();
    }
}
