/*
 * Fetches the user's current tags, then opens InterestTagDialog with them preselected. The
 * dialog's selection callback sets RESULT_OK, and its dismissal finishes the activity. The result
 * is therefore RESULT_OK only if a selection was reported before the dialog closed.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.book;

import android.content.DialogInterface;
import android.os.Bundle;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.GenericListVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.GetMyInterestTagResp;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.widget.InterestTagDialog;

import java.util.List;

/**
 * Picks the user's interest tags: the tags chosen so far (/app/bk/interest) are shown selected in
 * InterestTagDialog, which saves the new choice. Saving closes the screen with RESULT_OK, so the
 * library's recommendations reload; cancelling closes it with RESULT_CANCELED.
 */
public class RecomandTagsPickerActivity extends BaseActivity {

    @Override
    protected String getPageName() {
        return "RecomandTagsPickerActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Res.LayoutResIds.activity_recomand_tags_picker);
        // The page name goes along with the request.
        CommonAppModel.getMyInterestTag(getPageName(), new HttpResultListener<GetMyInterestTagResp>() {
            @Override
            public void onSuccess(GetMyInterestTagResp response) {
                // A failed reply or error still opens the dialog, with null as the chosen tags, so
                // the user can still pick starting from no selection.
                showTags(response.isSuccess() ? response.bookLabelVoArr : null);
            }

            @Override
            public void onFailed(Exception e, String msg) {
                showTags(null);
            }
        });
    }

    private void showTags(List<GenericListVo> chosen) {
        // The reply may arrive after the user has left; the dialog is not shown on a finishing
        // activity.
        if (isFinishing()) {
            return;
        }
        InterestTagDialog dialog = new InterestTagDialog(this, chosen);
        dialog.setListener(new InterestTagDialog.OnTagsSelectedListener() {
            @Override
            public void onTagsSelected(List<GenericListVo> selectedTags) {
                // This call only sets the result, and the screen finishes on dismiss. Without it,
                // the activity's default result of RESULT_CANCELED stays in place.
                setResult(RESULT_OK);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Every way the dialog closes ends the activity, so the screen exists only to host
                // the dialog.
                finish();
            }
        });
        dialog.show();
    }
}
