/*
 * Extracts a cover frame and duration from a media path on demand, with no caching. Each load call
 * runs extraction on the io scheduler and hands the resulting CacheEntry to the caller's Observer
 * on the main thread. With displayFor 0 the frame is also saved as a JPEG file and its absolute
 * path is returned in the entry; any other value reads only the duration. The only shared state is
 * the singleton and a counter that keeps file names unique.
 */
package com.dorreza.primarylibrary.commentlibrary.util.mediacache;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;

import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.util.FileUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 提取视频封面和时长
 *
 */

public class VideoCoverLoader {
    private static VideoCoverLoader instance;
    /**
     * Static, so names stay unique across calls that land in the same millisecond, e.g.
     * <millis>av0 then <millis>av1.
     */
    private static final AtomicInteger coverCounter = new AtomicInteger();

    /**
     * Lazy singleton; the instance holds no fields of its own.
     */
    public static VideoCoverLoader getInstance() {
        if (instance == null) {
            synchronized (VideoCoverLoader.class) {
                if (instance == null) {
                    instance = new VideoCoverLoader();
                }
            }
        }
        return instance;
    }



    /**
     * An empty path returns before subscribing, so the observer gets no callback at all. A null
     * result from either extract method makes RxJava 2 call the observer's onError with a
     * NullPointerException instead of onNext.
     */
    public void load(final ImageView imageView, final int displayFor, final String path, Observer<CacheEntry> observer) {

        if (TextUtils.isEmpty(path)) return;

        Observable.just(path).map(new Function<String, CacheEntry>() {
            @Override
            public CacheEntry apply(String s) throws IOException {
                CacheEntry entry;
                if (displayFor == 0) {
                    int width = 0;
                    int height = 0;

                    // The view size is read on the io thread; it is 0 x 0 when no ImageView is
                    // given.
                    if (imageView != null) {
                        width = imageView.getWidth();
                        height = imageView.getHeight();
                    }
                    entry= extractFrameToFile(path, width, height);
                }else{
                    entry = extractDuration(path);
                }
                return entry;
            }
        })

        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer);
    }


    /**
     * extract the media's duration
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private CacheEntry extractDuration(String file) throws IOException {
        // Any exception from the retriever is swallowed, and the method then returns null.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();


        String duration = null;

        try {
            // Only paths starting with "http" use the URL overload. For a local path that does not
            // exist, no source is set.
            if (file.startsWith("http") || file.startsWith("https")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    retriever.setDataSource(file, new HashMap<String, String>());
                } else {
                    retriever.setDataSource(file);
                }
            } else {
                File src = new File(file);
                if (src.exists()) {
                    Uri uri = Uri.fromFile(new File(file));
                    retriever.setDataSource(FFApplication.instance, uri);
                }
            }


            duration = retriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_DURATION);
        }
        catch (Exception e) {
        } finally {
            try {
                retriever.release();
            } catch (RuntimeException e) {
            }
        }



        CacheEntry cacheEntry = null;


        // The duration stays the retriever's raw metadata string. When it is null, no entry is
        // built and null is returned.
        if (duration != null ) {
            cacheEntry = new CacheEntry();
            cacheEntry.duration = duration;

        }

        return cacheEntry;
    }

    /**
     * extract a frame to a jpg file, together with the duration
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private CacheEntry extractFrameToFile(String file, int width, int height) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap bitmap = null;


        String duration = null;

        try {
            if (file.startsWith("http") || file.startsWith("https")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    retriever.setDataSource(file, new HashMap<String, String>());
                } else {
                    retriever.setDataSource(file);
                }
            } else {
                File src = new File(file);
                if (src.exists()) {
                    Uri uri = Uri.fromFile(new File(file));
                    retriever.setDataSource(FFApplication.instance, uri);
                }
            }


            // The frame and the duration come from one retriever, which is released in finally
            // whatever happens.
            bitmap = retriever.getFrameAtTime();

            duration = retriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_DURATION);
        }
        catch (Exception e) {
        } finally {
            try {
                retriever.release();
            } catch (RuntimeException e) {
            }
        }

        // The frame is saved as JPEG at quality 100 under getSavePath(), named from the current
        // millis plus "av" and a counter.
        String path=FFApplication.instance.getSavePath();
        String name=System.currentTimeMillis()+"av"+coverCounter.getAndIncrement();
        String jpgPath = null;
        // No file is created when no frame was read.
        if (bitmap != null) {
            FileUtils.createFile(path, name+".jpg");
            File jpgFile=new File(path,name+".jpg");
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(jpgFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                // jpgPath is assigned only after compress and flush succeed, so an exception
                // leaves it null.
                jpgPath = jpgFile.getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                    }
                }
            }
        }

        Drawable drawable = CacheUtils.toDrawable(bitmap);

        CacheEntry cacheEntry = null;

        if (duration != null || drawable != null) {
            cacheEntry = new CacheEntry();
            cacheEntry.duration = duration;
            cacheEntry.drawable = drawable;

            // path is set only when the frame was written.
            cacheEntry.path=jpgPath;

        }

        return cacheEntry;
    }

}
