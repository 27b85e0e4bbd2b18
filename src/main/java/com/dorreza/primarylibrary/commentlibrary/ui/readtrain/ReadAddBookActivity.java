/*
 * Lets the student pick books in two tabs and submit them. onCreate builds or restores both tab
 * fragments in one container, and showTab keeps only one of them visible at a time. The picked
 * books live in two shared caches, SelectedBookCache and ReadTrainBookCache, which selectedBooks
 * merges into the count shown in countText. onCreate, onResume and the two public callbacks
 * refresh that count. The submit click refuses an empty pick, then hands off to RereadPlanManager
 * and closes with RESULT_OK once its listener fires.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readtrain;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityBookListVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.fragment.AddNearlyBookFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.fragment.RecommendFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.manager.ReadTrainBookCache;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.manager.RereadPlanManager;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.manager.SelectedBookCache;
import com.dorreza.primarylibrary.commentlibrary.util.TitleBar2;
import com.dorreza.primarylibrary.commentlibrary.util.ToastHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds books to the current reading activity: the search tab (AddNearlyBookFragment, books picked
 * in the search) and the recommendation tab (RecommendFragment). Both tabs tell this screen when
 * the picks change; the button submits every picked book through RereadPlanManager and closes.
 */
public class ReadAddBookActivity extends BaseActivity implements View.OnClickListener {

    private Fragment searchTab;
    private Fragment recommendTab;
    private TextView countText;
    private TextView promptText;

    @Override
    protected String getPageName() {
        return "ReadAddBookActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Res.LayoutResIds.activity_read_add_book);
        new TitleBar2(this).setTitle("添加图书");
        countText = (TextView) findViewById(Res.IdResIds.add_book_count);
        promptText = (TextView) findViewById(Res.IdResIds.add_book_prompt);
        findViewById(Res.IdResIds.add_book_tab_search).setOnClickListener(this);
        findViewById(Res.IdResIds.add_book_tab_recommend).setOnClickListener(this);
        findViewById(Res.IdResIds.add_book_submit).setOnClickListener(this);

        // After recreation the fragment manager has already restored both tabs, so they are looked
        // up by the tags used when adding them rather than created again.
        if (savedInstanceState != null) {
            searchTab = getSupportFragmentManager().findFragmentByTag("searchTab");
            recommendTab = getSupportFragmentManager().findFragmentByTag("recommendTab");
        }
        // With no saved state, or if either tag was not found, both tabs are created and added to
        // the same container; the recommendation tab starts hidden, so the search tab is shown
        // first.
        if (searchTab == null || recommendTab == null) {
            searchTab = AddNearlyBookFragment.newInstance(0);
            recommendTab = RecommendFragment.newInstance(1);
            getSupportFragmentManager().beginTransaction()
                    .add(Res.IdResIds.add_book_content, searchTab, "searchTab")
                    .add(Res.IdResIds.add_book_content, recommendTab, "recommendTab")
                    .hide(recommendTab)
                    .commit();
        }
        // Counts books already held by the caches before any tab reports a change; countText must
        // be assigned above before this runs.
        updateSelectedCount();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Books picked in the search screen arrive while this screen is in the background.
        updateSelectedCount();
    }

    /** The picked books of both tabs, by book id. */
    private Map<String, ActivityBookListVo> selectedBooks() {
        // Copies the search cache into a new map so the merge leaves both caches untouched; putAll
        // then overwrites on a shared id, so a book picked in both counts once. Example: ids 3 and
        // 7 in one cache and 7 and 9 in the other give 3 books.
        Map<String, ActivityBookListVo> books = new HashMap<>(SelectedBookCache.getInstance().books);
        books.putAll(ReadTrainBookCache.getInstance().bookMap);
        return books;
    }

    /** Called by the search tab after a book was ticked or unticked. */
    public void onSelectedBooksChanged() {
        updateSelectedCount();
    }

    /** Called by the recommendation tab after a book was ticked or unticked. */
    public void updateSelectedCount() {
        // Rebuilds the merged map on every call, so the label reflects both caches as they are at
        // that moment.
        countText.setText("已选" + selectedBooks().size() + "本");
    }

    /** The recommendation's prompt (the reading limit); an empty one hides the line. */
    public void setPrompt(String prompt) {
        promptText.setText(prompt);
        // TextUtils.isEmpty treats both null and an empty string as empty, so either one hides the
        // line.
        promptText.setVisibility(TextUtils.isEmpty(prompt) ? View.GONE : View.VISIBLE);
    }

    private void showTab(boolean search) {
        // Shows the chosen tab and hides the other in one transaction; the labels below swap
        // colors so the shown tab is bule and the other text_gray.
        getSupportFragmentManager().beginTransaction()
                .show(search ? searchTab : recommendTab)
                .hide(search ? recommendTab : searchTab)
                .commit();
        ((TextView) findViewById(Res.IdResIds.add_book_tab_search)).setTextColor(getResources().getColor(search ? Res.ColorResIds.bule : Res.ColorResIds.text_gray));
        ((TextView) findViewById(Res.IdResIds.add_book_tab_recommend)).setTextColor(getResources().getColor(search ? Res.ColorResIds.text_gray : Res.ColorResIds.bule));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == Res.IdResIds.add_book_tab_search) {
            showTab(true);
        } else if (v.getId() == Res.IdResIds.add_book_tab_recommend) {
            showTab(false);
        } else if (v.getId() == Res.IdResIds.add_book_submit) {
            // Nothing picked in either cache: a toast asks for a book and no request is made.
            if (selectedBooks().isEmpty()) {
                ToastHelper.showCenterToast("请先选择图书");
                return;
            }
            RereadPlanManager manager = new RereadPlanManager(this);
            // The listener is registered before submitRereadPlans is called; the screen reports
            // RESULT_OK and closes only when onFinished runs, so it stays open until then.
            manager.setListener(new RereadPlanManager.RereadFinishListener() {
                @Override
                public void onFinished() {
                    ToastHelper.showCenterToast("添加成功");
                    setResult(RESULT_OK);
                    finish();
                }
            });
            manager.submitRereadPlans();
        }
    }
}
