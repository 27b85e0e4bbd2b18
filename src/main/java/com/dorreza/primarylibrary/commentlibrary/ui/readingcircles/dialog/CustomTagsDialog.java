/*
 * A centred dialog, 80% of the screen wide, offering three tag kinds. Tapping one starts
 * AddTagActivity for a result from the host activity, passing the matching PostLabelTypeEnum
 * number as the int "type" extra, and then closes the dialog.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.PostLabelTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.AddTagActivity;

public class CustomTagsDialog extends Dialog implements View.OnClickListener {
    /**
     * The host activity supplies the window metrics and also starts AddTagActivity, so the result
     * comes back to that activity rather than to this dialog.
     */
    Activity activity;

    public CustomTagsDialog(Activity activity) {
        super(activity, Res.StyleResIds.dialog);
        setContentView(Res.LayoutResIds.dlg_custom_tags);
        this.activity = activity;

        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        WindowManager manager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(dm);
        // The width is truncated to whole pixels; on a screen 1080 px wide it becomes 864.
        lp.width = (int) (dm.widthPixels * 0.8);

        ageTagView = (TextView) this.findViewById(Res.IdResIds.ddt_01);
        authTagView = (TextView) this.findViewById(Res.IdResIds.ddt_02);
        nameTagView = (TextView) this.findViewById(Res.IdResIds.ddt_03);

        ageTagView.setOnClickListener(this);
        authTagView.setOnClickListener(this);
        nameTagView.setOnClickListener(this);
    }

    /**
     * Declared after the constructor but assigned inside it, so they are set before any click can
     * arrive.
     */
    private TextView ageTagView,authTagView,nameTagView;

    @Override
    public void onClick(View view) {
        // All three branches use request code 20. The only difference between them is the "type"
        // extra sent to AddTagActivity, so the request code alone does not tell the caller which
        // tag kind was picked.
        if (view.getId() == Res.IdResIds.ddt_01) {
            //年龄标签
            Intent intent = new Intent(activity, AddTagActivity.class);
            intent.putExtra("type", PostLabelTypeEnum.AGE_TYPE.getNo());
            activity.startActivityForResult(intent,20);

        } else if (view.getId() == Res.IdResIds.ddt_02) {
            Intent intent = new Intent(activity, AddTagActivity.class);
            intent.putExtra("type", PostLabelTypeEnum.AUTH_TYPE.getNo());
            activity.startActivityForResult(intent,20);

        } else if (view.getId() == Res.IdResIds.ddt_03) {
            Intent intent = new Intent(activity, AddTagActivity.class);
            intent.putExtra("type", PostLabelTypeEnum.NAME_TYPE.getNo());
            activity.startActivityForResult(intent,20);
        }
        // Dismisses after any click, including a view id that matches none of the branches.
        dismiss();
    }
}
