/*
 * Shows the files attached to one task as list rows and picks one of four row layouts from each
 * item's file type: picture, video, audio, or any other file. getView inflates a layout and a
 * matching FileItemHolder for each new row view, keeps the holder in the view tag and rebinds it
 * with the item at that position. The holders share the adapter's activity, file list and taskId.
 * A picture click gathers every picture in the list for a browser screen, a document click
 * downloads to a local path and then opens it, and an audio row drives the shared AudioPlayer and
 * polls it for progress. The audio holder also keeps its own state across rebinds: the polling
 * subscription, the spinner animator and a flag for the duration.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.project;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.nineoldandroids.animation.ObjectAnimator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.audio.AudioPlayer;
import com.dorreza.primarylibrary.commentlibrary.commentbean.LinkUrlVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.download.DownLoadObserver;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.download.DownloadInfo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.download.DownloadManager;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.ImageInfo;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.PicBrowserActivity;
import com.dorreza.primarylibrary.commentlibrary.util.FileIntents;
import com.dorreza.primarylibrary.commentlibrary.util.FileUtils;
import com.dorreza.primarylibrary.commentlibrary.util.HtmlPageLauncher;
import com.dorreza.primarylibrary.commentlibrary.util.mediacache.MediaThumbnailCache;
import com.dorreza.primarylibrary.commentlibrary.widget.DownloadProgressDialog;
import com.dorreza.primarylibrary.commentlibrary.widget.video.StarVideoPlayer;
import com.dorreza.primarylibrary.commentlibrary.widget.video.StarVideoPlayerStandard;
import com.dorreza.primarylibrary.commentlibrary.widget.video.TimeFormatter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class FileListAdapter extends BaseAdapter {

    private Activity activity;
    private List<LinkUrlVo> files;
    /**
     * Appended as a query parameter to html pages opened from document rows; stays null until
     * setFiles has been called.
     */
    private Long taskId;

    /**
     * A null list is ignored and keeps both the previous list and the previous taskId. Otherwise
     * the list is kept by reference rather than copied, so later changes to it show after the next
     * notifyDataSetChanged.
     */
    public void setFiles(List<LinkUrlVo> fileList, Long taskId) {
        if (fileList != null) {
            this.taskId = taskId;
            files = fileList;
            notifyDataSetChanged();
        }
    }

    /**
     * Starts with an empty list so getCount returns 0 before setFiles is first called.
     */
    public FileListAdapter(Activity activity) {
        this.files = new ArrayList<>();
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public Object getItem(int i) {
        return files.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable across setFiles calls.
        return i;
    }

    /**
     * Maps the raw file type to a view type index from 0 to 3, as getViewTypeCount requires. For
     * example, type 1 gives 0, type 2 gives 1, type 3 gives 2, and type 7 is clamped to 4 and
     * gives 3.
     */
    public int getItemViewType(int position) {
        int fileType = files.get(position).getFileType();
        // all file types above 3 share the generic file layout
        if(fileType > 3) {
            fileType = 4;
        }

        return fileType - 1;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        FileItemHolder holder = null;
        int type = getItemViewType(position);
        // Adds back the 1 so the branches below compare against raw file types: 1 picture, 2
        // video, 3 audio, and 4 for any other file.
        type = type + 1;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            if (type == 1) {
                view = inflater.inflate(R.layout.lv_item_file_pic, null);
                holder = new PicFileHolder(view);
            } else if (type == 3) {
                view = inflater.inflate(R.layout.lv_item_file_mp3, null);
                holder = new Mp3FileHolder(view);
            } else if (type == 2) {
                view = inflater.inflate(R.layout.lv_item_file_video, null);
                holder = new VideoFileHolder(view);
            } else if (type > 2) {
                view = inflater.inflate(R.layout.lv_item_file_other, null);
                holder = new OtherFileHolder(view);
            }
            // The holder travels in the view tag. ListView hands back a recycled view only for the
            // same view type, so the cast below always matches the layout the holder was built
            // for.
            if (view != null) {
                view.setTag(holder);
            }
        } else {
            holder = (FileItemHolder) view.getTag();
        }

        if (holder != null) {
            holder.bind(files.get(position));
        }

        return view;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType can return.
        return 4;
    }

    /**
     * Keeps the currently bound item in file, which each onClick reads. The constructor ignores
     * the view; each subclass looks up its own widgets.
     */
    public abstract class FileItemHolder implements View.OnClickListener {
        protected LinkUrlVo file;

        public FileItemHolder(View view) {
        }

        public abstract void bind(LinkUrlVo file);
    }

    public class OtherFileHolder extends FileItemHolder {

        private TextView nameView;
        private TextView sizeView;
        private ImageView iconView;
        private View parentView;

        public OtherFileHolder(View view) {
            super(view);

            iconView = (ImageView) view.findViewById(R.id.otherFileIconId);
            nameView = (TextView) view.findViewById(R.id.otherFilenameId);
            sizeView = (TextView) view.findViewById(R.id.otherFileSizeId);
            parentView = view.findViewById(R.id.otherFileParentId);
            // The whole row container takes the click, not only the icon or the name.
            parentView.setOnClickListener(this);
        }

        /**
         * An html file is not handed to another app. Its content is read as a page url, and taskId
         * is appended with "?" or "&" depending on whether a query already exists. For example,
         * "page" becomes "page?taskId=12" and "page?x=1" becomes "page?x=1&taskId=12". Other files
         * go through an intent from FileIntents, with a toast when no installed activity can
         * handle it.
         */
        private void openLocalFile(String localFilePath) {
            if(!TextUtils.isEmpty(localFilePath) && localFilePath.endsWith(".html")) {
                try{
                    String pageUrl = FileUtils.readUrlFromFile(localFilePath);
                    if(!TextUtils.isEmpty(pageUrl)) {
                        if(pageUrl.contains("?")) {
                            pageUrl = pageUrl + "&taskId=" + taskId;
                        } else {
                            pageUrl = pageUrl + "?taskId=" + taskId;
                        }

                        HtmlPageLauncher.open(activity, pageUrl, false);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(activity.getApplicationContext(), "文件打开失败", Toast.LENGTH_SHORT).show();
                }
                // Returns even when the url read from the file is empty, so an html file never
                // falls through to the generic intent path.
                return;
            }

            Intent intent = FileIntents.getOpenFileIntent(localFilePath);
            if (FileIntents.isIntentAvailable(activity.getApplicationContext(), intent)) {
                activity.startActivity(intent);
            } else {
                Toast.makeText(activity.getApplicationContext(), "需要下载相关的offer软件", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * The local path depends only on the file name. A file already on disk under that name is
         * opened straight away without downloading, and an empty name does nothing.
         */
        private void downloadThenOpen(String fileName, String url) {
            if(TextUtils.isEmpty(fileName)) {
                return;
            }

            final String localFilePath = FileUtils.getDownloadPath(fileName);

            File fileExt = new File(localFilePath);

            if(!fileExt.exists()) {
                final DownloadProgressDialog dialog = new DownloadProgressDialog(activity, "正在加载中");
                dialog.show();

                DownloadManager.getInstance().download(url, fileName, new DownLoadObserver() {
                    @Override
                    public void onNext(DownloadInfo value) {
                        super.onNext(value);

                        // Skips the update while the total is unknown (0), which also avoids
                        // dividing by zero. For example, 512 of 2048 bytes gives 512 * 100 / 2048
                        // = 25 percent.
                        if(value.total > 0) {
                            long percent = value.progress * 100 / value.total;
                            if (dialog != null && dialog.isShowing())
                                dialog.setProgress((int) percent);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        Toast.makeText(activity.getApplicationContext(), "文件下载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        // The file is opened only when the observer's downloadInfo is set and the
                        // dialog is still showing. If the dialog was dismissed first, the download
                        // finishes but nothing opens.
                        if (downloadInfo != null && dialog != null && dialog.isShowing()) {
                            dialog.setProgress(100);
                            dialog.dismiss();

                            openLocalFile(localFilePath);
                        }
                    }
                });
               // Returns here so the file is opened only from onComplete, after it has been
               // written.
               return;
            }

            openLocalFile(localFilePath);
        }

        @Override
        public void bind(LinkUrlVo file) {
            this.file = file;
            if (file != null) {

                // Concatenating with "" shows a null name as the text "null".
                nameView.setText("" + file.getName());
                sizeView.setText("" + file.getFileExtension() + " " + file.getFileSize());

                // The icon comes from the item's cover url, not from the file itself.
                Glide.with(activity.getApplicationContext())
                        .load(file.getCoverUrl())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop()
                        .crossFade()
                        .into(iconView);
            }
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.otherFileParentId && file != null) {
                String url = file.getUrl();

                if(TextUtils.isEmpty(url)) {
                    return;
                }

                // Only urls ending in these extensions react to a click, and the check is
                // case-sensitive. For example, ".PDF" or ".mp4" does nothing here.
                if(url.endsWith(".doc") || url.endsWith(".docx") || url.endsWith(".xls") ||
                        url.endsWith(".xlsx") || url.endsWith(".pptx") || url.endsWith(".pdf") ||
                        url.endsWith(".txt") || url.endsWith(".rar") || url.endsWith(".zip") ||
                        url.endsWith(".html")) {

                    // The name decides the local path and the url is what gets fetched.
                    downloadThenOpen(file.getName(), file.getUrl());
                }
            }
        }
    }

    public class PicFileHolder extends FileItemHolder {

        private ImageView picView;

        public PicFileHolder(View view) {
            super(view);

            picView = (ImageView) view.findViewById(R.id.picFileId);
            picView.setOnClickListener(this);
        }

        @Override
        public void bind(LinkUrlVo file) {
            this.file = file;
            if (file != null) {
                Glide.with(activity.getApplicationContext())
                        .load(file.getUrl())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop()
                        .crossFade()
                        .into(picView);
            }
        }

        @Override
        public void onClick(View view) {
            // Builds the list from every picture item in adapter order. current is the clicked
            // item's index among pictures only, not its adapter position. For example, in [picture
            // A, video, picture B], clicking B gives 1. If no item matches through equals, current
            // stays 0.
            if (view.getId() == R.id.picFileId && files != null) {
                List<ImageInfo> imageList = new ArrayList<>();
                int index = 0;
                int current = 0;
                for (int i = 0; i < files.size(); i ++) {
                    LinkUrlVo temp = files.get(i);
                    if(temp.getFileType() == 1) {
                        ImageInfo imageInfo = new ImageInfo();
                        imageInfo.url = temp.getUrl();
                        imageList.add(imageInfo);

                        if(file != null && file.equals(temp)) {
                            current = index;
                        }
                        index++;
                    }
                }

                Intent intent = new Intent(activity, PicBrowserActivity.class);
                // The browser gets the picture list under "data", the start index under "index"
                // and "isEdit" set to false.
                intent.putExtra("data", (ArrayList)imageList);
                intent.putExtra("index", current);
                intent.putExtra("isEdit", false);
                activity.startActivity(intent);
            }
        }
    }

    public class Mp3FileHolder extends FileItemHolder {

        private TextView titleView, progressTimeView, durationView;
        private ProgressBar progressBar;
        private ImageView playIconView, loadingView;
        private View parentView;
        /**
         * Set in onSubscribe so that disposeProgress can stop the running poll.
         */
        private Disposable progressDisposable;
        /**
         * Ensures the maximum, the duration label and the stop icon are set only once per polling
         * run, once the player reports a positive duration.
         */
        private boolean durationSet;

        private ObjectAnimator rotator;

        public Mp3FileHolder(View view) {
            super(view);

            loadingView = (ImageView) view.findViewById(R.id.loadingImgId);
            playIconView = (ImageView) view.findViewById(R.id.mp3FileIconId);
            titleView = (TextView) view.findViewById(R.id.mp3FilenameId);
            durationView = (TextView) view.findViewById(R.id.mp3FileTimeId);
            progressTimeView = (TextView) view.findViewById(R.id.curTimeTxtId);
            parentView = view.findViewById(R.id.mp3FileParentId);
            progressBar = (ProgressBar) view.findViewById(R.id.seekBarId);

            parentView.setOnClickListener(this);
        }

        /**
         * Clears the flag and cancels any earlier poll before starting a new one, so each row has
         * at most one timer. Ticks come every 300 ms starting at once, created on the io scheduler
         * and delivered on the main thread, so the views can be changed directly.
         */
        private void startProgressUpdates() {
            durationSet = false;
            disposeProgress();
            Observable.interval(0, 300,TimeUnit.MILLISECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Observer() {
                        private void updateProgress(Long tick) {
                            // The poll stops itself on the first tick where the player is not
                            // playing. A pause or a finish therefore leaves the bar where it
                            // stopped.
                            if (AudioPlayer.getInstance().isPlaying()) {
                                int pos = AudioPlayer.getInstance().getCurrentPosition();
                                int total = AudioPlayer.getInstance().getDuration();
                                if (total > 0 && !durationSet) {
                                    loadingView.setVisibility(View.GONE);
                                    playIconView.setVisibility(View.VISIBLE);
                                    playIconView.setImageResource(R.drawable.icon_audio_stop);
                                    progressBar.setMax(total);
                                    durationSet = true;
                                    durationView.setText(TimeFormatter.format(total));
                                }
                                progressBar.setProgress(pos);
                                // Leaves the elapsed-time label unchanged while the position is
                                // still 0.
                                if (pos != 0) {
                                    progressTimeView.setText(TimeFormatter.format(pos));
                                }
                            } else {
                                disposeProgress();
                            }
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            progressDisposable = d;
                        }

                        @Override
                        public void onNext(Object o) {
                            updateProgress((Long)o);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

        private void disposeProgress() {
            if (progressDisposable != null && !progressDisposable.isDisposed()) {
                progressDisposable.dispose();
            }
        }

        /**
         * Returns the row to idle: polling stopped, progress and time at zero, start icon visible
         * and the spinner ended.
         */
        private void resetPlayState() {
            disposeProgress();
            progressBar.setProgress(0);
            progressTimeView.setText(TimeFormatter.format(0));
            loadingView.setVisibility(View.GONE);
            playIconView.setVisibility(View.VISIBLE);
            playIconView.setImageResource(R.drawable.icon_audio_start);

            if (rotator != null) {
                rotator.end();
            }
        }

        /**
         * Shows a spinner in place of the play icon. It turns 0 to 359 degrees every second and
         * repeats until resetPlayState or the next call here ends it.
         */
        private void startLoadingAnimation() {
            playIconView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);

            if (rotator != null) {
                rotator.end();
            }
            rotator = ObjectAnimator.ofFloat(loadingView, "rotation", new float[]{0.0F, 359.0F});
            rotator.setRepeatCount(ObjectAnimator.INFINITE);
            rotator.setDuration(1000);
            rotator.setInterpolator(new LinearInterpolator());
            rotator.start();
        }

        /** Whether this row still shows the file with the given url. */
        private boolean showsUrl(String url) {
            // The player callbacks call this with the url captured when playback began, so a
            // recycled row that now shows another file is not touched.
            return file != null && TextUtils.equals(file.getUrl(), url);
        }

        @Override
        public void bind(LinkUrlVo file) {
            // Resets only when the row gets a different url or null, so rebinding the same file
            // keeps its visible play state. This must run before file is reassigned, because
            // showsUrl compares against the old item.
            if (file == null || !showsUrl(file.getUrl())) {
                resetPlayState();
            }
            this.file = file;
            if (file != null) {
                titleView.setText("" + file.getName());
                // No image view is passed, so the cache fills only the duration label for this
                // url.
                MediaThumbnailCache.getInstance().display(null, durationView, file.getUrl(), 1);
            }
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.mp3FileParentId) {
                try {
                    // Stops any playing video before audio starts; a failure is logged and
                    // ignored.
                    StarVideoPlayer.releaseAllVideos();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // isSame is true only when the player's current source equals this row's url; an
                // empty source counts as different.
                String dataSource = AudioPlayer.getInstance().getSource();
                boolean isSame = false;
                if (!TextUtils.isEmpty(dataSource)) {
                    isSame = dataSource.equals(file.getUrl());
                }

                // Same source and playing pauses, and the poll then stops itself on its next tick.
                // Same source with player state 5 resumes and restarts polling. Anything else
                // starts this url from the beginning.
                if (isSame && AudioPlayer.getInstance().isPlaying()) {
                    playIconView.setImageResource(R.drawable.icon_audio_start);
                    AudioPlayer.getInstance().pause();
                } else if (isSame && AudioPlayer.getInstance().state == 5) {
                    playIconView.setImageResource(R.drawable.icon_audio_stop);
                    AudioPlayer.getInstance().start();
                    startProgressUpdates();
                } else {
                    // Captured so each callback can check whether this holder still shows the url
                    // being played.
                    final String playingUrl = file.getUrl();
                    // Runs before play and setListener, so it is called while the previous
                    // listener is still registered.
                    AudioPlayer.getInstance().notifyStopLastAnim();
                    startLoadingAnimation();
                    AudioPlayer.getInstance().play(activity, file.getUrl());
                    AudioPlayer.getInstance().setListener(new AudioPlayer.PlayerListener() {
                        @Override
                        public void onPrepared() {
                            // Playback starts even when the row has since been rebound; only the
                            // progress display depends on the row still showing this file.
                            AudioPlayer.getInstance().start();
                            if (showsUrl(playingUrl)) {
                                startProgressUpdates();
                            }
                        }

                        @Override
                        public void onBufferingUpdate(int percent) {
                        }

                        @Override
                        public void onComplete() {
                            if (showsUrl(playingUrl)) {
                                resetPlayState();
                            }
                        }

                        @Override
                        public void onError(String msg) {
                            if (showsUrl(playingUrl)) {
                                resetPlayState();
                            }
                        }

                        @Override
                        public void onStopLastAnim() {
                            if (showsUrl(playingUrl)) {
                                resetPlayState();
                            }
                        }
                    });
                }
            }
        }
    }

    public class VideoFileHolder extends FileItemHolder {

        private StarVideoPlayerStandard videoPlayer;

        public VideoFileHolder(View view) {
            super(view);
            videoPlayer = (StarVideoPlayerStandard) view.findViewById(R.id.videoPlayerId);
        }

        @Override
        public void bind(LinkUrlVo file) {
            this.file = file;
            if (file != null) {
                // The thumbnail and the total time are loaded only when setUp returns true.
                if (videoPlayer.setUp(file.getUrl(), 0, " ")) {
                    MediaThumbnailCache.getInstance().display(videoPlayer.getThumbImageView(), videoPlayer.getVideoTotalTimeTxt(), file.getUrl(), 0);
                }
            }
        }

        /**
         * No listener is registered for this holder; the player view handles its own touches.
         */
        @Override
        public void onClick(View view) {
        }
    }
}
