/*
 * Binds a HomeVo's item list to a banner that does not auto-scroll, and on a page click passes
 * that item's id to the application's openSubjectTask. The constructor caches the card and banner.
 * Each bind stores the list type on the banner, replaces the click listener, and sets the source
 * before starting the banner.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.read_plan.adapter;

import android.app.Activity;
import android.support.v7.widget.CardView;
import android.view.View;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.HomeListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.HomeVo;
import com.flyco.banner.widget.Banner.base.BaseBanner;

public class SubjectThemeHolder {
    public View view;
    public CardView cardView;
    public SubjectTaskBanner banner;

    Activity activity;

    public SubjectThemeHolder(View view, Activity activity){
        this.activity = activity;
        this.view = view;
        cardView = (CardView) view.findViewById(Res.id.layout_adc);
        banner = (SubjectTaskBanner)view.findViewById(Res.id.banner);
        banner.setAutoScrollEnable(false);

    }

    public void bind(int position, final HomeVo vo){

        banner.listType = vo.getListType();

        banner.setOnItemClickL(new BaseBanner.OnItemClickL() {
            @Override
            public void onItemClick(int position) {
                // position is the clicked page's index into the same list given to setSource.
                FFApplication.instance.openSubjectTask(activity, ((HomeListVo) vo.getListVoArr().get(position)).getId());
            }
        });

        banner.setSource(vo.getListVoArr()).startScroll();
    }

}
