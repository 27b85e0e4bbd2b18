/*
 * Shows a bottom sheet that fetches interest items from the server into a flow-tag layout and, on
 * confirm, posts the ids of the items flagged as selected. The sheet spans the full screen width
 * and 90% of its height. The constructor sizes the window, wires the buttons and starts
 * loadInterests() at once. The fetched list is kept in interestVos and handed to the adapter, and
 * submitInterests() later reads the selected flags from that same list. Any button click dismisses
 * the dialog, and a listener set through setListener() is told only after the post succeeds.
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

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookListInterestVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.GenericListVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BookListInterestResponseVo;
import com.dorreza.primarylibrary.commentlibrary.ui.read_plan.adapter.BookListInterestAdapter;
import com.dorreza.primarylibrary.commentlibrary.widget.library.FlowTagLayout;

import java.util.ArrayList;
import java.util.List;

public class BookListInterestDialog extends Dialog implements View.OnClickListener {

    /**
     * Receives the success callback of the post; onClick only starts a submit when this is set.
     */
    OnInterestSelectedListener listener;
    Activity activity;
    private ImageButton cancelBtn;
    FlowTagLayout tagLayout;
    private BookListInterestAdapter tagAdapter;
    /**
     * Starts empty, so submitting before the fetch returns posts an empty id list.
     */
    List<BookListInterestVo> interestVos = new ArrayList<>();

    public BookListInterestDialog(Activity context) {
        super(context, Res.StyleResIds.customDialog);
        setContentView(Res.LayoutResIds.dialog_recomand_interest_select2);

        this.activity = context;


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
        // 90% of the screen height, truncated: for a 2000 px tall screen the sheet is 1800 px.
        lp.height = (int) (screenHeight * 0.9);

        w.setWindowAnimations(Res.StyleResIds.dialogWindowAnim);

        cancelBtn = findViewById(Res.IdResIds.btn_cancel);
        cancelBtn.setOnClickListener(this);

        tagLayout =  findViewById(Res.IdResIds.gv_tags);
        tagAdapter = new BookListInterestAdapter(this.activity);
        tagLayout.setAdapter(tagAdapter);

        findViewById(Res.IdResIds.btn_sure).setOnClickListener(this);

        // The fetch starts during construction, so items may arrive before or after show().
        loadInterests();

        this.setCancelable(true);

    }
    public BookListInterestDialog setListener(OnInterestSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * On failure nothing happens and the tag layout keeps whatever it already showed.
     */
    public void loadInterests(){
        CommonAppModel.bookListInterest(new HttpResultListener() {
            @Override
            public void onSuccess(BaseResponseVo data) {
                onInterestsLoaded((BookListInterestResponseVo)data);
            }

            @Override
            public void onFailed(Exception e, String message) {

            }


            private void onInterestsLoaded(BookListInterestResponseVo data) {
                if (data.isSuccess()) {
                    // Replaces the list rather than merging it, so a second load drops the
                    // selected flags held in the old list.
                    interestVos =data.getBookListInterestVoArr();
                    tagAdapter.setInterests(interestVos);

                }
            }
        });
    }

    /**
     * Collects the id of every item whose selected flag is set, in list order, and posts them;
     * e.g. items 3, 7 and 9 with only 7 and 9 flagged post [7, 9].
     */
    public void submitInterests(){
        List<Long> dislikes = new ArrayList<>();
        for (BookListInterestVo t:interestVos){
            if(t.selected) {
                dislikes.add(t.getId());
            }
        }
        CommonAppModel.postbookListInterest(activity, dislikes, new HttpResultListener() {
            @Override
            public void onSuccess(BaseResponseVo data) {
                onInterestsSubmitted((BookListInterestResponseVo)data);
            }

            @Override
            public void onFailed(Exception e, String message) {

            }

            private void onInterestsSubmitted(BookListInterestResponseVo data) {
                if(data.isSuccess()){
                    // The listener is called with null rather than a tag list, so the caller
                    // learns only that the post succeeded.
                    listener.onInterestSelected(null);
                }
            }
        });
    }




    @Override
    public void onClick(View v) {
        if (v.getId() == Res.IdResIds.btn_sure) {
            if (listener != null) {
                submitInterests();
            }
        }
        // Runs for every button, including right after a submit starts, so the post's reply
        // arrives after the dialog has closed.
        dismiss();
    }

    public interface OnInterestSelectedListener {
        void onInterestSelected(List<GenericListVo> tags);
    }
}
