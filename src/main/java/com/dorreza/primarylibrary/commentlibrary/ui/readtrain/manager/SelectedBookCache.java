/*
 * Process-wide singleton map of books the user has ticked, keyed by book id string.
 * RecommendFragment writes it on checkbox changes. RereadPlanManager reads the public books map
 * for dialog titles and plan building, and clears it after a successful submission.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readtrain.manager;

import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityBookListVo;

import java.util.HashMap;
import java.util.Map;

public class SelectedBookCache {

    /**
     * Public so RereadPlanManager can copy it directly.
     */
    public Map<String, ActivityBookListVo> books = new HashMap<>();

    private static SelectedBookCache instance = null;


    /**
     * @function 获取单例
     *
     */
    public static SelectedBookCache getInstance() {

        if (instance == null) {
            synchronized (SelectedBookCache.class) {
                if (instance == null) {
                    instance = new SelectedBookCache();
                }
            }
        }
        return instance;
    }

    public void remove(String id){
        books.remove(id);
    }

    /**
     * Putting an id that is already present replaces its earlier entry.
     */
    public void put(String id, ActivityBookListVo item){
        books.put(id,item);
    }

    public void clear(){
        books.clear();
    }

    public boolean contains(String id){
        return books.containsKey(id);
    }

    public int size(){
        return books.size();
    }
}
