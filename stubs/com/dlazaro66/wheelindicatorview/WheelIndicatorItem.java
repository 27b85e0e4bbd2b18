// A small stand-in for the library com.dlazaro66.wheelindicatorview:WheelIndicatorView (not served
// by any registry), written from its callers: one coloured part of the wheel, sized by its weight.
package com.dlazaro66.wheelindicatorview;

public class WheelIndicatorItem {

    private float weight;
    private int color;

    public WheelIndicatorItem(float weight, int color) {
        this.weight = weight;
        this.color = color;
    }

    public float getWeight() {
        return weight;
    }

    public int getColor() {
        return color;
    }
}
