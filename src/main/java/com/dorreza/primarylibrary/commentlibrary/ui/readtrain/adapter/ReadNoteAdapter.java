/*
 * Lists reading sign-in records, one row each, with the note attached to each record. A bind fills
 * the date, page range and year heading. It then shows either the note, with a delete action, or
 * an add-note button that opens ReadNoteActivity with the activity id from setData. A note shows
 * its text plus pictures, a video or an audio clip, chosen by file type. Audio goes through the
 * shared AudioPlayer singleton: a single adapter-level animator drives the loading spinner, and
 * player callbacks ask the RecordListListener to refresh the row whose first media URL matches the
 * player's source, so the rebind redraws its state. Long note text is clipped to three lines with
 * a toggle to expand it.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readtrain.adapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.ObjectAnimator;
import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.audio.AudioPlayer;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityReadingEassyVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.EassyStatueEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.FileTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.RereadTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.callback.ActionCallback;
import com.dorreza.primarylibrary.commentlibrary.callback.RecordListListener;
import com.dorreza.primarylibrary.commentlibrary.ui.StarVideoPlayerActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.base.BaseViewHolder;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.ImageInfo;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.PicBrowserActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.adapter.OnItemContentClickListener;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.adapter.NotePicAdapter;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.ReadNoteActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.ReadNoteRecordActivity;
import com.dorreza.primarylibrary.commentlibrary.util.CommentActionHelper;
import com.dorreza.primarylibrary.commentlibrary.util.ClickGuard;
import com.dorreza.primarylibrary.commentlibrary.util.DurationFormat;
import com.dorreza.primarylibrary.commentlibrary.util.UiUtil;
import com.dorreza.primarylibrary.commentlibrary.util.mediacache.MediaThumbnailCache;

import java.util.ArrayList;
import java.util.List;

public class ReadNoteAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private List<ActivityReadingEassyVo> records;

    public ReadNoteAdapter(Activity _activity){
        this.activity = _activity;
    }

    private RecordListListener listener;
    /**
     * Sent to the add-note screen as "activityBook_Id"; it stays 0 until setData supplies one.
     */
    private long activityId = 0;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createNoteViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseViewHolder) holder,position);
    }
    /**
     * One animator is shared by every holder, so showing the spinner in one row ends any spinner
     * running in another.
     */
    private ObjectAnimator animator;    //声音动画
    @Override
    public int getItemCount() {
        return  records != null ? records.size() : 0;
    }

    public void setListener (RecordListListener _listener){
        this.listener = _listener;
    }

    public BaseViewHolder createNoteViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(Res.LayoutResIds.item_note_record,  parent,false);
        return new ReadNoteViewHolder(view);
    }

    public void bindViewHolder(BaseViewHolder holder, int position) {
        // The index is passed along so the holder can read the previous record when deciding the
        // year heading.
        holder.setViewData(records.get(position),position);
    }

    public void setData(List<ActivityReadingEassyVo> records,long activityId) {
        this.records = records;
        this.activityId = activityId;
        notifyDataSetChanged();
    }

    class ReadNoteViewHolder extends BaseViewHolder {

        private TextView expandText;
        private TextView yearText;
        private TextView dateText;
        private TextView rangeText;
        private TextView contentText;
        private TextView addNoteButton;
        private ImageView deleteImage;
        private RecyclerView picList;
        private View lineView;
        private View partingLineView;



        private RelativeLayout audioParent;
        protected ImageView audioAnimView;
        protected ImageView audioLoadView;
        private TextView audioTimeText;

        private RelativeLayout videoParent;
        private ImageView videoCover;
        private TextView videoTimeText;

        /**
         * Reused across binds of this holder and also handed to the picture browser, so it must
         * hold the images of the record currently bound.
         */
        private ArrayList<ImageInfo> imageInfos = new ArrayList<>();
        private NotePicAdapter  picAdapter ;

        public ReadNoteViewHolder(View itemView) {
            super(itemView);

            expandText = (TextView) itemView.findViewById(Res.IdResIds.bd_all_txt);

            yearText = (TextView) itemView.findViewById(Res.IdResIds.yearTxtId);
            dateText = (TextView) itemView.findViewById(Res.IdResIds.dateTxtId);
            rangeText = (TextView) itemView.findViewById(Res.IdResIds.readRangeTxtId);
            contentText = (TextView) itemView.findViewById(Res.IdResIds.noteContentTxtId);
            addNoteButton = (TextView) itemView.findViewById(Res.IdResIds.addNoteBtnId);
            deleteImage = (ImageView) itemView.findViewById(Res.IdResIds.delImgId);
            picList = (RecyclerView) itemView.findViewById(Res.IdResIds.notePicListViewId);

            // The picture strip scrolls horizontally inside the row.
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            picList.setLayoutManager(layoutManager);
            picAdapter  = new NotePicAdapter ();
            picList.setAdapter(picAdapter);


            lineView = itemView.findViewById(Res.IdResIds.lineViewId);
            partingLineView =  itemView.findViewById(Res.IdResIds.partingLineViewId);

            //音频
            audioParent = (RelativeLayout) itemView.findViewById(Res.IdResIds.audioParentId);
            audioAnimView = (ImageView) itemView.findViewById(Res.IdResIds.audioAnimViewId);
            audioLoadView = (ImageView) itemView.findViewById(Res.IdResIds.audioLoadViewId);
            audioTimeText = (TextView) itemView.findViewById(Res.IdResIds.audioTimeViewId);

            //视频
            videoParent = (RelativeLayout) itemView.findViewById(Res.IdResIds.videoParentId);
            videoCover =  (ImageView) itemView.findViewById(Res.IdResIds.videoCoverImgId);
            videoTimeText = (TextView) itemView.findViewById(Res.IdResIds.videoTimeTxtId);

        }

        /**
         * Shows the sound-wave image, hides the spinner, and starts the frame animation, which
         * requires the wave image's drawable to be an AnimationDrawable.
         */
        private void startAudioAnim(){
            audioAnimView.setVisibility(View.VISIBLE);
            audioLoadView.setVisibility(View.GONE);
            //播放动画
            if (audioAnimView != null) {
                AnimationDrawable mAnim = (AnimationDrawable) (audioAnimView.getDrawable());
                mAnim.start();
            }
        }

        /**
         * Acts as a play/pause toggle. If the player is playing this same URL, the tap pauses it
         * and stops the animation. Otherwise, when the URL differs from the player's source, the
         * row that was playing is told to reset first. Then the spinner shows and playback of this
         * URL is requested. A paused clip with the same URL takes the play path again without the
         * reset notice. An empty URL does nothing.
         */
        private void playAudio(final String audioUrl){
            if(!TextUtils.isEmpty(audioUrl)){

                String lastSource = AudioPlayer.getInstance().getSource();
                boolean isLastBtn = false;
                if(!TextUtils.isEmpty(lastSource) && lastSource.equals(audioUrl)){
                    isLastBtn = true;
                }
                if(AudioPlayer.getInstance().isPlaying() && isLastBtn){
                    stopAudioAnim();
                    AudioPlayer.getInstance().pause();
                }else{
                    if(isLastBtn == false) {
                        AudioPlayer.getInstance().notifyStopLastAnim();
                    }
                    showAudioLoading();
                    AudioPlayer.getInstance().play(activity,audioUrl);
                    // Callbacks are registered after play is requested; onPrepared is what
                    // actually starts playback.
                    AudioPlayer.getInstance().setListener(new AudioPlayer.PlayerListener() {
                        @Override
                        public void onPrepared() {
                            AudioPlayer.getInstance().start();
                            // The holder may have been recycled to another record while loading,
                            // so the wave animates only if this row still shows the same URL via
                            // the tag set at bind. Otherwise the row owning the source is
                            // refreshed.
                            if(audioParent.getVisibility() == View.VISIBLE && audioUrl.equals(audioParent.getTag())){
                                startAudioAnim();
                            }else{
                                resetAudioState();
                            }
                        }

                        @Override
                        public void onBufferingUpdate(int percent) {

                        }

                        @Override
                        public void onComplete() {
                            resetAudioState();
                        }

                        @Override
                        public void onError(String error) {
                            resetAudioState();
                        }

                        @Override
                        public void onStopLastAnim() {
                            resetAudioState();
                        }
                    });
                }
            }
        }

        /**
         * selectDrawable(0) puts the wave back on its first frame before stopping, so it rests in
         * a fixed pose; the shared spinner animator is ended too.
         */
        private void stopAudioAnim(){
            audioAnimView.setVisibility(View.VISIBLE);
            audioLoadView.setVisibility(View.GONE);
            //停止动画
            if (audioAnimView != null) {
                AnimationDrawable mAnim = (AnimationDrawable) (audioAnimView.getDrawable());
                mAnim.selectDrawable(0);
                mAnim.stop();
            }
            if(animator != null){
                animator.end();
            }
        }

        private void showAudioLoading(){
            audioAnimView.setVisibility(View.GONE);
            audioLoadView.setVisibility(View.VISIBLE);
            if(animator != null){
                animator.end();
            }
            // Rotates 0 to 359 degrees each 1000 ms, repeating forever; the linear interpolator
            // keeps the speed constant, so the turn looks continuous.
            animator = ObjectAnimator.ofFloat(audioLoadView, "rotation", new float[]{0, 359});
            animator.setRepeatCount(ObjectAnimator.INFINITE);
            animator.setDuration(1000l);
            animator.setInterpolator(new LinearInterpolator());
            animator.start();
        }

        /**
         * Does not touch this holder's views. It finds the first record whose first pictureUrlArr
         * entry equals the player's source and asks the listener to refresh that index, so that
         * row's rebind picks the wave state from the player. Any exception is printed and
         * swallowed.
         */
        private void resetAudioState(){
            try {
                //通知刷新当前音频所在的条目
                String lastSource = AudioPlayer.getInstance().getSource();
                if(!TextUtils.isEmpty(lastSource) && records != null){
                    for(int i = 0; i < records.size(); i++){
                        ActivityReadingEassyVo _data = records.get(i);
                        if(_data.getPictureUrlArr() != null && _data.getPictureUrlArr().size() > 0){
                            if(lastSource.equals(_data.getPictureUrlArr().get(0))){
                                if(listener != null){
                                    listener.refreshItem(i);
                                }
                                break;
                            }
                        }
                    }
                }

            }catch (Exception e){
                e.printStackTrace();
            }


        }


        /**
         * The one-argument form does nothing; binding always goes through the two-argument form
         * below.
         */
        @Override
        public void setViewData(Object data) {

        }

        @Override
        public void setViewData(Object dataObj, int index) {
            if(dataObj != null && dataObj instanceof  ActivityReadingEassyVo){
                final ActivityReadingEassyVo item = (ActivityReadingEassyVo) dataObj;
                dateText.setText(item.getSignTime() + "");
                //本次阅读范围
                int start = 0, end = 0;
                if(item.getSignStartPage() != null){
                    start = item.getSignStartPage();
                }
                if(item.getSignEndPage() != null){
                    end = item.getSignEndPage();
                }
                if(end == start && end == 0 ){
                    rangeText.setText("本次阅读 第" + end + "页");
                }else{
                    rangeText.setText("本次阅读 第" + start + "-" + end + "页");
                }

                // All three media areas are hidden first so a recycled row drops the previous
                // record's media; only the branch matching the file type shows one again.
                audioParent.setVisibility(View.GONE);
                videoParent.setVisibility(View.GONE);
                picList.setVisibility(View.GONE);

                // A null status, or any status other than HAS_ADD_EASSY, falls to the no-record
                // branch.
                if(item.getEassyStatus() != null && item.getEassyStatus().equals(EassyStatueEnum.HAS_ADD_EASSY.getNo())){
                    String content = item.getContent();

                    if(TextUtils.isEmpty(content)){
                        contentText.setText("");
                        contentText.setVisibility(View.GONE);
                    }else{
                        contentText.setVisibility(View.VISIBLE);
                        contentText.setText(content + "");
                    }

                    addNoteButton.setVisibility(View.GONE);
                    deleteImage.setVisibility(View.VISIBLE);
                    deleteImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The delete menu opens only when ClickGuard.allowClick returns true.
                            if(ClickGuard.allowClick()){
                                CommentActionHelper.showDeleteNoteMenu(item.getId(), activity, new ActionCallback() {
                                    @Override
                                    public void onSuccess() {
                                        // After a delete, the record screen is flagged for reload
                                        // and the item is marked as having no note locally. The
                                        // shared player is released, since it may be playing this
                                        // note's audio, and the whole list is refreshed.
                                        ReadNoteRecordActivity.needRefresh = true;
                                        item.setEassyStatus(EassyStatueEnum.UN_ADD_EASSY.getNo());
                                        AudioPlayer.getInstance().release();
                                        if(listener != null){
                                            listener.refreshList();
                                        }
                                    }

                                    @Override
                                    public void onFailure() {}
                                });
                            }
                        }
                    });

                    // Stored in seconds and multiplied by 1000 for the formatters; for example, 75
                    // becomes 75000.
                    int duration = 0; // 媒体时长  单位秒
                    if(item.getMediaDuration() != null){
                        duration = item.getMediaDuration();
                    }
                    // A null file type is treated as a picture note.
                    int fileType = FileTypeEnum.PICTURE.getNo(); // 文件类型
                    if(item.getFileType() != null){
                        fileType = item.getFileType();
                    }
                    if(fileType == FileTypeEnum.PICTURE.getNo()){
                        //图片
                        List<String> pics = item.getPictureUrlArr();
                        if(pics != null && pics.size() > 0){
                            picList.setVisibility(View.VISIBLE);
                            // Cleared before refilling so a recycled row does not keep the
                            // previous record's images; when pics is empty the list is only
                            // hidden.
                            imageInfos.clear();
                            for(int i = 0; i< pics.size(); i++){
                                ImageInfo imager = new ImageInfo();
                                imager.url = pics.get(i);
                                imageInfos.add(imager);
                            }
                            picAdapter.setImages(imageInfos);
                        }

                    }else if(fileType == FileTypeEnum.VIDEO.getNo()){
                        //视频
                        videoParent.setVisibility(View.VISIBLE);
                        UiUtil.loadCoverImageNoPlaceholder(videoCover,item.getThumbnailUrl());
                        videoTimeText.setText(DurationFormat.formatDuration(duration * 1000));
                        videoCover.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The video URL is the first entry of pictureUrlArr; with no entry
                                // the extra becomes the text "null".
                                String videoUrl = null;
                                if(item.getPictureUrlArr() != null && item.getPictureUrlArr().size() > 0){
                                    videoUrl = item.getPictureUrlArr().get(0);
                                }
                                Intent intent = new Intent(activity, StarVideoPlayerActivity.class);
                                intent.putExtra("video_url", videoUrl + "");
                                activity.startActivity(intent);
                            }
                        });
                    }else if(fileType == FileTypeEnum.AUDIO_FREQUENCY.getNo()){
                        //音频
                        audioParent.setVisibility(View.VISIBLE);

                        String audioUrl = null;
                        if(item.getPictureUrlArr() != null && item.getPictureUrlArr().size() > 0){
                            audioUrl = item.getPictureUrlArr().get(0);
                        }
                        // A known non-zero duration is formatted here with a '' suffix; otherwise
                        // MediaThumbnailCache fills the text from the audio URL, with 2 passed as
                        // its last argument.
                        if(item.getMediaDuration() != null && item.getMediaDuration() != 0){
                            String timeStr = DurationFormat.formatSeconds(duration * 1000);
                            audioTimeText.setText(timeStr + "''");
                        }else {
                            MediaThumbnailCache.getInstance().display(null, audioTimeText, audioUrl, 2);
                        }
                        // Restores the wave state on rebind, since the row animates only while the
                        // player is playing this exact URL.
                        String lastSouce = AudioPlayer.getInstance().getSource();
                        if(AudioPlayer.getInstance().isPlaying() && !TextUtils.isEmpty(lastSouce) && lastSouce.equals(audioUrl)) {
                            startAudioAnim();
                        }else{
                            stopAudioAnim();
                        }
                        final String finalAudioUrl = audioUrl;
                        // This tag is what onPrepared compares against to tell whether the row
                        // still shows the clip being loaded.
                        audioParent.setTag(audioUrl);
                        audioParent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                playAudio(finalAudioUrl);
                            }
                        });
                    }



                    // Set on every note bind so a tap opens the browser at the tapped picture over
                    // imageInfos, with editing off.
                    picAdapter.setListener(new OnItemContentClickListener() {
                        @Override
                        public void onItemContentClick(int position, Object data) {
                            Intent intent = new Intent(activity, PicBrowserActivity.class);
                            //传递数据
                            intent.putExtra("data", imageInfos);
                            //默认显示的图片位置
                            intent.putExtra("index", position);
                            intent.putExtra("isEdit", false);
                            activity.startActivity(intent);
                        }
                    });
                }else{
                    contentText.setText("无记录");
                    contentText.setVisibility(View.VISIBLE);
                    addNoteButton.setVisibility(View.VISIBLE);
                    deleteImage.setVisibility(View.GONE);
                    addNoteButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //添加心灵随笔
                            Intent intent = new Intent(activity, ReadNoteActivity.class);
                            // Opens the note editor for this sign-in record within the activity
                            // given to setData.
                            intent.putExtra("SKIP_TYPE", 1);
                            intent.putExtra("activityBook_Id", activityId);
                            intent.putExtra("signRecord_Id", item.getId());
                            activity.startActivity(intent);
                        }
                    });
                }

                //是否重读
                if(item.getRereadType() != null && item.getRereadType().equals(RereadTypeEnum.REREAD.getNo())){
                    partingLineView.setVisibility(View.VISIBLE);
                    lineView.setVisibility(View.GONE);
                }else{
                    partingLineView.setVisibility(View.GONE);
                    lineView.setVisibility(View.VISIBLE);
                }

                //年度
                if(index > 0){
                    ActivityReadingEassyVo preObj = records.get(index -1);
                    int preYearInt = 0 , currYearInt = 0 ;
                    if(preObj.getSignYear() != null){
                        preYearInt = preObj.getSignYear();
                    }
                    if(item.getSignYear() != null){
                        currYearInt = item.getSignYear();
                    }

                    if(preYearInt != currYearInt ){
                        yearText.setText(currYearInt + "");
                    }else{
                        yearText.setText("");
                    }

                }else{
                    yearText.setText(item.getSignYear() != null ? item.getSignYear() + "" : "");
                }

                // Reset to collapsed on every bind, because a recycled holder may have been
                // expanded.
                contentText.setMaxLines(3);
                expandText.setText("全文");

                // The line count is known only after layout, so it is read in a one-shot pre-draw
                // listener that removes itself. The expand label shows only when the count exceeds
                // three. Returning false skips this frame so the next one draws with the updated
                // label.
                contentText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        contentText.getViewTreeObserver().removeOnPreDrawListener(this);
                        if(TextUtils.isEmpty(contentText.getText().toString())){
                            expandText.setVisibility(View.GONE);
                        }else {
                            int lineCount = contentText.getLineCount();
                            if (lineCount > 3) {
                                expandText.setVisibility(View.VISIBLE);
                            } else {
                                expandText.setVisibility(View.GONE);
                            }
                        }

                        return false;
                    }
                });

                expandText.setOnClickListener(new View.OnClickListener() {
                    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void onClick(View v) {
                        // 1000 serves as the expanded marker: any other max-line value is treated
                        // as collapsed.
                        if(contentText.getMaxLines() != 1000) {
                            expandText.setText("收起");
                            contentText.setMaxLines(1000);
                        } else {
                            expandText.setText("全文");
                            contentText.setMaxLines(3);
                        }
                    }
                });


            }
        }
    }

}
