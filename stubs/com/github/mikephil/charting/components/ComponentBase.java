// A small stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart, not served by any
// registry), written from its callers in the statistics screens: only the members they call.
package com.github.mikephil.charting.components;

/** A part of a chart that can be switched off. */
public abstract class ComponentBase {
    protected boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}
