package com.dorreza.primarylibrary.commentlibrary.widget;

/**
 * The sliding tab bar whose strip TabStripView draws. Only its colorizer, the part TabStripView
 * uses, is here.
 */
public class SlidingTabLayout {

    /**
     * Gives the indicator colour of the tab at a position.
     */
    public interface TabColorizer {
        int getIndicatorColor(int position);
    }
}
