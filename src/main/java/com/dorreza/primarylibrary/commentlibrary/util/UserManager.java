package com.dorreza.primarylibrary.commentlibrary.util;

import android.text.TextUtils;

import com.dorreza.primarylibrary.commentlibrary.commentbean.AccountVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.StudentVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.TeacherSchoolVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.MeResponseVo;

import java.util.List;

/**
 * The signed-in user: the user type the app runs as (0 parent, 1 teacher) and the account that
 * /app/act/me returns.
 */
public class UserManager {

    private static UserManager instance;

    private int userType;
    private AccountVo accountVo;
    private List<TeacherSchoolVo> teacherSchoolList;
    private StudentVo currentStudent;
    private List<StudentVo> students;

    public static UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    /**
     * The system the user signed in to: the same numbers as the user type.
     */
    public int getLoginSystem() {
        return userType;
    }

    /**
     * Asks the server for the signed-in account and keeps it before handing the reply on (to the
     * listener, when one is given).
     */
    public void requestUserInfo(final HttpResultListener<MeResponseVo> listener) {
        CommonAppModel.teacherInfoGets("", new HttpResultListener<MeResponseVo>() {
            @Override
            public void onSuccess(MeResponseVo response) {
                if (response.isSuccess()) {
                    accountVo = response.getAccountVo();
                    teacherSchoolList = response.getTeacherSchoolVoArr();
                    setStudents(response.getStudentVoArr());
                }
                if (listener != null) {
                    listener.onSuccess(response);
                }
            }

            @Override
            public void onFailed(Exception e, String message) {
                if (listener != null) {
                    listener.onFailed(e, message);
                }
            }
        });
    }

    public AccountVo getAccountVo() {
        return accountVo;
    }

    /**
     * Whether the account has a library card bound: only then are its loans shown.
     */
    public boolean isActivated() {
        return accountVo != null && accountVo.activated;
    }

    public List<TeacherSchoolVo> getTeacherSchoolList() {
        return teacherSchoolList;
    }

    public Long getUserId() {
        return accountVo == null ? null : accountVo.accountId;
    }

    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(LoginManager.getInstance().getToken());
    }

    /**
     * The student a parent account is looking at.
     */
    public StudentVo getStudentVo() {
        return currentStudent;
    }

    public StudentVo getCurrentStudent() {
        return currentStudent;
    }

    public void setCurrentStudent(StudentVo student) {
        currentStudent = student;
    }

    /**
     * The students of a parent account (none for a teacher).
     */
    public List<StudentVo> getStudents() {
        return students;
    }

    /**
     * Keeps the account's students; the current one becomes the default student, else the first.
     */
    private void setStudents(List<StudentVo> list) {
        students = list;
        currentStudent = null;
        if (list != null) {
            for (StudentVo student : list) {
                if (currentStudent == null || student.isDefaultMark()) {
                    currentStudent = student;
                    if (student.isDefaultMark()) {
                        break;
                    }
                }
            }
        }
    }

    /**
     * This app has no guest sign-in.
     */
    public boolean isGuestMode() {
        return false;
    }

    /**
     * A parent may act on posts and comments once a student is bound to the account.
     */
    public boolean isAuthorized() {
        return currentStudent != null;
    }

    /**
     * Only teachers manage other people's replies.
     */
    public boolean canManage() {
        return userType != 0;
    }
}
