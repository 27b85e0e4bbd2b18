/*
 * Response with the book lists of all themes, one ThemeBookListVo each, read through
 * getThemeBookArr; nothing in the class writes the field.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ThemeBookListVo;
import java.util.List;

/**
 * 查询所有主题的书单信息列表
 */
public class ThemeBookListResponseVo extends BaseResponseVo {
    private List<ThemeBookListVo> themeBookArr;

    public List<ThemeBookListVo> getThemeBookArr() {
        return themeBookArr;
    }
}
