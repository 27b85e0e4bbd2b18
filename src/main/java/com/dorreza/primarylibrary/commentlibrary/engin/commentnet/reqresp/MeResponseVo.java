/*
 * Response payload for the current user's profile, extending BaseResponseVo with the account, the
 * teacher-school links, a list of integer post-list type codes and the student records. Each field
 * is only read back through its getter. No field has an initializer, so any getter returns null
 * until its value is set. studentVoArr has a getter but no setter in this class.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.AccountVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.StudentVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.TeacherSchoolVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.List;

public class MeResponseVo extends BaseResponseVo {
    private AccountVo accountVo;
    private List<TeacherSchoolVo> teacherSchoolVoArr;
    /**
     * The class gives no meaning for these integer codes, so keep them opaque here.
     */
    private List<Integer> postsListTypes;
    private List<StudentVo> studentVoArr;
    public AccountVo getAccountVo() {
        return accountVo;
    }
    public List<TeacherSchoolVo> getTeacherSchoolVoArr() {
        return teacherSchoolVoArr;
    }
    public void setAccountVo(AccountVo accountVo) {
        this.accountVo = accountVo;
    }

    public List<StudentVo> getStudentVoArr() {
        return studentVoArr;
    }

    public List<Integer> getPostsListTypes() {
        return postsListTypes;
    }

    public void setPostsListTypes(List<Integer> postsListTypes) {
        this.postsListTypes = postsListTypes;
    }

    public void setTeacherSchoolVoArr(List<TeacherSchoolVo> teacherSchoolVoArr) {
        this.teacherSchoolVoArr = teacherSchoolVoArr;
    }

}
