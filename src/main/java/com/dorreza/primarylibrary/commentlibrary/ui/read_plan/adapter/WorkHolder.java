/*
 * Binds a HomeVo's item list to a work banner whose auto-scroll is disabled, and routes a page
 * click by the entry's list type. bind stores that type on the banner first, then sets the click
 * listener and the source.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.read_plan.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.view.View;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.commentbean.HomeListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.HomeVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.ListTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.ui.task.TaskCommitActivity;
import com.dorreza.primarylibrary.commentlibrary.util.HtmlPageLauncher;
import com.flyco.banner.widget.Banner.base.BaseBanner;

public class WorkHolder {
    public View view;
    public CardView cardView;
    public WorkImageBanner banner;

    Activity activity;

    public WorkHolder(View view, Activity activity){
        this.activity = activity;
        this.view = view;
        cardView = (CardView) view.findViewById(Res.id.layout_adc);
        banner = (WorkImageBanner)view.findViewById(Res.id.banner);
        banner.setAutoScrollEnable(false);

    }

        public void bind(int position, final HomeVo vo){

            banner.listType = vo.getListType();

            banner.setOnItemClickL(new BaseBanner.OnItemClickL() {
            @Override
            public void onItemClick(int position) {
                // The type is read from the banner at click time, so it follows the most recent
                // bind. THEME_LIST items open the task commit screen with the item id as workId;
                // any other type opens the item through HtmlPageLauncher.openById.
                if(banner.listType == ListTypeEnum.THEME_LIST.getNo().intValue()){
                    Intent intent = new Intent(activity, TaskCommitActivity.class);
                    intent.putExtra("workId", ((HomeListVo) vo.getListVoArr().get(position)).getId());
                    activity.startActivity(intent);
                }
                else
                {
                    HtmlPageLauncher.openById(activity, ((HomeListVo) vo.getListVoArr().get(position)).getId());
                }
            }
        });

        banner.setSource(vo.getListVoArr()).startScroll();

    }
}
