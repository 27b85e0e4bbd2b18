package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;
import java.util.List;

/**
 * One home card: its kind (ListTypeEnum) and its entries.
 */
public class HomeVo implements Serializable {
    private Integer listType;
    private List<HomeListVo> listVoArr;

    public Integer getListType() {
        return listType;
    }

    public List<HomeListVo> getListVoArr() {
        return listVoArr;
    }
}
