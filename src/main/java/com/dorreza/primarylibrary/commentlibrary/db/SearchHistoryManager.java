package com.dorreza.primarylibrary.commentlibrary.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The search history, newest first, kept in SharedPreferences as a JSON list of texts.
 */
public class SearchHistoryManager {

    private static final String PREFS = "search_history";
    private static final String KEY = "history";
    private static final int MAX = 20;

    /**
     * All stored searches, newest first (an empty list when there are none).
     */
    public static ArrayList<SearchHistoryModel> querryAllHistory() {
        ArrayList<SearchHistoryModel> models = new ArrayList<>();
        for (String text : load()) {
            models.add(new SearchHistoryModel(text));
        }
        return models;
    }

    /**
     * Puts the text first; an older copy of it is removed, and only the newest MAX are kept. Empty
     * texts are not stored.
     */
    public static void saveHistory(String content) {
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(content.trim())) {
            return;
        }
        List<String> texts = load();
        texts.remove(content);
        texts.add(0, content);
        while (texts.size() > MAX) {
            texts.remove(texts.size() - 1);
        }
        store(texts);
    }

    public static void deleteHistory(SearchHistoryModel model) {
        if (model == null) {
            return;
        }
        List<String> texts = load();
        texts.remove(model.content);
        store(texts);
    }

    public static void clearHistory() {
        prefs().edit().remove(KEY).apply();
    }

    private static List<String> load() {
        String json = prefs().getString(KEY, null);
        List<String> texts = null;
        if (!TextUtils.isEmpty(json)) {
            texts = new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {
            }.getType());
        }
        return texts == null ? new ArrayList<String>() : texts;
    }

    private static void store(List<String> texts) {
        prefs().edit().putString(KEY, new Gson().toJson(texts)).apply();
    }

    private static SharedPreferences prefs() {
        return FFApplication.appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
