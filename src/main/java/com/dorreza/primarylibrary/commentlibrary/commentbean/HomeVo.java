package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;
import java.util.List;

/**
 * A card of the teacher's home list: its type (TListTypeEnum, from 1) and its entries.
 */
public class HomeVo implements Serializable {
    private int listType;
    private List<HomeListVo> listVoArr;

    public int getListType() {
        return listType;
    }

    public List<HomeListVo> getListVoArr() {
        return listVoArr;
    }
}
