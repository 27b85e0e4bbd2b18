// A small stand-in for the library com.flyco.dialog:FlycoDialog_Lib (OnBtnClickL; not served by
// any registry), written from its callers: told that a dialog button was pressed.
package com.flyco.dialog.listener;

public interface OnBtnClickL {
    void onBtnClick();
}
