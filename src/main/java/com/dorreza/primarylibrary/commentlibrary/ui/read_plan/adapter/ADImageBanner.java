package com.dorreza.primarylibrary.commentlibrary.ui.read_plan.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.dorreza.primarylibrary.commentlibrary.commentbean.HomeListVo;
import com.dorreza.primarylibrary.commentlibrary.util.UiUtil;
import com.flyco.banner.widget.Banner.base.BaseBanner;

/**
 * The advert banner of a home card: one picture per advert entry.
 */
public class ADImageBanner extends BaseBanner<HomeListVo, ADImageBanner> {

    public ADImageBanner(Context context) {
        super(context);
    }

    public ADImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View onCreateItemView(int position) {
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setContentDescription(mDatas.get(position).getTitle());
        UiUtil.loadCoverImage(image, mDatas.get(position).getPictureUrl());
        return image;
    }
}
