/*
 * Draws an indicator bar under the selected tab of a horizontal row of child views. onPageScrolled
 * updates the selected position and scroll offset. onDraw then slides the bar toward the next tab,
 * blending its color from a TabColorizer. A custom colorizer from setCustomTabColorizer wins over
 * the built-in one, and setSelectedIndicatorColors drops it again. A thin bottom border is drawn
 * across the full width after the indicator.
 */
package com.dorreza.primarylibrary.commentlibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 选项卡滑动条
 */
class TabStripView extends LinearLayout {

    /**
     * 底线高度
     */
    private final int bottomBorderThickness;

    /**
     * 底线画笔
     */
    private final Paint bottomBorderPaint;

    /**
     * 选中底线高度
     */
    private final int selectedIndicatorThickness;

    /**
     * 选中底线画笔
     */
    private final Paint selectedIndicatorPaint;

    /**
     * 默认底线色
     */
    private final int defaultBottomBorderColor;

    /**
     * Fallback colorizer used whenever no custom one is set; it starts with a single color.
     */
    private final SimpleTabColorizer defaultColorizer;

    /**
     * Index of the tab the bar starts from; onDraw fetches the child at this index, so it must be
     * below the child count.
     */
    private int selectedPosition;
    /**
     * Fraction of the way toward the next tab, from 0 at rest; it sets both the bar's position and
     * its color blend.
     */
    private float positionOffset;

    private SlidingTabLayout.TabColorizer tabColorizer;

    /**
     * Keeps the red, green and blue channels and replaces only the alpha.
     */
    private static int withAlpha(int color, byte alpha) {
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Weights color1 by ratio and color2 by the rest, per channel, truncating to int. For example,
     * red 200 and 100 at ratio 0.25 give 200*0.25 + 100*0.75 = 125. The alpha is always full.
     */
    private static int blendColors(int color1, int color2, float ratio) {
        final float inverseRatio = 1f - ratio;
        float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
        float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
        float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
        return Color.rgb((int) r, (int) g, (int) b);
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    TabStripView(Context context) {
        this(context, null);
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param attrs   参数
     */
    TabStripView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // LinearLayout normally skips onDraw, so this is needed for the indicator and border to
        // appear.
        setWillNotDraw(false);

        final float density = getResources().getDisplayMetrics().density;

        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorForeground, outValue, true);
        // outValue.data is taken as the theme's foreground color, and the border color is derived
        // from it by a fixed alpha.
        final int themeForegroundColor = outValue.data;

        defaultBottomBorderColor = withAlpha(themeForegroundColor, (byte) 0x26);

        defaultColorizer = new SimpleTabColorizer();
        defaultColorizer.setIndicatorColors(0xFF33b5e5);

        // Thickness is in pixels scaled by density. With 0 here the border rectangle in onDraw has
        // zero height.
        bottomBorderThickness = (int) (0 * density);
        bottomBorderPaint = new Paint();
        bottomBorderPaint.setColor(defaultBottomBorderColor);

        // 3 dp in pixels, for example 6 px at density 2.
        selectedIndicatorThickness = (int) (3.0f * density);
        selectedIndicatorPaint = new Paint();
    }

    /**
     * Called with the page index and fraction; it only stores them and requests a redraw.
     */
    void onPageScrolled(int position, float positionOffset) {
        this.selectedPosition = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    void setCustomTabColorizer(SlidingTabLayout.TabColorizer tabColorizer) {
        this.tabColorizer = tabColorizer;
        invalidate();
    }

    /**
     * Clears any custom colorizer, so these colors take effect.
     */
    void setSelectedIndicatorColors(int... colors) {
        tabColorizer = null;
        defaultColorizer.setIndicatorColors(colors);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int height = getHeight();
        final int childCount = getChildCount();
        // Chooses the colorizer once per draw, preferring the custom one.
        final SlidingTabLayout.TabColorizer tabColorizer = this.tabColorizer != null ? this.tabColorizer : defaultColorizer;

        if (childCount > 0) {
            View selectedTitle = getChildAt(selectedPosition);
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            int color = tabColorizer.getIndicatorColor(selectedPosition);
            // Interpolation applies only while scrolling and when a next tab exists. At offset
            // 0.5, a left edge of 0 and a next left edge of 200 give a bar starting at 100.
            if (positionOffset > 0f && selectedPosition < getChildCount() - 1) {
                int nextColor = tabColorizer.getIndicatorColor(selectedPosition + 1);
                if (color != nextColor) {
                    // Because nextColor is weighted by positionOffset, the color moves fully to
                    // the next tab's color as the offset nears 1.
                    color = blendColors(nextColor, color, positionOffset);
                }
                View nextTitle = getChildAt(selectedPosition + 1);
                left = (int) (positionOffset * nextTitle.getLeft() + (1.0f - positionOffset) * left);
                right = (int) (positionOffset * nextTitle.getRight() + (1.0f - positionOffset) * right);
            }
            selectedIndicatorPaint.setColor(color);
            canvas.drawRect(left, height - selectedIndicatorThickness, right, height, selectedIndicatorPaint);
        }
        // Drawn after the indicator, so it covers the bottom rows of the bar wherever they
        // overlap.
        canvas.drawRect(0, height - bottomBorderThickness, getWidth(), height, bottomBorderPaint);
    }

    /**
     * 构造颜色提供器
     */
    private static class SimpleTabColorizer implements SlidingTabLayout.TabColorizer {
        private int[] indicatorColors;

        @Override
        public final int getIndicatorColor(int position) {
            // The modulo repeats the colors across tabs; with 3 colors, position 4 uses index 1.
            return indicatorColors[position % indicatorColors.length];
        }

        void setIndicatorColors(int... colors) {
            indicatorColors = colors;
        }
    }
}
