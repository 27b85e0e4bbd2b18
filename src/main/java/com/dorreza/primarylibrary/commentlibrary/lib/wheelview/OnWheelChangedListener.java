package com.dorreza.primarylibrary.commentlibrary.lib.wheelview;

/**
 * Told when the user turns a WheelView: a scroll starts and finishes, and the item changes. A
 * listener implements the calls it needs.
 */
public interface OnWheelChangedListener {

    /** The user starts dragging the wheel. */
    default void onScrollingStarted(WheelView wheel) {
    }

    /** The wheel has settled on an item after a drag. */
    default void onScrollingFinished(WheelView wheel) {
    }

    /** A drag that may change the item starts. */
    default void onChangeStarted(WheelView wheel) {
    }

    /** A drag has settled on another item than before. */
    default void onChangeFinished(WheelView wheel) {
    }
}
