/*
 * Feeds a ListView with task submissions, one row per TaskVo, showing the author, the text, like
 * and reply counts, up to two replies and at most one of a picture, an audio clip or a video.
 * getView inflates a row once and keeps a ViewHolder in its tag. bind then writes every view from
 * the task and stores the task in each clickable view's tag, so onClick acts on whichever task the
 * recycled row shows now. Replies and likes go through CommonAppModel; on success the TaskVo is
 * changed in place and the row is redrawn. Audio uses the AudioPlayer singleton, whose listener
 * switches between the loading spinner and the playing animation.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.project;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.ObjectAnimator;
import com.bumptech.glide.Glide;
import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReplyVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.StudentVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.TaskVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.ContentTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.FileTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.LikeStatusEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.TaskStatusEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BookLikeReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.LikeResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReplyReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReplyResponseVo;
import com.dorreza.primarylibrary.commentlibrary.audio.AudioPlayer;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.ImageInfo;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.PicBrowserActivity;
import com.dorreza.primarylibrary.commentlibrary.util.ToastHelper;
import com.dorreza.primarylibrary.commentlibrary.util.UiUtil;
import com.dorreza.primarylibrary.commentlibrary.util.DurationFormat;
import com.dorreza.primarylibrary.commentlibrary.util.UserManager;
import com.dorreza.primarylibrary.commentlibrary.util.mediacache.MediaThumbnailCache;
import com.dorreza.primarylibrary.commentlibrary.widget.ReplyDialog;
import com.dorreza.primarylibrary.commentlibrary.widget.video.StarVideoPlayerStandard;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class TaskListAdapter extends BaseAdapter
{
    /**
     * Starts empty so getCount returns 0 before setTasks is called; after setTasks it is the
     * caller's own list, not a copy.
     */
    private List<TaskVo> tasks = new ArrayList<TaskVo>();
    private Activity activity;
    /**
     * Set from outside and compared in bind with TaskStatusEnum.PROCESSING to decide whether the
     * resubmit button appears; until setTaskStatus is called it is 0.
     */
    private int taskStatus;
    /**
     * Passed to ProjectSubmitActivity by the resubmit click; stays null if setProjectId was never
     * called.
     */
    private Long projectId;

    public TaskListAdapter(Activity activity)
    {
        this.activity = activity;
    }

    public void setTaskStatus(int taskStatus)
    {
        this.taskStatus = taskStatus;
    }

    public void setProjectId(Long id)
    {
        this.projectId = id;
    }

    public void setTasks(List<TaskVo> data)
    {
        // A null list is ignored and the previous rows stay; any other list replaces the old one
        // and triggers a full rebind.
        if(data != null)
        {
            tasks = data;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount()
    {
        return tasks.size();
    }

    @Override
    public Object getItem(int position)
    {
        return tasks.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Every row reports the same id 0, so item ids cannot tell tasks apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Rows are inflated only when the ListView has none to recycle; a recycled row keeps its
        // ViewHolder in the tag, so bind must set every visibility and text again or values from
        // the previous task would show through.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(activity).inflate(Res.LayoutResIds.lv_item_active_detail, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.bind(tasks.get(position));

        return convertView;
    }

    /**
     * Inner class so it can read activity, taskStatus and projectId from the adapter. One holder
     * serves one row view for its lifetime, while the task it shows changes with each bind; the
     * holder is the click listener for the audio area, reply, like, reply-count and resubmit
     * views.
     */
    class ViewHolder implements View.OnClickListener
    {
        public CircleImageView headerImage;
        public TextView nickNameText;
        public TextView timeText;
        public TextView contentText;
        public ImageView picImage;
        public TextView picNoText;
        public Button replyButton;
        public Button zanButton;
        public TextView replyNumText;
        public View itemView;
        public RelativeLayout picLayout;
        public RelativeLayout audioLayout;
        public StarVideoPlayerStandard videoPlayer;
        public TextView audioTimeText;
        public ImageView audioAnimView;
        public ImageView audioLoadView;
        public TextView userReply1Text;
        public TextView userReply2Text;
        public LinearLayout replyParent1;
        public LinearLayout replyParent2;
        private TextView userName1Text;
        private TextView userName2Text;

        private Button reTaskButton;

        /**
         * Created lazily on the first reply click and then reused for every task this row shows
         * later.
         */
        ReplyDialog replyDialog;

        public ViewHolder(View itemView)
        {
            this.itemView = itemView;
            headerImage = (CircleImageView) itemView.findViewById(Res.IdResIds.iv_header);
            nickNameText = (TextView) itemView.findViewById(Res.IdResIds.tv_nick_name);
            picImage = (ImageView) itemView.findViewById(Res.IdResIds.img_pics);
            picNoText = (TextView) itemView.findViewById(Res.IdResIds.txt_pic_no);
            contentText = (TextView) itemView.findViewById(Res.IdResIds.tv_content);
            replyButton = (Button) itemView.findViewById(Res.IdResIds.reply_reply);
            zanButton = (Button) itemView.findViewById(Res.IdResIds.reply_zan);
            reTaskButton = (Button) itemView.findViewById(Res.IdResIds.reTaskBtnId);
            timeText = (TextView) itemView.findViewById(Res.IdResIds.tv_time);
            replyNumText = (TextView) itemView.findViewById(Res.IdResIds.reply_num);
            picLayout = (RelativeLayout) itemView.findViewById(Res.IdResIds.layout_pic);
            audioLayout = (RelativeLayout)itemView.findViewById(Res.IdResIds.audioParentId);
            videoPlayer = (StarVideoPlayerStandard)itemView.findViewById(Res.IdResIds.videoPlayerId);
            audioLoadView =(ImageView)itemView.findViewById(Res.IdResIds.audioLoadViewId);
            audioAnimView = (ImageView)itemView.findViewById(Res.IdResIds.audioAnimViewId);
            audioTimeText = (TextView) itemView.findViewById(Res.IdResIds.audioTimeViewId);
            userReply1Text = (TextView) itemView.findViewById(Res.IdResIds.userReply1);
            userReply2Text = (TextView) itemView.findViewById(Res.IdResIds.userReply2);


            replyParent1 = (LinearLayout) itemView.findViewById(Res.IdResIds.replyParent1Id);
            replyParent2 = (LinearLayout)itemView.findViewById(Res.IdResIds.replyParent2Id);
            userName1Text = (TextView) itemView.findViewById(Res.IdResIds.userName1);
            userName2Text = (TextView) itemView.findViewById(Res.IdResIds.userName2);

            audioLayout.setOnClickListener(this);
            replyButton.setOnClickListener(this);
            zanButton.setOnClickListener(this);
            replyNumText.setOnClickListener(this);
            reTaskButton.setOnClickListener(this);
        }

        /**
         * 回复
         *  @param str
         * @param task
         */
        private void sendReply(String str, final TaskVo task)
        {
            // Sends the reply text against the task id with ContentTypeEnum.TASK as the content
            // type.
            ReplyReq req = new ReplyReq();
            req.id = task.getId();
            req.contentType = ContentTypeEnum.TASK.getNo();
            req.content = str;

            CommonAppModel.reply(activity, req, new HttpResultListener()
            {
                @Override
                public void onSuccess(BaseResponseVo baseResponseVo)
                {
                    handleReply((ReplyResponseVo)baseResponseVo);
                }

                @Override
                public void onFailed(Exception e, String message)
                {
                    // On failure the dialog is left as it is, so the typed text stays available
                    // for another try.
                    ToastHelper.showCenterToast("回复失败，请稍后重试！");
                }

                public void handleReply(ReplyResponseVo resp)
                {
                    // A response that arrives but reports no success changes nothing and shows no
                    // message.
                    if (resp.isSuccess())
                    {
                        // replyDialog is never null here, because sendReply is only reached from
                        // the dialog's own submit listener.
                        replyDialog.clearComment();
                        List<ReplyVo> replyVos = new ArrayList<>();
                        replyVos.add(resp.getReplyVo());
                        if (task.getReplyVoArr() != null)
                        {
                            // The new reply goes in at index 0, so showReplies, which takes the
                            // first two entries, shows it at the top.
                            task.getReplyVoArr().addAll(0, replyVos);
                        }
                        else
                        {
                            task.setReplyVoArr(replyVos);
                        }
                        // 添加回复数
                        String replyNoStr = replyButton.getText().toString().trim();
                        if (!TextUtils.isEmpty(replyNoStr))
                        {
                            int replyNo = Integer.valueOf(replyNoStr);
                            replyNo += 1;
                            task.setCommentNo(replyNo);
                        }

                        // Rebinding this holder redraws the counts, the reply summary and the two
                        // reply previews from the updated task.
                        bind(task);
                    }

                }
            });
        }

        /**
         * 显示回复
         *
         * @param task
         */
        private void showReplies(TaskVo task)
        {
            ReplyVo replyVo1 = null, replyVo2 = null;
            // A null or empty reply list leaves both previews null, so both reply rows are hidden
            // below.
            if (task.getReplyVoArr() != null && task.getReplyVoArr().size() > 0)
            {
                int size = task.getReplyVoArr().size();
                replyVo1 = task.getReplyVoArr().get(0);

                if (size >= 2)
                {
                    replyVo2 = task.getReplyVoArr().get(1);
                }
            }

            if (replyVo1 != null)
            {
                replyParent1.setVisibility(View.VISIBLE);

                // Each shown reply must carry an account, because its nickname is read without a
                // null check.
                userName1Text.setText(replyVo1.getAccountVo().nickname);
                userReply1Text.setText(replyVo1.content);
            }
            else
            {
                replyParent1.setVisibility(View.GONE);
            }

            if (replyVo2 != null)
            {
                replyParent2.setVisibility(View.VISIBLE);

                userName2Text.setText(replyVo2.getAccountVo().nickname);
                userReply2Text.setText(replyVo2.content);
            }
            else
            {
                replyParent2.setVisibility(View.GONE);
            }

        }

        /**
         * Belongs to this holder only; showAudioLoading replaces it and showAudioStopped ends it.
         */
        private ObjectAnimator objectAnimator;          // 音频加载中的旋转动画

        /**
         * 显示音频加载中
         */
        private void showAudioLoading()
        {
            audioAnimView.setVisibility(View.GONE);
            audioLoadView.setVisibility(View.VISIBLE);
            // The previous spinner is ended before a new one is made, so repeated taps never leave
            // two animators turning the same view.
            if (objectAnimator != null)
            {
                objectAnimator.end();
            }

            // Turns the loading icon from 0 to 359 degrees once per second at constant speed and
            // repeats until ended.
            objectAnimator = ObjectAnimator.ofFloat(audioLoadView, "rotation", 0.0f, 359.0f);
            objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            objectAnimator.setDuration(1000L);
            objectAnimator.setInterpolator(new LinearInterpolator());
            objectAnimator.start();
        }

        /**
         * 播放音频
         *
         * @param currentMessage
         */
        private void playAudio(TaskVo currentMessage)
        {
            // 播放音频
            String url = null;
            // Only the first URL of the link group is played; a null task or an empty group leaves
            // url null and the tap does nothing.
            if (currentMessage != null && currentMessage.getLinkUrlGroup().size() > 0)
            {
                url = currentMessage.getLinkUrlGroup().get(0);
            }

            if (TextUtils.isEmpty(url))
            {
                return;
            }
            AudioPlayer audioPlayer = AudioPlayer.getInstance();
            String sourceUrlStr = audioPlayer.getSource();
            boolean isPlaying = AudioPlayer.getInstance().isPlaying();
            // A tap on the clip that is already playing pauses it. A tap on any other clip, or on
            // this one while it is paused, falls through and starts it from the loading state.
            if (isPlaying && !TextUtils.isEmpty(sourceUrlStr) && sourceUrlStr.equals(url))
            { // 暂停
                audioPlayer.notifyStopLastAnim();
                audioPlayer.pause();
            }
            else
            { // 播放
                // 显示加载中，隐藏语音动画
                showAudioLoading();
                // 停止上一条显示的动画
                audioPlayer.notifyStopLastAnim();
                // 播放
                audioPlayer.play(activity, url);
                // The listener is set after notifyStopLastAnim and play, so a stop notice sent
                // from notifyStopLastAnim still goes to the listener registered before, not to
                // this row. Playback begins only once onPrepared calls start.
                audioPlayer.setListener(new AudioPlayer.PlayerListener()
                {
                    @Override
                    public void onPrepared()
                    {
                        AudioPlayer.getInstance().start();
                        showAudioPlaying();
                    }

                    @Override
                    public void onError(String error)
                    {
                        // Errors and normal completion both reset this row to the idle icon and
                        // end the spinner.
                        showAudioStopped();
                    }

                    @Override
                    public void onComplete()
                    {
                        showAudioStopped();
                    }

                    @Override
                    public void onBufferingUpdate(int percent)
                    {
                    }

                    @Override
                    public void onStopLastAnim()
                    {
                        // Reached when another row's tap calls notifyStopLastAnim while this
                        // listener is still registered, so only one row shows the playing
                        // animation at a time.
                        showAudioStopped();
                    }
                });
            }
        }

        public void showAudioPlaying()
        {
            audioAnimView.setVisibility(View.VISIBLE);
            audioLoadView.setVisibility(View.GONE);

            if (audioAnimView != null)
            {
                // The background of the audio icon has to be an AnimationDrawable in the layout,
                // or this cast throws.
                AnimationDrawable animationDrawable = (AnimationDrawable) audioAnimView.getBackground();
                animationDrawable.start();
            }
        }

        public void showAudioStopped()
        {
            // 显示语音动画，隐藏加载中
            audioAnimView.setVisibility(View.VISIBLE);
            audioLoadView.setVisibility(View.GONE);

            if (objectAnimator != null)
            {
                objectAnimator.end();
            }

            if (audioAnimView != null)
            {
                AnimationDrawable animationDrawable = (AnimationDrawable) audioAnimView.getBackground();
                // Choosing frame 0 before stopping leaves the icon on its first frame instead of
                // whatever frame it had reached.
                animationDrawable.selectDrawable(0);
                animationDrawable.stop();
            }
        }

        public void bind(final TaskVo task)
        {
            // Tags are set before anything else, so a click on any of these views reads the task
            // this row shows now, not the one it first showed.
            zanButton.setTag(task);
            replyButton.setTag(task);
            replyNumText.setTag(task);
            audioLayout.setTag(task);
            reTaskButton.setTag(task);

            // 只有任务人在任务进行中时显示重新提交按钮
            Long currentAccountId = task.getAccountVo().accountId;
            StudentVo currentStuVo = UserManager.getInstance().getStudentVo();
            if (currentStuVo != null)
            {
                Long currentStudentId = currentStuVo.getId();
                // The resubmit button appears only when the task's author account id equals the
                // signed-in student's id and the adapter's taskStatus equals PROCESSING; with no
                // student signed in it is always hidden.
                if (currentAccountId.equals(currentStudentId) && taskStatus == TaskStatusEnum.PROCESSING.getNo().intValue())
                {
                    reTaskButton.setVisibility(View.VISIBLE);
                }
                else
                {
                    reTaskButton.setVisibility(View.GONE);
                }
            }
            else
            {
                reTaskButton.setVisibility(View.GONE);
            }

            UiUtil.loadImage(activity, headerImage, task.getAccountVo().headUrl);
            nickNameText.setText(task.getAccountVo().nickname);
            timeText.setText(task.getSubmitTime());

            if (TextUtils.isEmpty(task.getContent()))
            {
                contentText.setVisibility(View.GONE);
            }
            else
            {
                contentText.setVisibility(View.VISIBLE);
            }
            // The text is set even when the view is hidden, so a recycled row never keeps the
            // previous task's content.
            contentText.setText(task.getContent());
            replyButton.setText(task.getCommentNo() + "");
            zanButton.setText(task.getLikeNo() + "");
            // The summary line built from commentNo shows only when there is at least one reply,
            // and tapping it opens the full reply list.
            if (task.getCommentNo() > 0)
            {
                replyNumText.setVisibility(View.VISIBLE);
                replyNumText.setText("\u5171" + task.getCommentNo() + "\u6761\u56de\u590d");
            }
            else
            {
                replyNumText.setVisibility(View.GONE);
            }
            // likeStatus 1 picks the zaned background and any other value picks zan; the like
            // click flips the status between 1 and 2.
            if (task.likeStatus.intValue() == 1)
            {
                zanButton.setBackgroundResource(Res.DrawableResIds.zaned);
            }
            else
            {
                zanButton.setBackgroundResource(Res.DrawableResIds.zan);
            }

            Integer fileType = task.getFileType();
            // 有图的 动态
            if (task.getFileType().equals(FileTypeEnum.PICTURE.getNo()) && task.getLinkUrlGroup().size() > 0)
            {
                picLayout.setVisibility(View.VISIBLE);
                Glide.with(FFApplication.appContext).load(task.getLinkUrlGroup().get(0)).centerCrop().into(picImage);
                picNoText.setText(task.getLinkUrlGroup().size() + "");
                // A new listener is set on each bind so it holds this bind's task. It opens
                // PicBrowserActivity with every URL of the group, starting at index 0, in
                // view-only mode.
                picImage.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        if (null == task.getLinkUrlGroup() || task.getLinkUrlGroup().size() == 0)
                        {
                            return;
                        }
                        Intent intent = new Intent(activity, PicBrowserActivity.class);
                        ArrayList<ImageInfo> imageInfos = new ArrayList<ImageInfo>();
                        for (int i = 0; i < task.getLinkUrlGroup().size(); i++)
                        {
                            ImageInfo imageInfo = new ImageInfo();
                            imageInfo.url = task.getLinkUrlGroup().get(i);
                            imageInfos.add(imageInfo);
                        }
                        intent.putExtra("data", imageInfos);
                        intent.putExtra("index", 0);
                        intent.putExtra("isEdit", false);
                        activity.startActivity(intent);
                    }
                });
            }
            else
            {
                picLayout.setVisibility(View.GONE);
            }

            // 语音
            if (fileType.equals(FileTypeEnum.AUDIO_FREQUENCY.getNo()) && task.getLinkUrlGroup().size() > 0)
            {
                audioLayout.setVisibility(View.VISIBLE);
                // A null or zero duration means the length is not known, so MediaThumbnailCache
                // fills the time text from the clip URL with mode 2 and no image view. Otherwise
                // seconds are turned into milliseconds: 65 becomes formatSeconds(65000), followed
                // by two quote marks.
                if (null == task.getMediaDuration() || task.getMediaDuration() == 0)
                {
                    // 显示音频时间
                    MediaThumbnailCache mThumbnailCache = MediaThumbnailCache.getInstance();
                    mThumbnailCache.display(null, audioTimeText, task.getLinkUrlGroup().get(0), 2);
                }
                else
                {
                    String timeStr = DurationFormat.formatSeconds(task.getMediaDuration() * 1000);
                    audioTimeText.setText(timeStr + "''");
                }
            }
            else
            {
                audioLayout.setVisibility(View.GONE);

            }

            // 视频
            if (fileType.equals(FileTypeEnum.VIDEO.getNo()) && task.getLinkUrlGroup().size() > 0)
            {
                videoPlayer.setVisibility(View.VISIBLE);
                String url = task.getLinkUrlGroup().get(0);
                // Thumbnail and duration are written only if setUp accepts the URL; on failure the
                // player stays visible with whatever it showed before.
                boolean setUpSuccess = videoPlayer.setUp(url, 0, " ");
                if (setUpSuccess)
                {
                    // With no duration stored, MediaThumbnailCache fills both the thumbnail and
                    // the total time from the video URL with mode 0. Otherwise the stored
                    // thumbnail URL and duration are used; a duration of 90 seconds becomes
                    // formatTime(90000).
                    if (null == task.getMediaDuration() || task.getMediaDuration() == 0)
                    {
                        // 加载视频缩略图和时长
                        MediaThumbnailCache mThumbnailCache = MediaThumbnailCache.getInstance();
                        mThumbnailCache.display(videoPlayer.getThumbImageView(), videoPlayer.getVideoTotalTimeTxt(), url, 0);
                    }
                    else
                    {
                        Glide.with(FFApplication.appContext).load(task.getThumbnailUrl()).into(videoPlayer.getThumbImageView());
                        // 显示视频时间
                        int totalDuration = task.getMediaDuration() * 1000;
                        videoPlayer.getVideoTotalTimeTxt().setText(DurationFormat.formatTime(totalDuration));
                    }
                }
            }
            else
            {
                videoPlayer.setVisibility(View.GONE);
            }

            // Replies are shown last and on every bind, since a recycled row may still show the
            // previous task's previews.
            showReplies(task);
        }


        @Override
        public void onClick(View view)
        {
            // Every view routed here was given the bound task as its tag in bind, so this cast
            // yields the task the row shows now.
            final TaskVo task = (TaskVo) view.getTag();
            int resId = view.getId();
            if (resId == Res.IdResIds.reply_num)
            {
                // 回复列表
                Intent intent = new Intent(activity, ReplyListActivity.class);
                intent.putExtra("commentId", task.getId() + "");
                intent.putExtra("type", ContentTypeEnum.TASK.getNo());
                // The task id is sent as a string under commentId, with request code 1 and the
                // TASK content type.
                activity.startActivityForResult(intent, 1);
            }
            else if (resId == Res.IdResIds.reply_reply)
            {
                // 回复
                if (replyDialog == null)
                {
                    replyDialog = new ReplyDialog(activity);
                    // The dialog outlives any single bind, so the submit listener reads the task
                    // from replyButton's tag when text is submitted rather than holding the task
                    // from the first click.
                    replyDialog.setOnSubmitListener(new ReplyDialog.OnSubmitListener()
                    {
                        @Override
                        public void onSubmit(String str)
                        {
                            // 回复当前绑定到此条目的任务
                            sendReply(str, (TaskVo) replyButton.getTag());
                        }
                    });
                }
                replyDialog.show();
            }
            else if (resId == Res.IdResIds.reply_zan)
            {
                // 点赞
                BookLikeReq likeReq = new BookLikeReq();
                likeReq.id = task.getId();
                likeReq.contentType = ContentTypeEnum.TASK.getNo();
                // The request asks for the opposite of the current state: unlike when the task is
                // liked, like otherwise.
                if (task.likeStatus.equals(LikeStatusEnum.HAS_LIKE.getNo()))
                {
                    likeReq.likeType = LikeStatusEnum.UN_LIKE.getNo();
                }
                else
                {
                    likeReq.likeType = LikeStatusEnum.HAS_LIKE.getNo();
                }


                CommonAppModel.bookLike(activity, likeReq, new HttpResultListener()
                {
                    @Override
                    public void onSuccess(BaseResponseVo baseResponseVo)
                    {
                        handleLike((LikeResponseVo) baseResponseVo);
                    }

                    @Override
                    public void onFailed(Exception e, String message)
                    {

                    }

                    public void handleLike(LikeResponseVo resp)
                    {
                        if (resp.isSuccess())
                        {
                            // The local state is flipped only after the server reports success:
                            // likeStatus 1 with likeNo 5 becomes status 2 with 4, and any other
                            // status becomes 1 with one more like.
                            if (task.likeStatus == 1)
                            {
                                task.likeStatus = 2;
                                task.likeNo--;
                            }
                            else
                            {
                                task.likeStatus = 1;
                                task.likeNo++;
                            }

                            // Redraws every visible row instead of only this one, so the new
                            // background and count appear wherever the task is shown.
                            TaskListAdapter.this.notifyDataSetChanged();
                        }
                    }
                });

            }
            else if (resId == Res.IdResIds.reTaskBtnId)
            {
                //重新提交
                Intent intent = new Intent(activity, ProjectSubmitActivity.class);
                // Sent under the key ID_LONG; it is the adapter's projectId and does not depend on
                // which task was tapped.
                intent.putExtra("ID_LONG", projectId);
                activity.startActivity(intent);
            }
            // 音频
            else if (resId == Res.IdResIds.audioParentId)
            {
                // Tapping the audio area toggles playback of this task's clip: it pauses if this
                // clip is playing, and starts it otherwise.
                playAudio(task);
            }
        }
    }
}
