/*
 * Detail of one theme book list: class name, content, name, effective and invalid times, id, a
 * progress value and its book lists. The single constructor fills every field at once, taking them
 * in declaration order, and each field has a plain getter and setter. The Long and Integer fields
 * are boxed, so any of them may be null.
 */
package com.valnora.StarPlan.Teacher.engin.net.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.BookListVoArr;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.List;

/**
 * 主题书单详情实体类
 */

public class WorkQuestionDetailResposeVo extends BaseResponseVo {
    private String classesName;
    private String content;
    private String name;
    private Long effectiveTime;
    private Long invalidTime;
    private Long id;
    private Integer disposeProgress;
    /**
     * Package-private, unlike the other fields, so classes in this package can read it directly
     * without the getter.
     */
    List<BookListVoArr> bookListVoArrList;

    /**
     * Stores each argument by reference with no checks; the book list kept is the caller's own
     * List, not a copy.
     */
    public WorkQuestionDetailResposeVo(String classesName, String content, String name,
                                       Long effectiveTime, Long invalidTime, Long id, Integer disposeProgress, List<BookListVoArr> bookListVoArrList) {
        this.classesName = classesName;
        this.content = content;
        this.name = name;
        this.effectiveTime = effectiveTime;
        this.invalidTime = invalidTime;
        this.id = id;
        this.disposeProgress = disposeProgress;
        this.bookListVoArrList = bookListVoArrList;
    }

    public List<BookListVoArr> getBookListVoArrList() {
        return bookListVoArrList;
    }

    public String getClassesName() {
        return classesName;
    }

    public String getContent() {
        return content;
    }

    public Integer getDisposeProgress() {
        return disposeProgress;
    }

    public Long getEffectiveTime() {
        return effectiveTime;
    }

    public Long getId() {
        return id;
    }

    public Long getInvalidTime() {
        return invalidTime;
    }

    public String getName() {
        return name;
    }

    public void setBookListVoArrList(List<BookListVoArr> bookListVoArrList) {
        this.bookListVoArrList = bookListVoArrList;
    }

    public void setClassesName(String classesName) {
        this.classesName = classesName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDisposeProgress(Integer disposeProgress) {
        this.disposeProgress = disposeProgress;
    }

    public void setEffectiveTime(Long effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setInvalidTime(Long invalidTime) {
        this.invalidTime = invalidTime;
    }

    public void setName(String name) {
        this.name = name;
    }
}
