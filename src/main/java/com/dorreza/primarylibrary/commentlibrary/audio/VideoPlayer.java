/*
 * Plays a video file onto a Surface with one reusable MediaPlayer and reports prepare and
 * completion through PlaybackListener. play creates or resets the player, prepares it
 * asynchronously and starts playback automatically in the prepared callback. The prepared flag set
 * there gates pause, resume, isPlaying and the position and duration getters until completion or
 * the next play clears it, and getDuration caches the first value read after preparing.
 */
package com.dorreza.primarylibrary.commentlibrary.audio;

import android.media.MediaPlayer;
import android.view.Surface;

/**
 * 视频播放器
 */

public class VideoPlayer {
    private static VideoPlayer instance;

    private MediaPlayer player;
    /**
     * 0 means not yet read; filled by getDuration and cleared again by play.
     */
    private int duration;
    /**
     * Cleared by play, by completion and by a failed play; set only in the prepared callback.
     */
    private boolean prepared = false;
    private PlaybackListener listener;

    public static VideoPlayer getInstance() {
        if (instance == null) {
            synchronized (VideoPlayer.class) {
                if (instance == null) {
                    instance = new VideoPlayer();
                }
            }
        }
        return instance;
    }

    /**
     * 构造方法
     */
    public VideoPlayer() {
        duration = 0; //视频播放总长度初始化 资源未加载不获取 会引起异常
    }

    /**
     * 播放视频
     *
     * @param surface  播放器画布
     * @param filePath 视频地址
     */
    public void play(final Surface surface, final String filePath) {
        try {
            duration = 0;
            prepared = false;
            // A new player is idle and takes setDataSource directly; an existing one is stopped if
            // playing and reset to idle first.
            if (player == null) {
                player = new MediaPlayer();
                player.setDataSource(filePath);
            } else {
                if (player.isPlaying()) {
                    player.stop();
                }
                player.reset();
                player.setDataSource(filePath);
            }
            player.setSurface(surface);
            // prepareAsync returns at once; the listeners set just after it handle the result.
            player.prepareAsync();
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Playback starts as soon as preparation finishes, before the listener is
                    // told.
                    mp.start();
                    prepared = true;
                    if (listener != null) {
                        listener.onPrepared();
                    }
                }
            });

            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // After completion pause and resume do nothing, isPlaying returns false,
                    // getCurrentPosition returns -1 and getDuration keeps any value already
                    // cached.
                    prepared = false;
                    if (listener != null) {
                        listener.onCompletion();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            prepared = false;
        }
    }

    public void setListener(PlaybackListener listener) {
        this.listener = listener;
    }

    /**
     * 释放播放器
     */
    public void release() {
        try {
            if (player != null) {
                if (player.isPlaying()) {
                    player.stop();
                }
                player.release();
                // With player null every control and getter falls back to its default, and the
                // next play creates a new MediaPlayer.
                player = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否正在播放
     */
    public boolean isPlaying() {
        boolean playing = false;
        if (player != null && prepared) {
            playing = player.isPlaying();
        }
        return playing;
    }

    /**
     * 暂停播放
     */
    public void pause() {
        try {
            if (player != null && prepared) {
                if (player.isPlaying()) {
                    player.pause();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 继续播放
     */
    public void resume() {
        try {
            if (player != null && prepared) {
                if (!player.isPlaying()) {
                    player.start();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取视频总长度
     */
    public int getDuration() {
        if (player != null && prepared) {
            // Read once per play; later calls return the cached value, and before preparing the
            // result stays 0.
            if (duration == 0) {
                duration = player.getDuration();
            }
        }
        return duration;
    }

    /**
     * 获取当前视频播放进度
     */
    public int getCurrentPosition() {
        // -1 signals that no prepared player exists.
        int position = -1;
        if (player != null && prepared) {
            position = player.getCurrentPosition();
        }
        return position;
    }

    /**
     * 播放监听器
     */
    public interface PlaybackListener {
        /**
         * 预备完成
         */
        void onPrepared();

        /**
         * 播放完成
         */
        void onCompletion();
    }
}
