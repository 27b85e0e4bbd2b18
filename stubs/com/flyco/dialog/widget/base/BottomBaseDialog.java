// A small stand-in for the library com.flyco.dialog:FlycoDialog_Lib (BottomBaseDialog; not served
// by any registry), written from its callers: a BaseDialog shown at the bottom of the screen, full
// width.
package com.flyco.dialog.widget.base;

import android.content.Context;
import android.view.Gravity;

public abstract class BottomBaseDialog<T extends BottomBaseDialog<T>> extends BaseDialog<T> {

    public BottomBaseDialog(Context context) {
        super(context);
    }

    @Override
    protected void onStart() {
        super.onStart();
        getWindow().setGravity(Gravity.BOTTOM);
    }
}
