/*
 * Wraps one search text so SearchHistoryManager can list entries and delete them by content.
 */
package com.dorreza.primarylibrary.commentlibrary.db;

/**
 * One stored search text.
 */
public class SearchHistoryModel {

    public String content;

    public SearchHistoryModel(String content) {
        this.content = content;
    }
}
