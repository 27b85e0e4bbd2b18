// A small stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart, not served by any
// registry), written from its callers in the statistics screens: only the members they call.
package com.github.mikephil.charting.components;

/** A value axis (the stand-in draws none). */
public class YAxis extends AxisBase {
}
