/*
 * Backs the reading-circle post list, binding each PostsVo through a CommonPostViewHolder
 * subclass. Taps come into PostViewHolder.onClick, which reads the post from the tapped view's tag
 * and routes by view id. The routes delete or report the post, toggle a like through the network,
 * open the detail, book or video screens, or play the first attachment as audio. Audio state lives
 * in the AudioPlayer singleton and in the one adapter-level animator. syncPlayingState then asks
 * the NoteActionListener to redraw the row whose attachment is playing.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.adapter;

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

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.listener.DeleteConfirmListener;
import com.dorreza.primarylibrary.commentlibrary.listener.NoteActionListener;
import com.dorreza.primarylibrary.commentlibrary.audio.AudioPlayer;
import com.dorreza.primarylibrary.commentlibrary.commentbean.CommentTargetVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsPicVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.AddBookChannelEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.ContentTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BookLikeReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.LikeResponseVo;
import com.dorreza.primarylibrary.commentlibrary.ui.StarVideoPlayerActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.base.BaseViewHolder;
import com.dorreza.primarylibrary.commentlibrary.ui.base.CommonPostViewHolder;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookCustomDetailsActivity2;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookDetailsActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.PicBrowserActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.ReadCircleItemDetailActivity;
import com.dorreza.primarylibrary.commentlibrary.util.AnimationHelper;
import com.dorreza.primarylibrary.commentlibrary.util.ClickGuard;
import com.dorreza.primarylibrary.commentlibrary.util.CommentActionHelper;
import com.dorreza.primarylibrary.commentlibrary.util.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 阅读圈 列表适配器
 */
public class PostsAdapter extends RecyclerView.Adapter {

    /**
     * Shared with every holder: deletePost removes from it and syncPlayingState searches it by
     * index.
     */
    private List<PostsVo> posts = new ArrayList<>();
    private NoteActionListener listener;
    private Activity activity;

    public PostsAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Guards binding against a null list or an index outside 0..size-1, so a bad position leaves
     * the row unbound instead of throwing.
     */
    private boolean isValidPosition(int position) {
        if (posts != null && position >= 0 && position < posts.size()) {
            return true;
        }

        return false;
    }

    @Override
    public int getItemCount() {
        // A null list from setPosts counts as an empty list.
        return posts == null ? 0 : posts.size();
    }

    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(Res.LayoutResIds.lv_item_common_post_item, parent, false);
        return new PostViewHolder(view);
    }

    public void bindHolder(BaseViewHolder holder, int position) {
        if (isValidPosition(position)) {
            holder.setViewData(posts.get(position));
        }
    }


    /**
     * Stores the list without notifying the RecyclerView, so the caller has to trigger the redraw.
     */
    public void setPosts(List<PostsVo> posts) {
        this.posts = posts;
    }

    public void setListener(NoteActionListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseViewHolder) holder, position);
    }


    /**
     * Non-static so it can reach posts, listener, activity and the shared animator of the
     * enclosing adapter.
     */
    class PostViewHolder extends CommonPostViewHolder {

        public PostViewHolder(View view) {
            super(view, activity);
        }

        /**
         * 删除作品
         */
        private void deletePost(final PostsVo post) {
            // Opens the menu only when ClickGuard allows a click.
            if (ClickGuard.canClick()) {
                CommentActionHelper.showPostMenu(post, activity, new DeleteConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Removes by object identity rather than index, so it still works if rows
                        // moved after binding.
                        posts.remove(post);
                        if (listener != null) {
                            listener.onRefresh();
                        }

                        // Releasing the player stops any audio that may belong to the removed
                        // post.
                        AudioPlayer.getInstance().release();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        }

        /***
         * 给帖子点赞
         */
        private void likePost(final PostsVo post, final View view) {

            BookLikeReq req = new BookLikeReq();
            req.id = post.getId();
            req.contentType = ContentTypeEnum.POSTINGS.getNo();
            // A status of 1 is treated as liked, so the request unlikes (likeType 2); any other
            // status sends a like (likeType 1).
            if (post.getLikeStatus() == 1) {
                req.likeType = 2;
            } else {
                req.likeType = 1;
            }
            CommonAppModel.bookLike(activity, req, new HttpResultListener() {
                @Override
                public void onSuccess(BaseResponseVo vo) {
                    handleLikeResponse((LikeResponseVo) vo);
                }

                public void handleLikeResponse(LikeResponseVo vo) {
                    // Local state changes only after a successful reply; a failed request leaves
                    // the icon and count as they were.
                    if (vo.isSuccess()) {
                        // view is the tapped like view, and the icon and count are looked up among
                        // its children.
                        ImageView likeImage = (ImageView) view.findViewById(Res.IdResIds.zanImgId);
                        TextView likeText = (TextView) view.findViewById(Res.IdResIds.zanTxtId);
                        // Flips the same status the request was built from, e.g. liked with likeNo
                        // 1 becomes status 2 with likeNo 0.
                        if (post.likeStatus == 1) {
                            post.likeStatus = 2;
                            post.likeNo--;
                            likeImage.setBackgroundResource(Res.DrawableResIds.icon_like_m);
                        } else {
                            post.likeStatus = 1;
                            post.likeNo++;
                            likeImage.setBackgroundResource(Res.DrawableResIds.icon_liked_m);
                            AnimationHelper.startPulseAnimation(likeImage);
                        }
                        // A count of 0 shows the word "点赞" in place of the number.
                        if (post.getLikeNo() == 0) {
                            likeText.setText("点赞");
                        } else {
                            likeText.setText(post.getLikeNo() + "");
                        }
                    }
                }

                @Override
                public void onFailed(Exception e, String msg) {
                }
            });
        }


        /**
         * 播放 相关音频
         */
        private void playAudio(String url) {
            // A null or empty URL, such as a post with no attachment, does nothing.
            if (!TextUtils.isEmpty(url)) {
                boolean isCurrentVoice = false;
                String source = AudioPlayer.getInstance().getSource();
                if (!TextUtils.isEmpty(source) && source.equals(url)) {
                    isCurrentVoice = true;
                }
                // A second tap on the audio that is playing pauses it; every other case starts
                // loading the tapped URL.
                if (AudioPlayer.getInstance().isPlaying() && isCurrentVoice) {
                    stopAnim();//先停
                    AudioPlayer.getInstance().pause();
                } else {
                    // When switching to different audio, the previous row is told to stop its
                    // animation first.
                    if (!isCurrentVoice) {
                        AudioPlayer.getInstance().notifyStopLastAnim();
                    }
                    startLoadAudio();
                    AudioPlayer.getInstance().play(activity, url);
                    // The listener is set after play, and every callback ends by redrawing the row
                    // that matches the player's current source.
                    AudioPlayer.getInstance().setListener(new AudioPlayer.PlayerListener() {
                        @Override
                        public void onBufferingUpdate(int percent) {
                        }

                        @Override
                        public void onComplete() {
                            syncPlayingState();
                        }

                        @Override
                        public void onError(String msg) {
                            syncPlayingState();
                        }

                        @Override
                        public void onPrepared() {
                            // Playback starts only once the player reports it is prepared.
                            AudioPlayer.getInstance().start();
                            syncPlayingState();
                        }

                        @Override
                        public void onStopLastAnim() {
                            syncPlayingState();
                        }
                    });
                }
            }
        }

        /**
         * 开始加载音频
         */
        private void startLoadAudio() {
            // Swaps the wave animation for a loading spinner until syncPlayingState redraws the
            // row.
            audioAnimView.setVisibility(View.GONE);
            audioLoadView.setVisibility(View.VISIBLE);
            // The animator is one field shared by all holders, so an earlier spinner is ended
            // before a new one replaces it.
            if (animator != null)
                animator.end();
            animator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(audioLoadView, "rotation", new float[]{0.0F,
                    359.0F});
            // Spins forever at one full turn per 1000 ms with linear pacing; only end() stops it.
            animator.setRepeatCount(com.nineoldandroids.animation.ObjectAnimator.INFINITE);
            animator.setDuration(1000L);
            animator.setInterpolator(new LinearInterpolator());
            animator.start();
        }


        /**
         * 找到正在播放音频的条目并通知刷新
         */
        public void syncPlayingState() {
            try {
                String source = AudioPlayer.getInstance().getSource();//获取当前播放资源
                // With no current source there is no row to refresh.
                if (!TextUtils.isEmpty(source) && posts != null) {
                    for (int i = 0; i < posts.size(); i++) {
                        PostsVo vo = posts.get(i);
                        // A post matches when its first attachment URL equals the player source;
                        // posts with no attachments are skipped.
                        if (vo.getPostsPicVoArr() != null && vo.getPostsPicVoArr().size() > 0
                                && source.equals(vo.getPostsPicVoArr().get(0).getFileUrl())) {
                            if (listener != null) {
                                listener.onRefreshItem(i);
                            }
                            // Stops at the first match, so only one row is refreshed even if
                            // several posts share the URL.
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        @Override
        public void onClick(View v) {
            int id = v.getId();
            // The post is read from a view tag instead of the adapter position, so each clickable
            // view must carry the tag_PostVo tag.
            Object tag = v.getTag(Res.IdResIds.tag_PostVo);
            if (tag != null && tag instanceof PostsVo) {
                final PostsVo vo = (PostsVo) tag;
                // Report or delete is checked before the user-type test, so it works for any user.
                if (id == Res.IdResIds.reportDelImgId) {//举报or删除
                    deletePost(vo);

                } else if (UserManager.getInstance().getUserType() != 0 || UserManager.getInstance().isGuestMode()) {
                    // The remaining actions run only when getUserType is not 0 or guest mode is
                    // on.
                    if (id == Res.IdResIds.zanViewId) {//点赞
                        likePost(vo, v);
                    } else if (id == Res.IdResIds.replyTxtId) {
                        Intent intent = new Intent(activity, ReadCircleItemDetailActivity.class);
                        intent.putExtra("DATA", vo);
                        intent.putExtra("skipType", 1);//阅读圈列表点击"评论"跳转过去
                        activity.startActivity(intent);
                    } else if (id == Res.IdResIds.bookLayoutId) {
                        CommentTargetVo commentTargetVo = vo.getCommentTargetVo();

                        // Books added through the ACTIVITY_ADD_AROUND_BOOK channel open the custom
                        // detail screen with sharing hidden; any other book with a target opens
                        // the standard screen.
                        if (commentTargetVo != null && commentTargetVo.getAddBookChannel() != null
                                && commentTargetVo.getAddBookChannel().equals(AddBookChannelEnum.ACTIVITY_ADD_AROUND_BOOK.getNo())) {
                            Intent intent = new Intent(activity, BookCustomDetailsActivity2.class);
                            intent.putExtra("book_id", commentTargetVo.getId());
                            intent.putExtra("book_Channel", commentTargetVo.getAddBookChannel());
                            intent.putExtra("is_ShowShare", false);    //分享按钮是否显示
                            activity.startActivity(intent);
                        } else if (commentTargetVo != null) {
                            Intent intent = new Intent(activity, BookDetailsActivity.class);
                            intent.putExtra("bookId", vo.commentTargetVo.getId());
                            activity.startActivity(intent);
                        }

                    } else if (id == Res.IdResIds.rootViewId) {//跳转到详情
                        Intent intent = new Intent(activity, ReadCircleItemDetailActivity.class);
                        intent.putExtra("DATA", vo);
                        activity.startActivity(intent);

                    } else if (id == Res.IdResIds.audioParentId) {//播放音频
                        // The first attachment holds the audio URL; with none, url stays null and
                        // playAudio ignores it.
                        String url = null;
                        if (vo.getPostsPicVoArr() != null && vo.getPostsPicVoArr().size() > 0) {
                            PostsPicVo picVo = vo.getPostsPicVoArr().get(0);
                            url = picVo.getFileUrl();
                        }
                        playAudio(url);

                    } else if (id == Res.IdResIds.videoCoverImgId) {//播放 视频
                        String url = null;
                        if (vo.getPostsPicVoArr() != null && vo.getPostsPicVoArr().size() > 0) {
                            PostsPicVo picVo = vo.getPostsPicVoArr().get(0);
                            url = picVo.getFileUrl();
                        }
                        Intent intent = new Intent(activity, StarVideoPlayerActivity.class);
                        // Appending "" turns the URL into a string before it goes into the intent.
                        intent.putExtra("video_url", url + "");
                        activity.startActivity(intent);
                    }
                }
            }
        }

        /**
         * Opens the image browser read-only at the tapped image's position.
         */
        @Override
        public void onItemContentClick(int position, Object item) {
            //图片回调
            Intent intent = new Intent(activity, PicBrowserActivity.class);
            intent.putExtra("data", list);
            intent.putExtra("index", position);
            intent.putExtra("isEdit", false);

            activity.startActivity(intent);
        }

        @Override
        protected void stopAnim() {
            super.stopAnim();
            // Also ends the shared loading spinner, which the base stopAnim does not touch.
            if (animator != null)
                animator.end();
        }

    }

    /**
     * Only one instance exists for the whole adapter, so at most one loading spinner runs across
     * all rows.
     */
    private com.nineoldandroids.animation.ObjectAnimator animator;/*语音播放动画*/

}
