/*
 * Reply to the teacher's student list request: the students, readable only through
 * getStudentListVoArr since nothing in the class assigns them, and the isPrivilege flag.
 */
package com.valnora.StarPlan.Teacher.engin.net.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.StudentListVo;
import java.util.List;

/**
 * 教师 查看学生列表
 */
public class StudentListResponseVo extends BaseResponseVo {
    private List<StudentListVo> studentListVoArr;
    /** The teacher may remove students. */
    public boolean isPrivilege;

    public List<StudentListVo> getStudentListVoArr() {
        return studentListVoArr;
    }
}
