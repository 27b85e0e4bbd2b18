/*
 * Feeds a RecyclerView with posts, all inflated from one row layout. It handles each row's taps:
 * delete, like, book or post detail, audio play and pause, video playback and image browsing.
 * setPosts replaces the list wholesale. Row holders read and change that list (removing deleted
 * posts, editing like counts) and report through the optional NoteActionListener. Audio goes
 * through the AudioPlayer singleton, and one rotation animator shared by all holders spins the
 * loading view. Playback events map the current source URL back to a row index in
 * refreshPlayingPosition so the listener can refresh that row.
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
import com.dorreza.primarylibrary.commentlibrary.bus.RxBus;
import com.dorreza.primarylibrary.commentlibrary.bus.TimerState;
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

public class ReadingCirclePostAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private List<PostsVo> posts = new ArrayList<>();
    /**
     * One animator for the whole adapter. Starting the loader in any row ends the spin left from
     * the previous row.
     */
    private com.nineoldandroids.animation.ObjectAnimator rotationAnimator;
    /**
     * May stay null; every use checks it first.
     */
    private NoteActionListener postsChangeListener;

    public ReadingCirclePostAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return posts != null ? posts.size() : 0;
    }

    public BaseViewHolder createPostViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; every row uses the same post layout.
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(Res.LayoutResIds.lv_item_common_post_item, parent, false);
        return new PostViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders come only from createPostViewHolder, so the cast to BaseViewHolder holds.
        bindPostViewHolder((BaseViewHolder) holder, position);
    }



    public void setPostsChangeListener(NoteActionListener postsChangeListener) {
        this.postsChangeListener = postsChangeListener;
    }

    public void bindPostViewHolder(BaseViewHolder holder, int position) {
        holder.setViewData(posts.get(position));
    }

    /**
     * A null argument keeps the current list. The list is stored by reference, so removals made
     * here also change the caller's list.
     */
    public void setPosts(List<PostsVo> data) {
        if (data != null) {
            this.posts = data;
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPostViewHolder(parent, viewType);
    }

    /**
     * Routes taps by view id. The PostsVo for a tapped view is read from its tag under tag_PostVo.
     */
    class PostViewHolder extends CommonPostViewHolder {

        public PostViewHolder(View rootView) {
            super(rootView, activity);
        }

        //删除内容
        private void deletePost(final PostsVo post) {
            // Nothing happens unless ClickGuard.canClick() returns true.
            if (ClickGuard.canClick()) {
                CommentActionHelper.showPostMenu(post, activity, new DeleteConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // The post leaves the list only after confirmation. The adapter calls no
                        // notify method here; onPostRemoved is the only signal sent.
                        posts.remove(post);
                        if (postsChangeListener != null) {
                            postsChangeListener.onPostRemoved();
                        }
                        AudioPlayer.getInstance().release();

                        // Publishes on RxBus a TimerState whose elapsed field is 5 and whose
                        // timestamp carries the deleted post's id.
                        TimerState timerState = new TimerState();
                        timerState.setElapsed(5);
                        timerState.setTimestamp(post.getId());
                        RxBus.getInstance().post(timerState);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
        }

        private void toggleLike(final PostsVo post,final View itemView) {
            final BookLikeReq req = new BookLikeReq();
            req.id = post.getId();
            req.contentType = ContentTypeEnum.POSTINGS.getNo();
            // A post with likeStatus 1 is currently liked, so the request unlikes (likeType 2).
            // Any other status sends likeType 1.
            if (post.getLikeStatus() == 1) {
                req.likeType = 2;
            } else {
                req.likeType = 1;
            }
            // On failure nothing changes, so the row keeps its old like state.
            CommonAppModel.bookLike(activity, req, new HttpResultListener() {
                @Override
                public void onSuccess(BaseResponseVo vo) {
                    updateLikeState((LikeResponseVo) vo);
                }

                @Override
                public void onFailed(Exception e, String msg) {

                }

                // The local state changes only when the server reports success. For example, liked
                // with 3 likes becomes status 2 with 2 likes. The views are looked up inside the
                // tapped like view.
                public void updateLikeState(LikeResponseVo vo) {
                    if (vo.isSuccess()) {
                        ImageView imgLike = (ImageView) itemView.findViewById(Res.IdResIds.zanImgId);
                        TextView txtLike = (TextView) itemView.findViewById(Res.IdResIds.zanTxtId);
                        if (post.likeStatus == 1) {
                            post.likeStatus = 2;
                            post.likeNo--;
                            imgLike.setBackgroundResource(Res.DrawableResIds.icon_like_m);
                        } else {
                            post.likeStatus = 1;
                            post.likeNo++;
                            imgLike.setBackgroundResource(Res.DrawableResIds.icon_liked_m);
                            AnimationHelper.startPulseAnimation(imgLike);
                        }
                        // A count of zero shows the label text instead of the number.
                        if (post.getLikeNo() == 0) {
                            txtLike.setText("点赞");
                        } else {
                            txtLike.setText(post.getLikeNo() + "");
                        }
                    }
                }
            });

        }

        /**
         * A null or empty URL does nothing. isOld is true when the player's current source equals
         * this URL.
         */
        private void toggleAudio(String url) {
            if (!TextUtils.isEmpty(url)) {
                String oldPath = AudioPlayer.getInstance().getSource();
                boolean isOld = false;
                if (!TextUtils.isEmpty(oldPath)) {
                    if (oldPath.equals(url)) {
                        isOld = true;
                    }
                }
                // Only a tap on the track that is playing pauses it. Tapping a paused track falls
                // through to the else branch and calls play again.
                if (AudioPlayer.getInstance().isPlaying() && isOld) {
                    stopAnim();
                    AudioPlayer.getInstance().pause();
                } else {
                    // When switching to a different track, the player is asked to stop the
                    // previous row's animation first.
                    if (!isOld) {
                        AudioPlayer.getInstance().notifyStopLastAnim();
                    }
                    showAudioLoading();
                    AudioPlayer.getInstance().play(activity, url);
                    AudioPlayer.getInstance().setListener(new AudioPlayer.PlayerListener() {
                        @Override
                        public void onStopLastAnim() {
                            refreshPlayingPosition();
                        }

                        @Override
                        public void onPrepared() {
                            // Playback starts only once the source is prepared. Each event then
                            // refreshes the row whose first attachment matches the source.
                            AudioPlayer.getInstance().start();
                            refreshPlayingPosition();
                        }

                        @Override
                        public void onBufferingUpdate(int percent) {

                        }

                        @Override
                        public void onComplete() {
                            refreshPlayingPosition();

                        }

                        @Override
                        public void onError(String msg) {
                            refreshPlayingPosition();
                        }
                    });
                }

            }


        }

        /**
         * Swaps the audio animation for the loading icon and spins it continuously, one linear
         * turn from 0 to 359 degrees per 1000 ms.
         */
        private void showAudioLoading() {
            audioAnimView.setVisibility(View.GONE);
            audioLoadView.setVisibility(View.VISIBLE);

            // Ends the old animator before replacing it so no earlier rotation keeps running.
            if (rotationAnimator != null)
                rotationAnimator.end();
            rotationAnimator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(audioLoadView, "rotation", new float[]{0, 359});
            rotationAnimator.setRepeatCount(com.nineoldandroids.animation.ObjectAnimator.INFINITE);
            rotationAnimator.setDuration(1000);
            rotationAnimator.setInterpolator(new LinearInterpolator());
            rotationAnimator.start();
        }



        /**
         * Finds the first post whose first attachment URL equals the player's source and passes
         * its index to onItemRefresh. Posts without attachments are skipped. Only the first match
         * is reported, and exceptions are printed and swallowed.
         */
        public void refreshPlayingPosition() {
            try{
                String url = AudioPlayer.getInstance().getSource();
                if (!TextUtils.isEmpty(url) && posts != null) {
                    for (int i = 0; i < posts.size(); i++) {
                        PostsVo postsVo = posts.get(i);
                        if (postsVo.getPostsPicVoArr() == null || postsVo.getPostsPicVoArr().size() <= 0) {
                            continue;
                        }
                        PostsPicVo voUrl = postsVo.getPostsPicVoArr().get(0);
                        if (url.equals(voUrl.getFileUrl())) {
                            if (postsChangeListener != null) {
                                postsChangeListener.onItemRefresh(i);
                            }
                            return;
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }


        @Override
        public void onClick(View v) {
            PostsVo data = (PostsVo) v.getTag(Res.IdResIds.tag_PostVo);
            int id = v.getId();
            // Delete is handled before the user check below, so it works for every user state.
            if (id == Res.IdResIds.reportDelImgId) {
                //删除按钮
                deletePost(data);
                return;
            }

            // 不满足用户状态时不处理以下点击
            if (UserManager.getInstance().getUserType() == 0 && !UserManager.getInstance().isAuthorized()) {
                return;
            }

            // 单本书点击
            if (id == Res.IdResIds.bookLayoutId) {
                // 跳入单本书详情
                CommentTargetVo bookDetailVo = data.getCommentTargetVo();
                try {
                    // A null channel or a null target throws into the catch below, and then no
                    // screen opens.
                    if (bookDetailVo != null && bookDetailVo.getAddBookChannel().equals(AddBookChannelEnum.ACTIVITY_ADD_AROUND_BOOK.getNo())) {
                        Intent intent = new Intent(activity, BookCustomDetailsActivity2.class);
                        intent.putExtra("book_id", bookDetailVo.getId());
                        intent.putExtra("book_Channel", bookDetailVo.getAddBookChannel());
                        intent.putExtra("is_ShowShare", false);
                        activity.startActivity(intent);
                    } else {
                        Intent intent = new Intent(activity, BookDetailsActivity.class);
                        intent.putExtra("bookId", data.commentTargetVo.getId());
                        activity.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (id == Res.IdResIds.zanViewId) {
                // 点赞
                toggleLike(data,v);

            } else if (id == Res.IdResIds.replyTxtId) {
                // 评论
                Intent intent = new Intent(activity, ReadCircleItemDetailActivity.class);
                intent.putExtra("DATA", data);
                // The reply tap opens the same detail screen as a row tap, adding skipType 1.
                intent.putExtra("skipType", 1);
                activity.startActivity(intent);

            } else if (id == Res.IdResIds.rootViewId) {
                // 帖子详情
                Intent intent = new Intent(activity, ReadCircleItemDetailActivity.class);
                intent.putExtra("DATA", data);
                activity.startActivity(intent);

            } else if (id == Res.IdResIds.audioParentId) {

                // The audio URL is the first attachment's file URL. It stays null when the post
                // has none, and toggleAudio then ignores the tap.
                String url = null;
                if (data.getPostsPicVoArr() != null && data.getPostsPicVoArr().size() > 0) {
                    PostsPicVo voUrl = data.getPostsPicVoArr().get(0);
                    url = voUrl.getFileUrl();
                }
                toggleAudio(url);

            } else if (id == Res.IdResIds.videoCoverImgId) {
                // The video URL comes from the first attachment, the same way as audio.
                String url = null;
                if (data.getPostsPicVoArr() != null && data.getPostsPicVoArr().size() > 0) {
                    PostsPicVo voUrl = data.getPostsPicVoArr().get(0);
                    url = voUrl.getFileUrl();
                }
                Intent intent = new Intent(activity, StarVideoPlayerActivity.class);
                intent.putExtra("video_url", url + "");
                activity.startActivity(intent);
            }
        }

        @Override
        public void onItemContentClick(int index, Object data) {
            Intent intent = new Intent(activity, PicBrowserActivity.class);
            intent.putExtra("data", list);
            intent.putExtra("index", index);
            intent.putExtra("isEdit", false);
            activity.startActivity(intent);
        }

        @Override
        protected void stopAnim() {
            super.stopAnim();
            if (rotationAnimator != null) {
                rotationAnimator.end();
            }
        }

    }
}
