package com.dorreza.primarylibrary.commentlibrary.ui.readtrain.manager;

import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityBookListVo;

import java.util.List;

/**
 * The books picked through the book search (AcBookSearchActivity puts them into
 * ReadTrainBookCache), as the add-book tab lists and ticks them: the same process-wide selection
 * that RereadPlanManager submits.
 */
public class SelectedBookManager {

    private static final SelectedBookManager instance = new SelectedBookManager();

    public static SelectedBookManager getInstance() {
        return instance;
    }

    /** The books as the search handed them over (live list of ReadTrainBookCache). */
    public List<ActivityBookListVo> getBookList() {
        return ReadTrainBookCache.getInstance().getOrderedBooks();
    }

    public void add(String id, ActivityBookListVo book) {
        ReadTrainBookCache.getInstance().put(id, book);
    }

    public void remove(String id) {
        ReadTrainBookCache.getInstance().remove(id);
    }
}
