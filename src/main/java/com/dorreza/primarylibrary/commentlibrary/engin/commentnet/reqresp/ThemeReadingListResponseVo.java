/*
 * Response listing theme reading book lists as ThemeReadingVo items, exposed only through
 * getThemeReadingArr, with nothing in the class writing the field.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ThemeReadingVo;
import java.util.List;

/**
 * 主题阅读书单列表
 */
public class ThemeReadingListResponseVo extends BaseResponseVo {
    private List<ThemeReadingVo> themeReadingArr;

    public List<ThemeReadingVo> getThemeReadingArr() {
        return themeReadingArr;
    }
}
