/*
 * Shows a bottom sheet of interest tags grouped into sections, marks those the caller already had,
 * and saves the new choice to the server. The constructor sizes the window, wires the buttons and
 * calls loadTags(). When the groups arrive, each tag whose id matches an entry in selectedTags
 * gets isSelect set before the groups go to the adapter. On confirm, saveInterestTags() sends the
 * adapter's selected ids. Only a successful reply closes the dialog and hands the saved tags to
 * the listener.
 */
package com.dorreza.primarylibrary.commentlibrary.widget;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ListView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookLabelSortVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookLabelVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.GenericListVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.GetTagResp;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.UpdateInterestTagResp;
import com.dorreza.primarylibrary.commentlibrary.ui.book.adapter.InterestTagGroupAdapter;

import java.util.ArrayList;
import java.util.List;

public class InterestTagDialog extends Dialog implements View.OnClickListener {

    OnTagsSelectedListener listener;
    Activity activity;
    private ImageButton cancelBtn;
    ListView tagList;
    private InterestTagGroupAdapter tagAdapter;
    /**
     * Stays null until the fetch succeeds.
     */
    List<BookLabelSortVo>labelSorts;
    /**
     * Replaced by the caller's list when one is given; passing null keeps this empty list, so
     * nothing is pre-marked.
     */
    List<GenericListVo> selectedTags = new ArrayList<GenericListVo>();

    public InterestTagDialog(Activity context, List<GenericListVo>selectedTags) {
        super(context, Res.StyleResIds.customDialog);
        setContentView(Res.LayoutResIds.dialog_recomand_interest_select);

        this.activity = context;
        if(selectedTags!=null){
            this.selectedTags = selectedTags;
        }

        Window w = getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        // 获取屏幕高度
        WindowManager manager = (WindowManager) activity
                .getSystemService(Activity.WINDOW_SERVICE);
        w.setGravity(Gravity.BOTTOM);
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);

        int screenWidth = outMetrics.widthPixels;
        int screenHeight = outMetrics.heightPixels;
        lp.width = screenWidth;
        // Height is 90% of the screen, e.g. 1800 px for a 2000 px tall screen.
        lp.height = (int) (screenHeight * 0.9);

        w.setWindowAnimations(Res.StyleResIds.dialogWindowAnim);

        cancelBtn = findViewById(Res.IdResIds.btn_cancel);
        cancelBtn.setOnClickListener(this);
        tagList =  findViewById(Res.IdResIds.lvs);
        tagAdapter = new InterestTagGroupAdapter(this.activity);
        tagList.setAdapter(tagAdapter);

        findViewById(Res.IdResIds.btn_sure).setOnClickListener(this);

        loadTags();

        // Neither the back key nor an outside touch closes the sheet, so the buttons decide how it
        // ends and the listener hears of a cancel whenever it is set.
        this.setCancelable(false);

    }
    public InterestTagDialog setListener(OnTagsSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    public void loadTags(){
        CommonAppModel.getLibraryTag("", new HttpResultListener() {
            @Override
            public void onSuccess(BaseResponseVo data) {
                onTagsLoaded((GetTagResp)data);
            }

            @Override
            public void onFailed(Exception e, String message) {

            }


            // A failed reply leaves labelSorts null and sets no groups on the adapter.
            private void onTagsLoaded(GetTagResp data) {
                if (data.isSuccess()) {

                    labelSorts = data.bookLabelSortVoArr;
                    // mark the tags that were already selected
                    for (int i=0;i<selectedTags.size();i++){
                        GenericListVo tag = selectedTags.get(i);
                        for (int j=0;j<labelSorts.size();j++){
                            List<BookLabelVo>  sort = labelSorts.get(j).getBookLabelVoArr();
                            for (int k=0;k<sort.size();k++){
                                BookLabelVo tagTmp = sort.get(k);
                                if (tagTmp.getId() == tag.getId()){
                                    tagTmp.isSelect=true;
                                }
                            }
                        }

                    }
                    // Marking happens before the groups reach the adapter, so the first draw
                    // already shows the pre-selected tags.
                    tagAdapter.setTagGroups(labelSorts);

                }
            }
        });
    }

    /**
     * The ids come from the adapter's current state, so what is sent reflects the user's toggles,
     * not selectedTags.
     */
    public void saveInterestTags(){
        CommonAppModel.updateMyInterestTag(activity, tagAdapter.getSelectedIds(), new HttpResultListener() {
            @Override
            public void onSuccess(BaseResponseVo data) {
                onInterestTagsSaved((UpdateInterestTagResp)data);
            }

            @Override
            public void onFailed(Exception e, String message) {

            }

            // On failure the dialog stays open and the listener is not called.
            private void onInterestTagsSaved(UpdateInterestTagResp data) {
                if(data.isSuccess()){
                    // Dismisses first, then passes the listener the tag list from the server
                    // reply.
                    dismiss();
                    listener.onTagsSelected(data.bookLabelVoArr);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // When saving, the dialog stays open until the save succeeds, so a failed save keeps the
        // selection. Without a listener nothing is saved.
        if (v.getId() == Res.IdResIds.btn_sure) {
            if (listener != null) {
                saveInterestTags();
                return;
            }
        } else if (v.getId() == Res.IdResIds.btn_cancel) {
            if (listener != null) {
                // Cancel reports null so the caller can tell it apart from a save.
                listener.onTagsSelected(null);
            }
        }
        dismiss();
    }

    public interface OnTagsSelectedListener {
        void onTagsSelected(List<GenericListVo> tags);
    }
}
