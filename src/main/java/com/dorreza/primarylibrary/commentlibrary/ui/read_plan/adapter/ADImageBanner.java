/*
 * Supplies the three hooks of the flyco BaseBanner: one page view per data item, the indicator
 * view, and the indicator text for the current page. Pages are built in code from mDatas as a
 * CENTER_CROP cover image under a title strip pinned to the bottom.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.read_plan.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorreza.primarylibrary.commentlibrary.commentbean.HomeListVo;
import com.dorreza.primarylibrary.commentlibrary.util.UiUtil;
import com.flyco.banner.widget.Banner.base.BaseBanner;

/**
 * Banner of home card entries: each page shows the entry's picture (fileUrl) with its title, and
 * the indicator shows "page/count".
 */
public class ADImageBanner extends BaseBanner<HomeListVo, ADImageBanner> {
    /**
     * Created in onCreateIndicator; setCurrentIndicator writes to it, so the indicator must exist
     * before a position is reported.
     */
    private TextView indicatorText;

    public ADImageBanner(Context context) {
        super(context);
    }

    public ADImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View onCreateItemView(int position) {
        HomeListVo item = mDatas.get(position);
        FrameLayout page = new FrameLayout(mContext);
        ImageView image = new ImageView(mContext);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        UiUtil.loadCoverImage(image, item.getFileUrl());
        page.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        TextView title = new TextView(mContext);
        title.setText(item.getTitle());
        title.setTextColor(Color.WHITE);
        // 0x66000000 is black at about 40% alpha (0x66 = 102 of 255), keeping the white title
        // readable over the picture.
        title.setBackgroundColor(0x66000000);
        title.setPadding(16, 8, 16, 8);
        page.addView(title, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        return page;
    }

    @Override
    public View onCreateIndicator() {
        indicatorText = new TextView(mContext);
        indicatorText.setTextColor(Color.WHITE);
        return indicatorText;
    }

    @Override
    public void setCurrentIndicator(int position) {
        // Positions are zero-based, so position 0 of 5 pages reads "1/5".
        indicatorText.setText((position + 1) + "/" + mDatas.size());
    }
}
