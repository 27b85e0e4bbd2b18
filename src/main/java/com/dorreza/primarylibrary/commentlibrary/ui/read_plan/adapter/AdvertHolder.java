/*
 * Binds a home-feed entry to an image banner inside a card. The constructor looks up the card and
 * banner once and hides the banner's bar on the last page. Each later bind hands the entry's item
 * list to the banner, starts scrolling, and opens the clicked item's HTML address.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.read_plan.adapter;

import android.app.Activity;
import android.support.v7.widget.CardView;
import android.view.View;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.HomeListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.HomeVo;
import com.dorreza.primarylibrary.commentlibrary.util.HtmlPageLauncher;
import com.flyco.banner.widget.Banner.base.BaseBanner;

public class AdvertHolder {
    public View view;
    public CardView cardView;
    public ADImageBanner banner;

    Activity activity;

    public AdvertHolder(View view, Activity activity){
        this.activity = activity;
        this.view = view;
        cardView = (CardView) view.findViewById(Res.id.layout_adc);
        banner = (ADImageBanner)view.findViewById(Res.id.banner);
        banner.setBarShowWhenLast(false);

    }

    public void bind(int position, final HomeVo vo){

        banner.setOnItemClickL(new BaseBanner.OnItemClickL() {
            @Override
            public void onItemClick(int position) {
                // Here position is the clicked banner page, not the row passed to bind; it indexes
                // the same list that was given to setSource.
                HomeListVo item=((HomeListVo) vo.getListVoArr().get(position));
                HtmlPageLauncher.openUrl(activity,item.getHtmlUrl(),false);
            }
        });

        banner.setSource(vo.getListVoArr()).startScroll();
    }

}
