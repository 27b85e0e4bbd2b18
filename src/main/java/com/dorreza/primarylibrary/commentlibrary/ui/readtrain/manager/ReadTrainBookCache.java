/*
 * Process-wide singleton holding books keyed by book id string, which RereadPlanManager merges
 * with SelectedBookCache. bookMap is public and changed directly by put and remove. orderedBooks
 * is a list snapshot that only putAll rebuilds and only clear empties, so after put or remove it
 * can differ from bookMap. The snapshot follows HashMap iteration order, not the order books were
 * added.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readtrain.manager;

import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityBookListVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReadTrainBookCache {

    /**
     * Public so RereadPlanManager can copy it directly. Entries with the same id replace each
     * other.
     */
    public Map<String, ActivityBookListVo> bookMap = new HashMap<>();


    /**
     * Rebuilt only in putAll. put and remove do not touch it.
     */
    private List<ActivityBookListVo> orderedBooks = new ArrayList<>();

    private static ReadTrainBookCache instance = null;

    /**
     * @function 获取单例
     *
     */
    public static ReadTrainBookCache getInstance() {

        if (instance == null) {
            synchronized (ReadTrainBookCache.class) {
                if (instance == null) {
                    instance = new ReadTrainBookCache();
                }
            }
        }
        return instance;
    }

    public void remove(String id){
        bookMap.remove(id);
    }

    public void put(String id, ActivityBookListVo item){
        bookMap.put(id,item);
    }

    /**
     * Merges the given entries into bookMap, then rebuilds orderedBooks from the entire map,
     * including entries added earlier through put.
     */
    public void putAll(Map<String, ActivityBookListVo> map) {
        bookMap.putAll(map);

        orderedBooks.clear();
        for (Map.Entry<String, ActivityBookListVo> entry : bookMap.entrySet()){
            ActivityBookListVo item = entry.getValue();
            orderedBooks.add(item);
        }
    }

    public void clear(){
        bookMap.clear();
        orderedBooks.clear();
    }

    public boolean contains(String id){
        return bookMap.containsKey(id);
    }

    public int size(){
        return bookMap.size();
    }

    /**
     * Returns the internal list itself, so callers see later rebuilds and any change they make
     * affects the cache.
     */
    public List<ActivityBookListVo> getOrderedBooks(){
        return orderedBooks;
    }

}
