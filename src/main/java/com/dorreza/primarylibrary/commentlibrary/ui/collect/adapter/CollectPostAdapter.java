/*
 * Renders collected posts in a RecyclerView, one shared post layout per row, and handles the
 * clicks inside a row. These open book, post-detail, picture-browser and video screens, toggle
 * likes, change collect state through a dialog, and play a post's audio attachment. Network calls
 * go through CommonAppModel, and their results are written into the PostsVo objects in the list
 * before a rebind. Audio uses the AudioPlayer singleton. One adapter-level animator spins the
 * loading icon of the row that last started playback, and resetAudioState finds the row matching
 * the current source so it can be redrawn. updateCollectState lets outside events flip a post's
 * collect flag by id.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.collect.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.nineoldandroids.animation.ObjectAnimator;
import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.audio.AudioPlayer;
import com.dorreza.primarylibrary.commentlibrary.commentbean.AccountVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.CommentTargetVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsPicVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.AddBookChannelEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.ContentTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BookLikeReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BookResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CollectReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.LikeResponseVo;
import com.dorreza.primarylibrary.commentlibrary.ui.StarVideoPlayerActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.base.BaseViewHolder;
import com.dorreza.primarylibrary.commentlibrary.ui.base.CommonPostViewHolder;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookCustomDetailsActivity2;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookDetailsActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.PicBrowserActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.ReadCircleItemDetailActivity;
import com.dorreza.primarylibrary.commentlibrary.util.AnimationHelper;
import com.dorreza.primarylibrary.commentlibrary.util.ToastHelper;
import com.dorreza.primarylibrary.commentlibrary.util.UserManager;
import com.dorreza.primarylibrary.commentlibrary.widget.ReportDelDialog;

import java.util.ArrayList;
import java.util.List;

public class CollectPostAdapter extends RecyclerView.Adapter<BaseViewHolder> {



    //动画工具类
    private ObjectAnimator audioAnimator;
    /**
     * Used as the context for the dialog, string lookups and every activity started from a row.
     */
    private Activity activity;
    /**
     * setPosts replaces this by reference, so it is the caller's list, and removals on uncollect
     * change the caller's list as well.
     */
    private List<PostsVo> posts =new ArrayList<>();

    public CollectPostAdapter(Activity activity) {
        this.activity = activity;
    }


    /**
     * Returns false for a null list or for a position outside 0 to size-1.
     */
    private boolean isValidPosition(int position) {
        return posts != null && position >= 0 && position < posts.size();

    }


    @Override
    public int getItemCount() {
        return posts != null ? posts.size() : 0;
    }


    /**
     * There is only one row type, so viewType is ignored and each row is a PostViewHolder over the
     * common post layout.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder =null;
        View v= LayoutInflater.from(parent.getContext()).inflate(Res.LayoutResIds.lv_item_common_post_item,parent,false);
        viewHolder = new PostViewHolder(v);
        return viewHolder;
    }

    /**
     * Adds the collection-screen behaviour to the shared post row. Its click handlers read the
     * PostsVo stored under tag_PostVo on the clicked view.
     */
    public class PostViewHolder extends CommonPostViewHolder {

        public PostViewHolder(View view) {
            super(view, CollectPostAdapter.this.activity);
        }
        /**
         * Besides the base cleanup, ends the shared loading spinner. That spinner may belong to
         * another row, since there is only one animator per adapter.
         */
        @Override
        protected void stopAnim() {
            super.stopAnim();
            if (audioAnimator != null) {
                audioAnimator.end();
            }
        }
        /**
         * Offers a single action whose label depends on the post's current collect flag. The
         * dialog opens only when the post has an author account and UserManager has a current
         * account.
         */
        private void showCollectDialog(final PostsVo postsVo) {
            if(postsVo != null){
                AccountVo account = postsVo.getAccountVo();
                AccountVo currentUser = UserManager.getInstance().getAccountVo();
                if (account != null && currentUser != null) {

                    String collectStr = postsVo.getIsCollect() ? "取消收藏" : "收藏";
                    ReportDelDialog reportDialog = new ReportDelDialog(CollectPostAdapter.this.activity, "要对这个帖子进行什么操作？", "", collectStr);
                    reportDialog.setListener(new ReportDelDialog.OnActionClickListener() {

                        @Override
                        public void onActionClick(String actionName) {
                            // Maps the chosen label back to a collect type: 2 removes, 1 adds. Any
                            // other label leaves -1, and no request is sent.
                            int collectType = -1;
                            if (actionName.equals("取消收藏")) {
                                collectType = 2;
                            } else if (actionName.equals("收藏")) {
                                collectType = 1;
                            }
                            if (collectType > 0) {
                                requestCollect(postsVo, collectType);
                            }
                        }
                    });
                    reportDialog.show();
                }
            }
        }


        /**
         * Sends the post id with the posts content type. Nothing changes locally until the server
         * reports success.
         */
        private void requestCollect(final PostsVo postsVo, final int collectType) {
            final CollectReq collectReq = new CollectReq();
            collectReq.id = postsVo.getId();

            collectReq.collectType = collectType;
            collectReq.contentType = ContentTypeEnum.POSTINGS.getNo();

            CommonAppModel.collect(collectReq, new HttpResultListener<BookResponseVo>() {
                @Override
                public void onSuccess(BookResponseVo response) {
                    if (response.isSuccess()) {
                        if(collectType == 1){ // 收藏
                            postsVo.setIsCollect(true);
                            ToastHelper.showCenterToast("收藏成功");
                        }else{ // 取消收藏
                            postsVo.setIsCollect(false);

                            // Removing the post from the shared list and calling
                            // notifyDataSetChanged drops its row at once. The AudioPlayer is then
                            // released, since the removed row may have been the one playing.
                            if (posts != null) {
                                posts.remove(postsVo);
                            }
                            ToastHelper.showCenterToast("已取消收藏");
                            notifyDataSetChanged();

                            // 释放音频播放器
                            AudioPlayer.getInstance().release();

                        }
                    }
                }

                @Override
                public void onFailed(Exception e, String result) {
                    ToastHelper.showCenterToast(CollectPostAdapter.this.activity.getString(Res.StringResIds.operate_fail));
                }
            });
        }


        /**
         * likeStatus 1 means already liked, so the request asks for likeType 2 to unlike. Any
         * other status asks for likeType 1.
         */
        private void requestLike(final PostsVo vo, final View view) {
            BookLikeReq likeReq = new BookLikeReq();
            likeReq.id = vo.getId();
            likeReq.contentType = ContentTypeEnum.POSTINGS.getNo();
            if (vo.getLikeStatus() == 1) {// 取消点赞
                likeReq.likeType = 2;
            } else {
                likeReq.likeType = 1;
            }
            CommonAppModel.bookLike(CollectPostAdapter.this.activity, likeReq, new HttpResultListener<LikeResponseVo>() {
                @Override
                public void onSuccess(LikeResponseVo response) {
                    if (response.isSuccess()) {
                        // The icon and count are looked up inside the clicked view, so they must
                        // be that view or its descendants.
                        ImageView imgView = (ImageView) view.findViewById(Res.IdResIds.zanImgId);
                        TextView textView = (TextView) view.findViewById(Res.IdResIds.zanTxtId);
                        // Local state flips only after success. A liked post becomes status 2 with
                        // one fewer like; any other becomes 1 with one more like, and its icon
                        // pulses. Example: a liked post with likeNo 1 ends at 0, so the label
                        // shows the fallback text instead of a count.
                        if (vo.likeStatus == 1) {
                            vo.likeStatus = 2;
                            vo.likeNo--;

                            imgView.setBackgroundResource(Res.DrawableResIds.icon_like_m);
                        } else {
                            vo.likeStatus = 1;
                            vo.likeNo++;
                            imgView.setBackgroundResource(Res.DrawableResIds.icon_liked_m);

                            // 播放动画
                            AnimationHelper.startPulseAnimation(imgView);
                        }
                        if (vo.getLikeNo() == 0) {
                            textView.setText("点赞");
                        } else {
                            textView.setText("" + vo.getLikeNo());
                        }
                    }
                }

                @Override
                public void onFailed(Exception e, String result) {

                }
            });

        }

        /**
         * A null or empty path does nothing. Tapping the row whose audio is the player's current
         * source while it plays pauses it. Otherwise the path is passed to play, and when the
         * source differs the previous row is first told to stop its animation. Example: row A is
         * playing and row B is tapped, so notifyStopLastAnim fires, B shows the spinner and B's
         * path goes to play.
         */
        private void playAudio(String path) {
            if (!TextUtils.isEmpty(path)) {
                boolean isPlaying = false;
                String curSource = AudioPlayer.getInstance().getSource();
                if (!TextUtils.isEmpty(curSource) && curSource.equals(path)) {
                    isPlaying = true;// 是点击了当前播放的声音
                }

                if (AudioPlayer.getInstance().isPlaying() && isPlaying) {
                    // 点击当前播放 停止
                    stopAnim();
                    AudioPlayer.getInstance().pause();
                } else {
                    if (!isPlaying) {
                        // 点击了其他正在播放的
                        AudioPlayer.getInstance().notifyStopLastAnim();
                    }
                    showAudioLoading();
                    AudioPlayer.getInstance().play(CollectPostAdapter.this.activity, path);
                    // The listener is replaced on each play, so callbacks reach only the most
                    // recently tapped row. onPrepared starts playback, and onPrepared, onError,
                    // onComplete and onStopLastAnim all redraw the matching row.
                    AudioPlayer.getInstance().setListener(new AudioPlayer.PlayerListener() {
                        @Override
                        public void onPrepared() {
                            AudioPlayer.getInstance().start();
                            resetAudioState();
                        }

                        @Override
                        public void onError(String errorMsg) {
                            resetAudioState();
                        }

                        @Override
                        public void onComplete() {
                            resetAudioState();
                        }

                        @Override
                        public void onBufferingUpdate(int percent) {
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
         * Swaps the audio icon for the loading view and spins it from 0 to 359 degrees once per
         * second at constant speed until ended. Any earlier animator is ended first, so only this
         * one keeps spinning.
         */
        private void showAudioLoading() {
            audioAnimView.setVisibility(View.GONE);
            audioLoadView.setVisibility(View.VISIBLE);
            if (audioAnimator != null) {
                audioAnimator.end();
            }
            audioAnimator = ObjectAnimator.ofFloat(audioLoadView, "rotation", new float[]{0, 359});
            audioAnimator.setRepeatCount(ObjectAnimator.INFINITE);//表示循环
            audioAnimator.setDuration(1000L);//一次动画执行时间 单位毫秒
            audioAnimator.setInterpolator(new LinearInterpolator());//线性匀速动画
            audioAnimator.start();
        }

        /**
         * Finds the first post whose first attachment URL equals the player's current source and
         * rebinds just that row, so it redraws its audio state. Any exception is printed and
         * ignored.
         */
        public void resetAudioState() {
            // 重置音频播放状态
            try {
                String sourcePath = AudioPlayer.getInstance().getSource();
                if (!TextUtils.isEmpty(sourcePath) && posts != null) {
                    for (int i = 0; i < posts.size(); i++) {
                        PostsVo vo = posts.get(i);
                        if (vo.getPostsPicVoArr() != null && vo.getPostsPicVoArr().size() > 0 &&
                                sourcePath.equals(vo.getPostsPicVoArr().get(0).getFileUrl())) {
                            CollectPostAdapter.this.notifyItemChanged(i);
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onClick(View v){
            // The post comes from the view tag. The actions below run only when the user type is
            // not 0 or the user is authorized.
            PostsVo postsVo = (PostsVo) v.getTag(Res.IdResIds.tag_PostVo);

            int id = v.getId();
            if (UserManager.getInstance().getUserType() != 0 || UserManager.getInstance().isAuthorized()) {
                if (id == Res.IdResIds.bookLayoutId) { // 点击图书布局
                    CommentTargetVo vo = postsVo.getCommentTargetVo();
                    try {
                        // Books added through the around-book activity channel open the custom
                        // details screen, passing id and channel with sharing hidden. Other books
                        // open the standard details screen by id. Exceptions thrown here are
                        // printed, not rethrown.
                        if (vo != null && vo.getAddBookChannel() != null && vo.getAddBookChannel().equals(AddBookChannelEnum.ACTIVITY_ADD_AROUND_BOOK.getNo())) {
                            Intent intent =new Intent(CollectPostAdapter.this.activity, BookCustomDetailsActivity2.class);
                            intent.putExtra("book_id", vo.getId());
                            intent.putExtra("book_Channel", vo.getAddBookChannel());
                            intent.putExtra("is_ShowShare", false);
                            CollectPostAdapter.this.activity.startActivity(intent);
                        } else {
                            Intent intent =  new Intent(CollectPostAdapter.this.activity, BookDetailsActivity.class);
                            intent.putExtra("bookId", postsVo.commentTargetVo.getId());
                            CollectPostAdapter.this.activity.startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (id == Res.IdResIds.reportDelImgId) {  // 收藏操作菜单
                    showCollectDialog(postsVo);
                } else if (id == Res.IdResIds.zanViewId) {// 点赞

                    requestLike(postsVo, v);
                } else if (id == Res.IdResIds.replyTxtId) {// 评论
                    Intent intent=new Intent(CollectPostAdapter.this.activity, ReadCircleItemDetailActivity.class);
                    intent.putExtra("DATA", postsVo);
                    // skipType 1 is sent only for the reply button. A tap on the row itself opens
                    // the same detail screen without it.
                    intent.putExtra("skipType", 1);
                    CollectPostAdapter.this.activity.startActivity(intent);
                } else if (id == Res.IdResIds.rootViewId) { //整个item
                    Intent intent=new Intent(CollectPostAdapter.this.activity, ReadCircleItemDetailActivity.class);
                    intent.putExtra("DATA", postsVo);
                    CollectPostAdapter.this.activity.startActivity(intent);


                } else if (id == Res.IdResIds.audioParentId) {// 播放音频
                    // The first attachment is treated as the audio file. Without attachments the
                    // URL stays null, and playAudio then ignores the tap.
                    String audioFileUrl = null;
                    if (postsVo.getPostsPicVoArr() != null && postsVo.getPostsPicVoArr().size() > 0) {
                        PostsPicVo audio = postsVo.getPostsPicVoArr().get(0);
                        audioFileUrl = audio.getFileUrl();
                    }

                    playAudio(audioFileUrl);
                } else if (id == Res.IdResIds.videoCoverImgId) {// 视频预览
                    // As with audio, the video is taken from the first attachment.
                    String vedioPath = null;
                    if (postsVo.getPostsPicVoArr() != null && postsVo.getPostsPicVoArr().size() > 0) {
                        PostsPicVo video = postsVo.getPostsPicVoArr().get(0);
                        vedioPath = video.getFileUrl();
                    }
                    Intent intent=new Intent(CollectPostAdapter.this.activity, StarVideoPlayerActivity.class);
                    intent.putExtra("video_url", "" + vedioPath);
                    CollectPostAdapter.this.activity.startActivity(intent);
                }
            }
        }
        @Override
        public void onItemContentClick(int pos ,Object item){
            Intent intent=new Intent(CollectPostAdapter.this.activity, PicBrowserActivity.class);
            intent.putExtra("data", list);
            intent.putExtra("index", pos);
            intent.putExtra("isEdit", false);
            CollectPostAdapter.this.activity.startActivity(intent);
        }
    }


    /**
     * Binding is delegated to the holder's setViewData, and positions outside the list are left
     * unbound.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (isValidPosition(position)) {
            PostsVo vo = posts.get(position);
            holder.setViewData(vo);
        }
    }
    /**
     * A null list is ignored and the previous one kept. Otherwise the list is stored by reference,
     * not copied, and the whole view is refreshed.
     */
    public void setPosts(List<PostsVo> posts) {
        if (posts != null) {
            this.posts = posts;
            notifyDataSetChanged();
        }
    }
    /**
     * Looks up the first post whose id equals startId. State 1 marks it collected and 2
     * uncollected; any other value leaves the flag alone but still refreshes. An uncollected post
     * stays in the list here, unlike the dialog path, which removes it. When no post matches,
     * nothing happens.
     */
    public void updateCollectState(int state, long startId){
        PostsVo postsVo = null;
        if (posts != null) {

            for (PostsVo p : posts) {
                if (p.getId() == startId) {
                    postsVo = p;
                    break;
                }
            }
        }
        if(postsVo != null){
            switch (state){
                case 1:
                    postsVo.setIsCollect(true);
                    break;

                case 2:
                    postsVo.setIsCollect(false);
                    break;
            }
            notifyDataSetChanged();
        }
    }


}
