/*
 * Binds one post to a RecyclerView row. The constructor looks up the row's views once, sets up a
 * three-column picture grid and registers this holder as the click listener of a fixed set of
 * views. setViewData then fills the row for each post and resets every per-post piece (click tags,
 * media, book, counts), so a recycled row shows only the new post. The media area shows pictures,
 * an audio clip or a video cover, never more than one kind, chosen by the first file's type. On
 * every bind the audio animation is matched against the shared AudioPlayer, so a row scrolled back
 * into view still shows a clip that is playing.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.base;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.audio.AudioPlayer;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsPicVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.FileTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.ImageInfo;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.adapter.OnItemContentClickListener;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.adapter.PicAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One post row (layout lv_item_common_post_item): author, time, text, the post's pictures, or its
 * audio or video clip (the first file, fileType 2 audio, 3 video), the book it is about, likes
 * and comments. Every clickable view carries the post under the tag tag_PostVo and reports to
 * onClick; a tapped picture reports to onItemContentClick with its index, and list holds the
 * post's pictures. The adapters' subclasses decide what the clicks do.
 */
public abstract class CommonPostViewHolder extends BaseViewHolder implements View.OnClickListener, OnItemContentClickListener {
    /** The pictures of the post bound last, as PicBrowserActivity takes them. */
    protected ArrayList<ImageInfo> list = new ArrayList<>();
    /**
     * Protected so subclasses can reach the audio views; startAnim and stopAnim set them here.
     */
    protected ImageView audioAnimView;
    protected ImageView audioLoadView;

    private ImageView headImage;
    private TextView nameText;
    private TextView timeText;
    private TextView contentText;
    private RecyclerView picList;
    private PicAdapter picAdapter;
    private View audioParent;
    private ImageView videoCover;
    private View bookLayout;
    private TextView bookName;
    private ImageView bookImage;
    private ImageView likeImage;
    private TextView likeText;
    private TextView replyText;
    /**
     * The clip address of the post bound last, or null when that post's first file is not audio;
     * syncAudio compares it with the player's source.
     */
    private String audioUrl;
    /** The views that report to onClick; each bind tags them with its post. */
    private final View[] clickViews;

    public CommonPostViewHolder(View view, Activity activity) {
        super(view);
        headImage = (ImageView) view.findViewById(Res.IdResIds.iv_header);
        nameText = (TextView) view.findViewById(Res.IdResIds.tv_name);
        timeText = (TextView) view.findViewById(Res.IdResIds.tv_time);
        contentText = (TextView) view.findViewById(Res.IdResIds.tv_content);
        picList = (RecyclerView) view.findViewById(Res.IdResIds.picListId);
        // Pictures are laid out three per row.
        picList.setLayoutManager(new GridLayoutManager(activity, 3));
        picAdapter = new PicAdapter();
        // A tapped picture reaches this holder's onItemContentClick, which subclasses implement.
        picAdapter.setListener(this);
        picList.setAdapter(picAdapter);
        audioParent = view.findViewById(Res.IdResIds.audioParentId);
        audioAnimView = (ImageView) view.findViewById(Res.IdResIds.audioAnimImgId);
        audioLoadView = (ImageView) view.findViewById(Res.IdResIds.audioLoadImgId);
        videoCover = (ImageView) view.findViewById(Res.IdResIds.videoCoverImgId);
        bookLayout = view.findViewById(Res.IdResIds.bookLayoutId);
        bookName = (TextView) view.findViewById(Res.IdResIds.tv_book);
        bookImage = (ImageView) view.findViewById(Res.IdResIds.iv_book);
        likeImage = (ImageView) view.findViewById(Res.IdResIds.zanImgId);
        likeText = (TextView) view.findViewById(Res.IdResIds.zanTxtId);
        replyText = (TextView) view.findViewById(Res.IdResIds.replyTxtId);
        // Every id here must exist in the row layout: the loop calls setOnClickListener on each
        // lookup, so a missing view throws NullPointerException in the constructor.
        int[] clickable = {Res.IdResIds.rootViewId, Res.IdResIds.zanViewId, Res.IdResIds.replyTxtId,
                Res.IdResIds.bookLayoutId, Res.IdResIds.reportDelImgId, Res.IdResIds.audioParentId,
                Res.IdResIds.videoCoverImgId};
        clickViews = new View[clickable.length];
        for (int i = 0; i < clickable.length; i++) {
            clickViews[i] = view.findViewById(clickable[i]);
            clickViews[i].setOnClickListener(this);
        }
    }

    @Override
    public void setViewData(Object data) {
        // Any other data type leaves the row as it was.
        if (!(data instanceof PostsVo)) {
            return;
        }
        PostsVo post = (PostsVo) data;
        // The post is tagged again on every bind, so a recycled row's clicks report the current
        // post and not the one shown before.
        for (View v : clickViews) {
            v.setTag(Res.IdResIds.tag_PostVo, post);
        }
        // Name and head picture are set only when the post has an account.
        if (post.getAccountVo() != null) {
            nameText.setText(post.getAccountVo().nickname);
            UiUtil.loadCoverImageWithPlaceholder(headImage, post.getAccountVo().headUrl, Res.DrawableResIds.defaul_head);
        }
        timeText.setText(post.getTime());
        contentText.setText(post.getContent());

        // A new list rather than clear(), so a list taken from an earlier bind keeps its pictures.
        list = new ArrayList<>();
        // Reset before the file check, so a row whose new post has no audio does not keep the
        // previous clip's address.
        audioUrl = null;
        String videoUrl = null;
        List<PostsPicVo> files = post.getPostsPicVoArr();
        if (files != null && files.size() > 0) {
            // Only the first file's type decides: [audio, picture] shows just the audio. A picture
            // first makes every file a picture, and a null type also falls through to the pictures
            // branch.
            Integer type = files.get(0).getFileType();
            if (FileTypeEnum.AUDIO_FREQUENCY.getNo().equals(type)) {
                audioUrl = files.get(0).getFileUrl();
            } else if (FileTypeEnum.VIDEO.getNo().equals(type)) {
                videoUrl = files.get(0).getFileUrl();
            } else {
                for (PostsPicVo file : files) {
                    ImageInfo info = new ImageInfo();
                    info.url = file.getFileUrl();
                    list.add(info);
                }
            }
        }
        // At most one of the three areas ends up visible, since only one branch above fills
        // anything.
        picList.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        picAdapter.setImages(list);
        audioParent.setVisibility(audioUrl == null ? View.GONE : View.VISIBLE);
        videoCover.setVisibility(videoUrl == null ? View.GONE : View.VISIBLE);
        // Runs after audioUrl is set, because syncAudio reads it.
        syncAudio();

        // Without a target the book area is hidden, so a reused row shows no earlier book.
        if (post.getCommentTargetVo() != null) {
            bookLayout.setVisibility(View.VISIBLE);
            bookName.setText(post.getCommentTargetVo().getName());
            UiUtil.loadCoverImage(bookImage, post.getCommentTargetVo().getPictureUrl());
        } else {
            bookLayout.setVisibility(View.GONE);
        }

        // likeStatus 1 picks the liked icon; any other value picks the plain one.
        likeImage.setBackgroundResource(post.likeStatus == 1 ? Res.DrawableResIds.icon_liked_m : Res.DrawableResIds.icon_like_m);
        // A count of 0 shows the word "点赞" in place of a number; 12 shows "12".
        likeText.setText(post.getLikeNo() == 0 ? "点赞" : post.getLikeNo() + "");
        Integer comments = post.getCommentNo();
        // A null or zero comment count shows "评论"; 3 shows "3".
        replyText.setText(comments == null || comments == 0 ? "评论" : comments + "");
    }

    /**
     * Shows the playing animation when the shared player plays this row's clip, else hides it.
     */
    private void syncAudio() {
        AudioPlayer player = AudioPlayer.getInstance();
        // The animation runs only if the player's source is this row's address and the player is
        // playing right now; a paused clip, or another row's clip, stops it.
        if (audioUrl != null && audioUrl.equals(player.getSource()) && player.isPlaying()) {
            startAnim();
        } else {
            stopAnim();
        }
    }

    /**
     * Both methods hide the loading view and show the animation view; they differ only in its
     * selected state, true here and false in stopAnim.
     */
    protected void startAnim() {
        audioLoadView.setVisibility(View.GONE);
        audioAnimView.setVisibility(View.VISIBLE);
        audioAnimView.setSelected(true);
    }

    protected void stopAnim() {
        audioLoadView.setVisibility(View.GONE);
        audioAnimView.setVisibility(View.VISIBLE);
        audioAnimView.setSelected(false);
    }
}
