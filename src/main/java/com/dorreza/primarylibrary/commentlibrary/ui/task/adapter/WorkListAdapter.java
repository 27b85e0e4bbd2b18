/*
 * Feeds a ListView of student work items and draws each row with one of two layouts. Uncommitted
 * work gets a short row with name and class; every other status gets a full row with avatar, text,
 * pictures, review and a like button. getView picks the type, inflates or reuses the row, and
 * hands the WorkVo to the matching holder's bind. The WorkVo objects in the list are shared state:
 * the expand toggle and the like request change fields on them directly and then call
 * notifyDataSetChanged, so the next bind redraws from the changed object.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.task.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorreza.primarylibrary.Res.DrawableResIds;
import com.dorreza.primarylibrary.Res.IdResIds;
import com.dorreza.primarylibrary.Res.LayoutResIds;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.WorkVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.LikeStatusEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.WorkStatusEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.WorkLikeReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.WorkLikeResponseVo;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.ImageInfo;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.PicBrowserActivity;
import com.dorreza.primarylibrary.commentlibrary.util.MarkColorUtils;
import com.dorreza.primarylibrary.commentlibrary.util.UiUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class WorkListAdapter extends BaseAdapter {


    /**
     * Reads straight from the current list, so a position outside 0..getCount()-1 throws
     * IndexOutOfBoundsException.
     */
    public WorkVo getWork(int pos) {
        return workList.get(pos);
    }

    /**
     * Starts empty, so getCount returns 0 before any setWorkList call.
     */
    private List<WorkVo> workList = new ArrayList<WorkVo>();
    private Activity activity;


    public WorkListAdapter(Activity ac) {
        activity = ac;
    }

    /**
     * A null list is ignored and the old rows stay. Otherwise the given list itself is kept, so
     * later changes by the caller show after the next notify.
     */
    public void setWorkList(List<WorkVo> list) {
        if (list != null) {
            workList = list;
            notifyDataSetChanged();
        }
    }



    @Override
    public int getCount() {
        return workList.size();
    }

    @Override
    public Object getItem(int position) {
        return getWork(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Type 0 is the uncommitted layout and type 1 the full layout. Any status other than
     * UNCOMMITTED maps to 1.
     */
    @Override
    public int getItemViewType(int position) {
        WorkVo work = workList.get(position);
        return work.getWorkStatus() == WorkStatusEnum.UNCOMMITTED.getNo() ? 0 : 1;
    }

    /**
     * Must match the two values from getItemViewType. ListView only hands back a recycled
     * convertView of the same type, which is what lets getView cast its tag to the right holder.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WorkViewHolder workViewHolder = null;
        UncommittedViewHolder UncommittedViewHolder = null;
        View view = null;
        int type = getItemViewType(position);

        // A new row is inflated for its type and its holder is stored as the tag. A recycled row
        // already carries the holder made when it was first inflated.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            view = convertView;
            if (type == 1) {
                view = inflater.inflate(LayoutResIds.lv_item_p_work_list, parent, false);
                workViewHolder = new WorkViewHolder(view);
                view.setTag(workViewHolder);
            }

            if(type == 0)
            {
                view = inflater.inflate(LayoutResIds.lv_item_uncommit_work_list, parent, false);
                UncommittedViewHolder = new UncommittedViewHolder(view);
                view.setTag(UncommittedViewHolder);
            }
            // Scales the freshly inflated view with the AutoLayout helper; recycled rows were
            // scaled when first created, so this runs once per row view.
            com.zhy.autolayout.utils.AutoUtils.auto(view);
        } else {

            if (type == 1) {
                workViewHolder = (WorkViewHolder) convertView.getTag();

            }

            if(type == 0)
            {
                UncommittedViewHolder = (UncommittedViewHolder) convertView.getTag();
            }

            view = convertView;
        }

        // Binding happens on every call, new or recycled, so every field a holder sets must be set
        // for each item or values from an earlier item would remain on screen.
        WorkVo work = workList.get(position);

        if (type == 1)
            workViewHolder.bind(work);

        if(type == 0)
            UncommittedViewHolder.bind(work);


        return view;
    }


    /**
     * Holds the views of a full row and serves as the click listener for its expand toggle and
     * like button, which share one handler told apart by view id.
     */
    class WorkViewHolder implements View.OnClickListener {
        public CircleImageView avatar;
        public TextView nameView;
        public TextView detailView;
        public TextView timeView;
        public TextView contentView;
        public TextView expandView;
        public ImageView picsView;
        public TextView picNoView;
        public TextView infoView;
        public TextView dianpingView;
        public LinearLayout dianpingLayout;
        public Button zanButton;
        public ImageView levelView;
        public ImageView recommendView;
        public View itemView;
        public WorkViewHolder(View view) {

            itemView = view;
            avatar = (CircleImageView) view.findViewById(IdResIds.img_head);
            nameView = (TextView) view.findViewById(IdResIds.txt_classmate_name);
            detailView = (TextView) view.findViewById(IdResIds.txt_classmate_detail);
            timeView = (TextView) view.findViewById(IdResIds.txt_classmate_time);
            contentView = (TextView) view.findViewById(IdResIds.txt_content);
            expandView = (TextView) view.findViewById(IdResIds.txt_all);
            picsView = (ImageView) view.findViewById(IdResIds.img_pics);
            picNoView = (TextView) view.findViewById(IdResIds.txt_pic_no);
            infoView = (TextView) view.findViewById(IdResIds.txt_info);
            dianpingView = (TextView) view.findViewById(IdResIds.txt_dianping);
            dianpingLayout = (LinearLayout) view.findViewById(IdResIds.layout_dianping);
            zanButton = (Button) view.findViewById(IdResIds.reply_zan);
            levelView = (ImageView) view.findViewById(IdResIds.img_level);
            recommendView = (ImageView) view.findViewById(IdResIds.img_recommend);
            expandView.setOnClickListener(this);
            zanButton.setOnClickListener(this);

        }

        /**
         * Tags the two clickable views with the item because the holder moves between items as
         * rows recycle, and onClick reads the current item from the tag rather than from the
         * holder.
         */
        public void bind(final WorkVo vo) {
            expandView.setTag(vo);
            zanButton.setTag(vo);

            // 显示基本信息
            UiUtil.loadCoverImage(avatar, vo.getHeadUrl());
            nameView.setText(vo.getStudentName());
            detailView.setText(vo.getClassesName());
            timeView.setText(vo.getTime());
            contentView.setText(vo.getContent());
            zanButton.setText(vo.likeNo+"");
            // Both branches are needed since a recycled row may still show the mark from a
            // previously bound item.
            if (vo.isRecommend)
            {
                recommendView.setVisibility(View.VISIBLE);
            }

            else
                recommendView.setVisibility(View.GONE);

            // 显示图片
            if (vo.pictureUrlArr.size() > 0) {
                // The first picture becomes the thumbnail and the badge shows the total count,
                // e.g. three URLs show the first image with "3".
                Glide.with(FFApplication.context)
                        .load(vo.pictureUrlArr.get(0))
                        .centerCrop()
                        .into(picsView);

                picNoView.setText(vo.pictureUrlArr.size() + "");
                picNoView.setVisibility(View.VISIBLE);
            } else {
                Glide.with(FFApplication.context)
                        .load("")
                        .centerCrop()
                        .into(picsView);
                picNoView.setVisibility(View.INVISIBLE);

            }


            // 是否展示全部
            // The line count is known only once the row is laid out with this text, so the check
            // waits for the next pre-draw. The expand toggle shows only when the text spans more
            // than 2 lines.
            contentView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removing the listener first makes the check run once per bind instead of
                    // before every later frame.
                    contentView.getViewTreeObserver().removeOnPreDrawListener(this);
                    if (contentView.getLineCount() <= 2) {
                        expandView.setVisibility(View.GONE);
                    } else
                        expandView.setVisibility(View.VISIBLE);
                    // Returning false cancels this draw pass, so the row is drawn again with the
                    // toggle's new visibility.
                    return false;
                }
            });

            // isExtend is flipped by the expand toggle in onClick; 100 lines is the expanded limit
            // and 2 the collapsed one.
            if (vo.isExtend) {
                contentView.setMaxLines(100);
            } else {
                contentView.setMaxLines(2);
            }

            // 点评
            if(vo.getWorkStatus() == WorkStatusEnum.SUBMITTED.getNo())
            {
                // Submitted work shows only the level mark. Every other status, including REPULSE
                // and HAS_SHARE, also shows the review text in the review block. All cases pass
                // status and level to MarkColorUtils and use the result as the mark's image.
                dianpingLayout.setVisibility(View.GONE);
                levelView.setVisibility(View.VISIBLE);
                levelView.setImageResource(MarkColorUtils.getStatusTextColor(vo.getWorkStatus(), vo.getWorkLevel()));
            }else if(vo.getWorkStatus() == WorkStatusEnum.REPULSE.getNo() || vo.getWorkStatus() == WorkStatusEnum.HAS_SHARE.getNo())
            {
                dianpingLayout.setVisibility(View.VISIBLE);
                levelView.setVisibility(View.VISIBLE);
                levelView.setImageResource(MarkColorUtils.getStatusTextColor(vo.getWorkStatus(), vo.getWorkLevel()));
                dianpingView.setText(vo.getComment());
            } else
            {
                dianpingLayout.setVisibility(View.VISIBLE);
                levelView.setVisibility(View.VISIBLE);
                levelView.setImageResource(MarkColorUtils.getStatusTextColor(vo.getWorkStatus(), vo.getWorkLevel()));
                dianpingView.setText(vo.getComment());
            }


            // 点赞
            if (vo.likeStatus.intValue() == 1) {
                // Status 1 draws the liked background; any other value draws the plain one.
                zanButton.setBackgroundResource(DrawableResIds.zaned);
            } else {
                zanButton.setBackgroundResource(DrawableResIds.zan);
            }

            infoView.setText(vo.getName());

            // 浏览图片
            picsView.setOnClickListener(new View.OnClickListener() {
                // A fresh listener per bind captures this item's picture list, so a recycled row
                // opens the pictures of the item now shown.
                @Override
                public void onClick(View v) {
                    // Each URL is wrapped in an ImageInfo, and the browser opens at the first
                    // picture with editing off. An item with no pictures does nothing on click.
                    if (vo.pictureUrlArr != null && vo.pictureUrlArr.size() != 0) {
                        // 准备数据
                        final Intent intent = new Intent(activity, PicBrowserActivity.class);
                        ArrayList<ImageInfo> urls = new ArrayList<>();
                        for (int i = 0; i < vo.pictureUrlArr.size(); i++) {
                            ImageInfo info = new ImageInfo();
                            info.url = vo.pictureUrlArr.get(i);
                            urls.add(info);
                        }
                        intent.putExtra("data", urls);
                        intent.putExtra("index", 0);
                        intent.putExtra("isEdit", false);
                        activity.startActivity(intent);
                    }
                }
            });
        }

        @Override
        public void onClick(View v) {
            // Handles both tagged views; the item comes from the tag set in bind.
            final WorkVo  w = (WorkVo) v.getTag();
            if(v.getId() == IdResIds.txt_all)
            {
                // Only the flag changes here; the refresh re-binds the row, which applies the new
                // line limit.
                w.isExtend = !w.isExtend;
                notifyDataSetChanged();
            }
            else if(v.getId() == IdResIds.reply_zan)
            {

                final WorkLikeReq req = new WorkLikeReq();
                req.id = (w.getId());

                // The request asks for the opposite of the current state: an already liked item
                // sends UN_LIKE, anything else sends HAS_LIKE.
                if (w.likeStatus.equals(LikeStatusEnum.HAS_LIKE.getNo()))
                    req.likeType = LikeStatusEnum.UN_LIKE.getNo();
                else
                    req.likeType = LikeStatusEnum.HAS_LIKE.getNo();

                CommonAppModel.worklike(req, new HttpResultListener() {
                    @Override
                    public void onSuccess(BaseResponseVo vo) {
                        onLikeResponse((WorkLikeResponseVo) vo);
                    }

                    @Override
                    public void onFailed(Exception ce, String msg) {

                    }

                    public void onLikeResponse(WorkLikeResponseVo resp) {
                        // Local state changes only after a successful response. Status 1 becomes 2
                        // with the count down by one; any other status becomes 1 with the count up
                        // by one. For example, status 1 with 5 likes turns into status 2 with 4
                        // likes, and the refresh redraws the button from the item.
                        if (resp.isSuccess()) {

                            if (w.likeStatus.intValue() == 1) {
                                w.likeStatus = 2;
                                w.likeNo -= 1;

                            } else {
                                w.likeStatus = 1;
                                w.likeNo += 1;
                            }

                            notifyDataSetChanged();
                        }
                    }
                });
            }
        }
    }


    /**
     * Holder for uncommitted rows; it finds four views, but bind fills only the name and class.
     */
    class UncommittedViewHolder
    {
        public CircleImageView avatar;
        public TextView nameView;
        public TextView detailView;
        public TextView timeView;
        public View itemView;

        public UncommittedViewHolder(View view) {
            itemView = view;
            avatar = (CircleImageView) view.findViewById(IdResIds.img_head);
            nameView = (TextView) view.findViewById(IdResIds.txt_classmate_name);
            detailView = (TextView) view.findViewById(IdResIds.txt_classmate_detail);
            timeView = (TextView) view.findViewById(IdResIds.txt_classmate_time);
        }

        public void bind(final WorkVo vo)
        {
            nameView.setText(vo.getStudentName());
            detailView.setText(vo.getClassesName());

        }
    }
}
