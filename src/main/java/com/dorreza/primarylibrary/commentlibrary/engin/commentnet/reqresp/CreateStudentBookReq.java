/*
 * Request identifying a book by barcode, name and author, all Strings that stay null unless set.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

/**
 * 创建学生伴读
 */
public class CreateStudentBookReq extends BaseReq {
    public String barcode;
    public String name;
    public String author;
}
