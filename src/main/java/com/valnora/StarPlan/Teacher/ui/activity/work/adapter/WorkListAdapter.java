/*
 * Shows a list of student work submissions. Each row has the author, content with an expand
 * toggle, the first picture with a count, the review state, and a recommend button. The expand,
 * comment and recommend buttons share one onClick, which finds its row through the position stored
 * in each button's tag. The picture gets its own per-bind listener. Expand and recommend change
 * the WorkVo flags isExtend and isRecommend in place, then redraw every row. Recommend changes
 * only after the server reports success.
 */
package com.valnora.StarPlan.Teacher.ui.activity.work.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.WorkVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.WorkStatusEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.WorkRecommendReq;
import com.dorreza.primarylibrary.commentlibrary.ui.task.TaskPicShowsActivity;
import com.dorreza.primarylibrary.commentlibrary.util.MarkColorUtils;
import com.dorreza.primarylibrary.commentlibrary.util.UiUtil;
import com.valnora.StarPlan.Teacher.engin.net.TeacherNetApi;
import com.valnora.StarPlan.Teacher.ui.activity.guide.TGCommentActivity;
import com.valnora.StarPlan.Teacher.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class WorkListAdapter extends BaseAdapter implements View.OnClickListener{

    private List<WorkVo> works = new ArrayList<>();
    private Activity activity;
    /**
     * Overwritten on every getView call and used only while binding; click handlers look the work
     * up in works by position instead.
     */
    private WorkVo currentWork;
    public WorkListAdapter(Activity c){
        this.activity = c;
    }

    /**
     * A null list is ignored; otherwise the given list is kept by reference.
     */
    public void setWorks(List<WorkVo> works) {
        if(works != null){
            this.works = works;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return works.size();
    }

    @Override
    public Object getItem(int position) {
        return works.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // The three shared listeners are attached only when a row is inflated. They read the
        // position from the tag, so they stay valid when the row is recycled.
        if(convertView == null){
            convertView = LayoutInflater.from(activity).inflate(R.layout.lv_item_work_list,
                    parent,false);
            WorkViewHolder holder = new WorkViewHolder();
            holder.headImage = (CircleImageView) convertView.findViewById(R.id.img_head);
            holder.nameText = (TextView) convertView.findViewById(R.id.txt_classmate_name);
            holder.classText = (TextView) convertView.findViewById(R.id.txt_classmate_detail);
            holder.timeText = (TextView)convertView.findViewById(R.id.txt_classmate_time);
            holder.contentText = (TextView)convertView.findViewById(R.id.txt_content);
            holder.expandText = (TextView)convertView.findViewById(R.id.txt_all);
            holder.picImage = (ImageView)convertView.findViewById(R.id.img_pics);
            holder.picCountText = (TextView)convertView.findViewById(R.id.txt_pic_no);
            holder.infoText = (TextView)convertView.findViewById(R.id.txt_info);
            holder.dianpingButton = (Button)convertView.findViewById(R.id.btn_dianping);
            holder.recommendButton = (Button)convertView.findViewById(R.id.btn_recomend);
            holder.dianpingLayout = (LinearLayout)convertView.findViewById(R.id.layout_dianping);
            holder.dianpingText = (TextView)convertView.findViewById(R.id.txt_dianping);
            holder.levelImage = (ImageView)convertView.findViewById(R.id.img_level);
            convertView.setTag(holder);
            com.zhy.autolayout.utils.AutoUtils.auto(convertView);

            holder.expandText.setOnClickListener(this);
            holder.dianpingButton.setOnClickListener(this);
            holder.recommendButton.setOnClickListener(this);
        }
        final WorkViewHolder holder = (WorkViewHolder)convertView.getTag();

        currentWork = works.get(position);

        // The tags are rewritten on every bind so a recycled row reports its current position.
        holder.expandText.setTag(position);
        holder.dianpingButton.setTag(position);
        holder.recommendButton.setTag(position);
        //头像
        UiUtil.loadCoverImage(holder.headImage,currentWork.getHeadUrl());
        //名称
        holder.nameText.setText(currentWork.getStudentName());
        //班级名称
        holder.classText.setText(currentWork.getClassesName());
        //上传时间
        holder.timeText.setText(currentWork.getTime());
        //内容
        holder.contentText.setText(currentWork.getContent());

        //如果有图片 张数和 第一张图
        if(currentWork.pictureUrlArr.size() > 0){
            // The first picture is loaded through the application context, and the count shows the
            // total number of pictures.
            Glide.with(FFApplication.appContext).load(currentWork.pictureUrlArr.get(0)).centerCrop().into(holder.picImage);
            holder.picCountText.setText(currentWork.pictureUrlArr.size()+"");
            holder.picCountText.setVisibility(View.VISIBLE);

        }else{
            // The else branch replaces any picture left over from a recycled row and hides the
            // count with INVISIBLE, so its space in the layout is kept.
            Glide.with(FFApplication.appContext).load("").centerCrop().into(holder.picImage);
            holder.picCountText.setVisibility(View.INVISIBLE);


        }

        //判断内容的是否能全文
        // getLineCount comes from the TextView's current layout, which reports 0 lines before the
        // row has been laid out, so the check waits for the next pre-draw.
        holder.contentText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself first so it runs once per bind. Returning false
                // cancels this draw pass, so the row is drawn again with the new toggle
                // visibility.
                holder.contentText.getViewTreeObserver().removeOnPreDrawListener(this);
                // Content of two lines or fewer hides the expand toggle.
                if(holder.contentText.getLineCount() <= 2){
                    holder.expandText.setVisibility(View.GONE);

                }else{
                    holder.expandText.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });
        //是否扩容/展开
        if(currentWork.isExtend==true)
            holder.contentText.setMaxLines(100);
        else
            holder.contentText.setMaxLines(2);


        //判断审核状体
        if(currentWork.getWorkStatus() == WorkStatusEnum.SUBMITTED.getNo() ){//未点评

            // A submitted, unreviewed work shows the comment button. Every other status hides the
            // button and shows the review comment and level image.
            holder.dianpingButton.setVisibility(View.VISIBLE);
            holder.dianpingLayout.setVisibility(View.GONE);
            holder.levelImage.setVisibility(View.GONE);

        }else if(currentWork.getWorkStatus() == WorkStatusEnum.REPULSE.getNo() || currentWork.getWorkStatus() == WorkStatusEnum.HAS_SHARE.getNo() ){//打回或已分享
            holder.dianpingButton.setVisibility(View.GONE);
            holder.dianpingLayout.setVisibility(View.VISIBLE);
            holder.levelImage.setVisibility(View.VISIBLE);


            // The helper's return value, chosen from status and level, is used directly as a
            // drawable resource id.
            holder.levelImage.setImageResource(MarkColorUtils.getStatusTextColor(currentWork.getWorkStatus(),currentWork.getWorkLevel()));
            holder.dianpingText.setText(currentWork.getComment());

        }else{
             // Any status other than submitted, repulse or shared is handled the same way as the
             // branch above.
             holder.dianpingButton.setVisibility(View.GONE);
            holder.dianpingLayout.setVisibility(View.VISIBLE);
            holder.levelImage.setVisibility(View.VISIBLE);




            holder.levelImage.setImageResource(MarkColorUtils.getStatusTextColor(currentWork.getWorkStatus(),currentWork.getWorkLevel()));
            holder.dianpingText.setText(currentWork.getComment());
        }
        //推荐
        if(currentWork.isRecommend){ //已推荐

            // Both branches set text colour, background and icon, so a recycled row never keeps
            // the other state's style.
            holder.recommendButton.setTextColor(activity.getResources().getColor(R.color.white));
            holder.recommendButton.setBackgroundResource(R.drawable.shape_btn_red);
            Drawable leftDrawable = activity.getResources().getDrawable(R.drawable.work_btn_icon_goodwith);
            // Bounds are set because setCompoundDrawables draws a drawable at its current bounds,
            // and without them the icon would have zero size.
            leftDrawable .setBounds(0, 0, leftDrawable .getMinimumWidth(), leftDrawable .getMinimumHeight());
            holder.recommendButton.setCompoundDrawables(leftDrawable, null, null, null);

        }else{
            holder.recommendButton.setTextColor(activity.getResources().getColor(R.color.red_1));
            holder.recommendButton.setBackgroundResource(R.drawable.shape_btn_red_border);

            Drawable leftDrawable = activity.getResources().getDrawable(R.drawable.work_btn_icon_good);
            leftDrawable .setBounds(0, 0, leftDrawable .getMinimumWidth(), leftDrawable .getMinimumHeight());
            holder.recommendButton.setCompoundDrawables(leftDrawable, null, null, null);

        }
        //信息
        holder.infoText.setText(currentWork.getName());


        // Recreated on each bind to capture the row's final position, and the handler does nothing
        // when the work has no pictures.
        holder.picImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //图片展示
                if(works.get(position).pictureUrlArr == null ||works.get(position).pictureUrlArr.size() == 0)
                    return ;

                Intent picIntent = new Intent(activity, TaskPicShowsActivity.class);
                // The list is cast to a raw ArrayList for the extra, which succeeds only when
                // pictureUrlArr actually is an ArrayList.
                picIntent.putStringArrayListExtra("selectPics",(ArrayList) works.get(position).pictureUrlArr);
                picIntent.putExtra("mode",1);
                picIntent.putExtra("net",1);
                activity.startActivity(picIntent);
            }
        });

        return convertView;
    }

    @Override
    public void onClick(View v) {
         int id =v.getId();
         // Only the expand text and the two buttons register this listener, and getView always
         // gives them an Integer position tag.
         int position = (Integer) v.getTag();
         final WorkVo vo = works.get(position);

        if(id == R.id.txt_all){


            // Flipping the flag and redrawing makes the next bind switch the content between 100
            // and 2 max lines.
            vo.isExtend = !vo.isExtend;

            notifyDataSetChanged();

        }else if(id == R.id.btn_dianping){

            // Opened for a result with request code 10, which the hosting activity receives, not
            // this adapter.
            Intent intent = new Intent(activity, TGCommentActivity.class);
            intent.putExtra("DATA",vo);
            activity.startActivityForResult(intent,10);

        }else if(id == R.id.img_pics){

            //图片点击由单独的监听处理

        }else if(id == R.id.btn_recomend){

            final WorkRecommendReq req = new WorkRecommendReq();
            req.id = vo.getId();
            // Sends 2 when the work is already recommended and 1 otherwise. The local flag flips
            // only after a successful response, and a failure leaves it unchanged.
            req.recommendType = vo.isRecommend==true?2:1;

            TeacherNetApi.recommendWork(req, new HttpResultListener<BaseResponseVo>() {
                @Override
                public void onSuccess(BaseResponseVo rp) {
                    if(rp.isSuccess()){

                        vo.isRecommend = !vo.isRecommend;
                        notifyDataSetChanged();

                    }
                }
                @Override
                public void onFailed(Exception e, String errorMessage) {

                }
            });

        }

    }


    /**
     * Kept as the row view's tag, so getView reuses the looked-up views on recycled rows.
     */
    static class WorkViewHolder{
        CircleImageView headImage;
        TextView nameText;
        TextView classText;
        TextView timeText;
        TextView contentText;
        TextView expandText;
        ImageView picImage;
        TextView picCountText;
        TextView infoText;
        Button dianpingButton;
        Button recommendButton;
        LinearLayout dianpingLayout;
        TextView dianpingText;
        ImageView levelImage ;
    }
}
