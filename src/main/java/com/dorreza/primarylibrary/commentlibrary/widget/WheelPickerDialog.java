/*
 * Bottom-anchored dialog that shows a string array on a WheelView and reports the chosen string.
 * The constructor does all the setup: it loads the layout, sets the window width from the screen
 * metrics and wires both buttons. It also attaches an adapter over the items and a listener that
 * records the item under the wheel each time scrolling stops, then starts the wheel at the first
 * item. The sure button passes the recorded item to the OnWheelPickListener, and both buttons
 * dismiss.
 */
package com.dorreza.primarylibrary.commentlibrary.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.lib.wheelview.OnWheelChangedListener;
import com.dorreza.primarylibrary.commentlibrary.lib.wheelview.WheelView;
import com.dorreza.primarylibrary.commentlibrary.lib.wheelview.adapters.ArrayWheelAdapter;

public class WheelPickerDialog extends Dialog implements View.OnClickListener{

    String [] items;
    WheelView wheelView;
    /**
     * Set to the first item by the constructor when there is one and changed only when scrolling
     * finishes; with an empty array it stays null and the sure button reports null.
     */
    String selectedItem;
    Activity activity;
    TextView cancelButton;
    TextView sureButton;
    OnWheelChangedListener wheelChangeListener;

    OnWheelPickListener listener;

    public WheelPickerDialog(Activity context,String[] items) {
        super(context, Res.StyleResIds.customDialog);
        this.setContentView(Res.LayoutResIds.cc_dialog_wheel_picker);

        this.activity = context;
        this.items = items;

        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        window.setGravity(Gravity.BOTTOM);
        int width, height;
        final DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        height = dm.heightPixels;
        // Width becomes the display's full pixel width, e.g. 1080 on a 1080-pixel-wide screen.
        wl.width = width;

        window.setWindowAnimations(Res.StyleResIds.dialogWindowAnim);

        wheelView=(WheelView) findViewById(Res.IdResIds.wv_1);
        wheelView.setVisibility(View.VISIBLE);

        cancelButton = (TextView) findViewById(Res.IdResIds.btn_cancel);
        sureButton = (TextView)findViewById(Res.IdResIds.btn_sure);

        cancelButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);

        wheelChangeListener = new OnWheelChangedListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Adding one and then subtracting it cancels out, so selectedItem is
                // items[getCurrentItem()].
                int position = wheel.getCurrentItem() + 1;
                selectedItem = WheelPickerDialog.this.items[position - 1];
            }

        };

        wheelView.setViewAdapter(new ArrayWheelAdapter<String>(this.activity, items));
        wheelView.setCyclic(false);
        wheelView.addOnWheelChangedListener(wheelChangeListener);
        // selectedItem is still null at this point in the constructor, so any non-empty array
        // starts with items[0] recorded.
        if (items.length>0&&selectedItem==null){
            selectedItem = this.items[0];
        }
        wheelView.setCurrentItem(indexOf(items, selectedItem));

        this.setCancelable(true);        //可按返回键关闭
    }

    /**
     * Returns the first index whose entry equals value, or 0 when nothing matches, including a
     * null value; entries themselves must be non-null because equals is called on them.
     */
    public int indexOf(String[] values, String value) {
        int result = 0;
        int length = values.length;
        for (int i = 0; i < length; i++) {
            if (values[i].equals(value)) {
                result = i;
                break;
            }
        }
        return result;
    }

    public WheelPickerDialog setOnWheelPickListener(OnWheelPickListener listener){
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Any other clicked view, which here is the cancel button, only dismisses without calling
        // the listener.
        if (v.getId() == Res.IdResIds.btn_sure) {
            if (listener!=null){
                listener.onWheelPick(selectedItem);
            }
        }
        dismiss();
    }

    public interface OnWheelPickListener {
        void onWheelPick(String selectedItem);
    }
}
