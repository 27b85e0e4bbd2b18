/*
 * Full-screen video player. onCreate checks the "video_url" extra, attaches a MediaController
 * anchored to the VideoView and starts playback at once. onPause pauses the video and onDestroy
 * stops it. An invalid address shows a toast and finishes the screen before the video view is
 * looked up.
 */
package com.dorreza.primarylibrary.commentlibrary.ui;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.MediaController;
import android.widget.VideoView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.util.ToastHelper;

/**
 * Plays the video at the "video_url" extra full screen, with the system media controls. Callers
 * send a missing address as the text "null".
 */
public class StarVideoPlayerActivity extends BaseActivity {

    private VideoView videoView;

    @Override
    protected String getPageName() {
        return "StarVideoPlayerActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Res.LayoutResIds.activity_star_video_player);
        String url = getIntent().getStringExtra("video_url");
        // The literal text "null" is refused like a missing or empty extra.
        if (TextUtils.isEmpty(url) || "null".equals(url)) {
            ToastHelper.showCenterToast("视频地址无效");
            finish();
            return;
        }
        videoView = (VideoView) findViewById(Res.IdResIds.star_video_view);
        MediaController controller = new MediaController(this);
        // Anchoring to the video view places the controls over it.
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                ToastHelper.showCenterToast("视频播放失败");
                // Returning true marks the error as handled, so VideoView shows no dialog of its
                // own; the screen stays open after the toast.
                return true;
            }
        });
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // videoView stays null when onCreate returned early on an invalid address.
        if (videoView != null) {
            // This class does not restart playback on resume; the media controls can.
            videoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        if (videoView != null) {
            // Stopping before super.onDestroy releases the media player while the view still
            // exists.
            videoView.stopPlayback();
        }
        super.onDestroy();
    }
}
