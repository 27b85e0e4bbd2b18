// A small stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart, not served by any
// registry), written from its callers in the statistics screens: only the members they call.
package com.github.mikephil.charting.components;

/** The category axis: where its labels go. */
public class XAxis extends AxisBase {
    public enum XAxisPosition {
        TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
    }

    private XAxisPosition mPosition = XAxisPosition.TOP;

    public void setPosition(XAxisPosition pos) {
        mPosition = pos;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }
}
