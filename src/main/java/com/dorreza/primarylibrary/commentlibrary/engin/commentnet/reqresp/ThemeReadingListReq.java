/*
 * Request for all themes' book lists; gradeType is an Integer, so unlike an int it may be left
 * null.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;

/**
 * 查询所有主题的书单信息列表
 */
public class ThemeReadingListReq extends BaseReq {
    public Integer gradeType;
}
