/*
 * Keeps one unsent posting draft as Gson JSON under a single fixed preference key, and picks which
 * posting page to open depending on whether that draft exists. getInstance lazily builds one
 * shared instance bound to the application context. saveDraft serializes the draft, loadDraft
 * parses it back, hasDraft counts any non-null parse as a draft, and clearDraft overwrites the
 * stored text with an empty string. openPosting calls hasDraft first, so whatever saveDraft or
 * clearDraft last wrote decides whether the options dialog appears.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsCommonVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.PostingSave;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.RCPostChoiceActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.RCPostMessageNewActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.dialog.PostingOptionsDialog;
import com.dorreza.primarylibrary.commentlibrary.util.PrefsHelper;
import com.google.gson.Gson;

/**
 * Keeps the unsent posting draft in the preferences and opens the posting pages.
 */
public class PostingDraftManager {

    private static PostingDraftManager instance;
    /**
     * Preference key for the single draft slot, so each saveDraft replaces the previous draft.
     */
    String postingKey = "KEY_POSTING_NEW";
    private Gson gson;
    private Context context;

    private PostingDraftManager(Context context) {
        this.context = context;
        this.gson = new Gson();
    }

    /**
     * Builds the instance on first call from FFApplication.instance, so that field must already be
     * set; later calls return the same object.
     */
    public static PostingDraftManager getInstance() {
        if (instance == null) {
            instance = new PostingDraftManager(FFApplication.instance.getApplicationContext());
        }
        return instance;
    }

    public void openPosting(final Activity activity) {
        openPosting(activity, null);
    }

    /**
     * With a draft, the dialog offers two choices: type 0 reopens the new-message page with
     * ISCONTINUE true, and type 1 starts over on the choice page. Other type values do nothing.
     * Without a draft, the code goes straight to the choice page. On the choice page, vo is passed
     * as DATA only when it is non-null.
     */
    public void openPosting(final Activity activity, final PostsCommonVo vo) {
        if (hasDraft()) {
            PostingOptionsDialog dialog = new PostingOptionsDialog(activity);
            dialog.setListener(new PostingOptionsDialog.OnOptionSelectedListener() {
                @Override
                public void onOptionSelected(int type) {
                    if (type == 0) {
                        Intent intent = new Intent(activity, RCPostMessageNewActivity.class);
                        intent.putExtra("ISCONTINUE", true);
                        activity.startActivity(intent);
                    } else if (type == 1) {
                        Intent intent = new Intent(activity, RCPostChoiceActivity.class);
                        if (vo != null)
                            intent.putExtra("DATA", vo);
                        activity.startActivity(intent);
                        // Fade-in for the incoming page; 0 gives the outgoing page no exit
                        // animation.
                        activity.overridePendingTransition(Res.AnimResIds.activity_fade_in, 0);
                    }
                }
            });
            dialog.show();

        } else {
            Intent intent = new Intent(activity, RCPostChoiceActivity.class);
            if (vo != null)
                intent.putExtra("DATA", vo);
            activity.startActivity(intent);
            activity.overridePendingTransition(Res.AnimResIds.activity_fade_in, 0);
        }
    }


    public void saveDraft(PostingSave vo) {
        String json = gson.toJson(vo);
        PrefsHelper.putString2(context, postingKey, json);
    }



    /**
     * A missing key reads as "", and Gson returns null for empty input, so both a never-saved and
     * a cleared draft give null.
     */
    public PostingSave loadDraft() {
        String dataKey = PrefsHelper.getString(context, postingKey, "");
        PostingSave bean = gson.fromJson(dataKey, PostingSave.class);

        return bean;
    }

    /**
     * Reads and parses the whole stored draft on every call just to test for null.
     */
    public boolean hasDraft() {
        PostingSave bean = loadDraft();
        return bean != null;
    }


    /**
     * Writes "" instead of removing the key; loadDraft then yields null, so hasDraft reports
     * false.
     */
    public void clearDraft() {
        PrefsHelper.putString2(context, postingKey, "");
    }
}
