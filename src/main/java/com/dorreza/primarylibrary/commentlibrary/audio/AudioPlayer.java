/*
 * Wraps one MediaPlayer, usually reached through a lazily created shared instance, to play a URI
 * source asynchronously or a local path synchronously, and forwards its callbacks to one
 * PlayerListener. play and playLooped record the source and looping flag, then loadSource cancels
 * earlier queued loads and runs stopPlayback, setDataSource and prepareAsync on a background task
 * that holds the player's lock. The prepared flag gates start, pause, volume and the position
 * queries. For asynchronous loads that flag turns true only in the prepared callback that
 * setListener installs, so setListener must be called on the current player before loading. The
 * public state integer is rewritten by load, start, pause, stop, release, completion and error.
 */
package com.dorreza.primarylibrary.commentlibrary.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 音频播放器
 */

public class AudioPlayer {
    private static AudioPlayer instance;

    private MediaPlayer player;
    /**
     * Static, so one cached pool and one pending-task list serve every AudioPlayer object, and a
     * load on any instance cancels queued loads of all others.
     */
    private static ExecutorService executor = Executors.newCachedThreadPool();
    private static List<Future> pendingTasks = new ArrayList<Future>();
    /**
     * True only between a finished prepare and the next stop, reset or release; every playback
     * control and query checks it first.
     */
    private boolean prepared = false;
    private PlayerListener listener;
    private String currentSource;
    private boolean looping;

    /**
     * Set to 1 while loading, 2 on start, 5 on pause, 6 on completion (only when a listener is
     * set), 7 on error, and 0 after stop or release; isPaused reads 5.
     */
    public int state = 0;

    public AudioPlayer() {
        looping = false;
        player = new MediaPlayer();
    }

    /**
     * Double-checked lazy creation; the constructor is also public, so other instances with their
     * own MediaPlayer can exist beside this one.
     */
    public static AudioPlayer getInstance() {
        if (instance == null) {
            synchronized (AudioPlayer.class) {
                if (instance == null) {
                    instance = new AudioPlayer();
                }
            }
        }
        return instance;
    }

    public void setVolume(float left, float right) {
        if (player != null && prepared) {
            player.setVolume(left, right);
        }
    }

    /**
     * 播放音频
     *
     * @param networkSource 音频资源地址
     */
    public void play(Context context, String networkSource) {
        // A null or empty source is ignored and leaves the current playback untouched.
        if (!TextUtils.isEmpty(networkSource)) {
            currentSource = networkSource;
            looping = false;
            loadSource(context, currentSource);
        }
    }

    /**
     * 播放音频，可设置是否循环
     *
     * @param networkSource 音频资源地址
     * @param looping       是否循环播放
     */
    public void playLooped(Context context, String networkSource, boolean looping) {
        if (!TextUtils.isEmpty(networkSource)) {
            currentSource = networkSource;
            this.looping = looping;
            loadSource(context, currentSource);
        }
    }

    /**
     * 从本地播放音频
     *
     * @param path 文件路径
     */
    public void playFromPath(String path) {
        try {
            if (TextUtils.isEmpty(path)) {
                return;
            }
            if (player == null) {
                player = new MediaPlayer();
            } else {
                // Stops if prepared and resets the existing player back to idle, which
                // setDataSource requires.
                stopPlayback();
            }
            player.setDataSource(path);
            // prepare() blocks the calling thread until the file is ready, so prepared is set
            // directly here and playback starts at once; the looping flag is not applied on this
            // path.
            player.prepare();
            prepared = true;
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置播放监听器
     */
    public void setListener(PlayerListener listener) {
        // Callbacks attach to the current MediaPlayer only; when player is null the listener is
        // not even stored, and a player recreated after release has no callbacks until this is
        // called again.
        if (player != null) {
            this.listener = listener;
            player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                    if (AudioPlayer.this.listener != null) {
                        AudioPlayer.this.listener.onBufferingUpdate(percent);
                    }
                }
            });

            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (AudioPlayer.this.listener != null) {
                        AudioPlayer.this.listener.onComplete();
                        AudioPlayer.this.state = 6;
                    }
                }
            });

            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // The only place where an asynchronous load marks the player prepared.
                    prepared = true;
                    if (AudioPlayer.this.listener != null) {
                        AudioPlayer.this.listener.onPrepared();
                    }
                }
            });

            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    if (AudioPlayer.this.listener != null) {
                        AudioPlayer.this.listener.onError("");
                    }
                    AudioPlayer.this.state = 7;

                    // Returning false lets MediaPlayer go on to call the completion listener after
                    // an error.
                    return false;
                }
            });
        }
    }

    public void notifyStopLastAnim() {
        if (listener != null) {
            listener.onStopLastAnim();
        }
    }

    /**
     * 加载音频
     *
     * @param source 音频资源地址
     */
    public void loadSource(final Context context, final String source) {
        if (player == null) {
            player = new MediaPlayer();
        }
        // Cancels every queued or running load so only the newest source gets loaded; cancel(true)
        // interrupts a task that is already running.
        for (Future pendingTask : pendingTasks) {
            try {
                pendingTask.cancel(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        pendingTasks.clear();
        Future mediaPlayerFuture = executor.submit(new Callable<Object>() {
            @Override
            public Object call() {
                return prepareSource();
            }

            private Object prepareSource() {
                // Holding the AudioPlayer monitor keeps two load tasks from reconfiguring the
                // player at the same time.
                synchronized (AudioPlayer.this) {
                    try {
                        // Reset first so setDataSource finds the player idle; prepareAsync returns
                        // at once and the prepared callback later sets prepared, and nothing here
                        // starts playback.
                        stopPlayback();
                        state = 1;
                        Uri uri = Uri.parse(source);
                        player.setDataSource(context, uri);
                        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        player.prepareAsync();
                        player.setLooping(looping);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }
        });

        pendingTasks.add(mediaPlayerFuture);
    }

    /**
     * 开始播放
     */
    public void start() {
        // Has no effect until the prepared callback has run, so calling it straight after a load
        // does nothing.
        if (player != null && prepared) {
            player.start();
            state = 2;
        }
    }

    public boolean isPaused() {
        return state == 5;
    }

    /**
     * 暂停播放
     */
    public void pause() {
        if (player != null && prepared) {
            if (player.isPlaying()) {
                player.pause();
                state = 5;
            }
        }
    }

    /**
     * 停止播放
     */
    public void stopPlayback() {
        if (player != null) {
            // stop() is only valid once prepared; reset() then returns the player to idle for the
            // next setDataSource.
            if (prepared) {
                player.stop();
            }
            player.reset();
            prepared = false;
            state = 0;
        }
    }

    /**
     * 释放播放器
     */
    public void release() {
        try {
            if (player != null) {
                // The listener is told to stop its animation before the player goes away;
                // afterwards player is null, so the getters return false or -1 until a load
                // creates a new one.
                notifyStopLastAnim();
                if (prepared) {
                    player.stop();
                }
                player.release();
                player = null;
                prepared = false;
                currentSource = null;
                state = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当前资源
     */
    public String getSource() {
        return currentSource;
    }

    /**
     * 判断播放器是否正在播放，准备成功情况下才能判断是否正在播放
     *
     * @return true:正在播放 false：未播放
     */
    public boolean isPlaying() {
        if (player != null && prepared) {
            return player.isPlaying();
        }
        return false;
    }

    /**
     * 获取音频总时长 单位ms 准备成功情况下才有返回值，失败返回-1
     */
    public int getDuration() {
        if (player != null && prepared) {
            return player.getDuration();
        }
        return -1;
    }

    /**
     * 当播放的进度 单位ms 准备成功情况下才有返回值，失败返回-1
     */
    public int getCurrentPosition() {
        if (player != null && prepared) {
            return player.getCurrentPosition();
        }
        return -1;
    }

    /**
     * 判断音频文件是否准备就绪
     *
     * @return 播放器准备状态 true :成功 false：失败
     */
    public boolean isPrepared() {
        return prepared;
    }


    /**
     * 播放监听接口
     */
    public interface PlayerListener {
        /**
         * 缓冲进度回调
         *
         * @param percent 缓冲百分比
         */
        void onBufferingUpdate(int percent);

        /**
         * 播放完成
         */
        void onComplete();

        /**
         * 预备完成
         */
        void onPrepared();

        /**
         * 播放错误
         *
         * @param error 错误信息
         */
        void onError(String error);

        /**
         * 通知停止讲话动画
         */
        void onStopLastAnim();
    }
}
