/*
 * Response holding the home page entries as a list of HomeVo, readable only through its getter.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.HomeVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.HomeVo;
import java.util.List;

import java.util.List;

/**
 * 获取首页信息
 */
public class HomePageResponseVo extends BaseResponseVo {
    private List<HomeVo> homeVoArr;

    /**
     * Returns the stored list itself, not a copy; it is null if never set.
     */
    public List<HomeVo> getHomeVoArr() {
        return homeVoArr;
    }
}
