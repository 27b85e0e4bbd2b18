/*
 * Resolves a media path to a cover frame and a duration string and shows them in an ImageView and
 * a TextView. It checks a memory LRU first, then a disk LRU, and reads the media itself only when
 * both miss. The singleton owns all shared state: the memory cache keyed by a hash of the path,
 * the disk cache that stores frame bytes and duration text under two separate hashed keys, and the
 * set of paths whose load is in flight. display handles memory hits on the caller's thread. Misses
 * go through an RxJava chain that reads disk or extracts on the io scheduler and updates views on
 * the main thread. Extracted results are written to disk before they are put in memory.
 */
package com.dorreza.primarylibrary.commentlibrary.util.mediacache;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.util.DurationFormat;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;

/**
 * 媒体缩略图及时长缓存（内存 + 磁盘）
 *
 */

public class MediaThumbnailCache {


    /**
     * Created once, lazily, by getInstance.
     */
    private static MediaThumbnailCache instance;

    /**
     * Keyed by CacheUtils.hashKey(path). It holds at most one entry per key because putEntry never
     * replaces an existing entry.
     */
    private LruCache<String, CacheEntry> memoryCache;
    /**
     * Each record has a single value at index 0: encoded bitmap bytes under the path key, or the
     * duration text under the path + "duration" key.
     */
    private DiskLruCache diskCache;

    /**
     * Used as a set of paths whose load is in flight; key and value are the same path. Every
     * access synchronizes on the map itself because the Rx chain touches it from both io and main
     * threads.
     */
    private HashMap<String, String> loadingKeys;


    private MediaThumbnailCache() {

        int maxMemory = (int) Runtime.getRuntime().maxMemory();

        // The budget is one eighth of the heap limit in bytes, e.g. a 256 MB heap gives a 32 MB
        // budget, so sizeOf must report bytes for entries to be weighed against it.
        int cacheSize = maxMemory / 8;

        memoryCache = new LruCache<String, CacheEntry>(cacheSize) {
            protected int entrySize(String key, CacheEntry value) {
                int size = 0;

                // An entry with a BitmapDrawable weighs the bitmap's byte count. Any other entry,
                // such as one holding only a duration, falls back to LruCache's default size of 1,
                // so it costs almost nothing in the budget.
                if (value.drawable != null && value.drawable instanceof BitmapDrawable) {
                    Bitmap b = ((BitmapDrawable) value.drawable).getBitmap();
                    size = b == null ? 0 : b.getByteCount();
                } else {
                    size = super.sizeOf(key, value);
                }

                return size;
            }

            @Override
            protected int sizeOf(String key, CacheEntry value) {

                return entrySize(key, value);
            }


        };

        loadingKeys = new HashMap<>();

        File cacheDir = FFApplication.instance.getCacheDir();

        int version = CacheUtils.getAppVersion(FFApplication.instance);

        try {
            // One value per entry and a limit of 30 * 1024 * 1024 = 31,457,280 bytes, stored in
            // the app's cache directory.
            diskCache = DiskLruCache.open(cacheDir, version, 1, 30 * 1024 * 1024);
        } catch (Exception e) {
        }

    }

    /**
     * The first call builds the caches and reads FFApplication.instance, so it must not run before
     * the application object is set.
     */
    public static MediaThumbnailCache getInstance() {
        if (instance == null) {
            synchronized (MediaThumbnailCache.class) {
                if (instance == null) {
                    instance = new MediaThumbnailCache();

                }
            }
        }
        return instance;
    }


    /**
     * Memory-only lookup; it never touches the disk cache.
     */
    public CacheEntry getEntry(String key) {
        return memoryCache.get(key);
    }

    /**
     * Returns true only for the caller that adds the path. A second call for a path already
     * present returns false, which is how display avoids starting a duplicate load.
     */
    private boolean markLoading(String path) {
        synchronized (loadingKeys) {
            return loadingKeys.put(path, path) == null;
        }
    }


    /**
     * First write wins: an existing memory entry for the key is kept and a null entry is ignored,
     * so a later extraction never overwrites what another load already stored.
     */
    private void putEntry(String key, CacheEntry entry) {

        CacheEntry oe = getEntry(key);

        if (oe == null) {
            if (entry != null) {
                memoryCache.put(key, entry);
            }


        }
    }

    /**
     * Returns the text of value 0, or null when the key is absent or reading fails.
     */
    private String readString(String key) {
        try {
            DiskLruCache.Snapshot snap = diskCache.get(key);

            if (snap != null) {
                return snap.getString(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    private void writeString(String key, String value) {

        // Null or empty strings are skipped, so media with no duration leaves no duration record
        // on disk.
        if (TextUtils.isEmpty(value)) {
            return;
        }

        ByteArrayInputStream input = new ByteArrayInputStream(value.getBytes());

        BufferedInputStream bis = new BufferedInputStream(input);

        OutputStream output = null;

        try {


            DiskLruCache.Editor edit = diskCache.edit(key);

            // When edit yields null the write is skipped, but flush still runs.
            if (edit != null) {
                output = edit.newOutputStream(0);

                // Copies the string's bytes one at a time into the record's stream, then commits.
                while (true) {
                    int b = bis.read();

                    if (b == -1)
                        break;

                    output.write(b);
                }

                edit.commit();

            }

            diskCache.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {

            CacheUtils.closeQuietly(output);
        }


    }

    /**
     * Decodes value 0 of the record as a bitmap and wraps it with CacheUtils.toDrawable. The
     * snapshot is closed whether or not decoding succeeds. Returns null when the key is absent or
     * an IOException occurs.
     */
    public Drawable readDrawable(String key) {


        try {
            DiskLruCache.Snapshot snap = diskCache.get(key);

            if (snap != null) {
                try {
                    Bitmap bitmap = BitmapFactory.decodeStream(snap.getInputStream(0));

                    return CacheUtils.toDrawable(bitmap);
                } finally {
                    snap.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    private void writeBytes(String key, byte[] data) {

        OutputStream output = null;

        try {


            DiskLruCache.Editor edit = diskCache.edit(key);

            if (edit != null) {
                output = edit.newOutputStream(0);

                // Null or zero-length data aborts the edit, so no empty record is committed under
                // the key.
                if (data != null && data.length > 0) {

                    output.write(data);
                    output.flush();
                    edit.commit();
                } else {
                    // 没有数据，放弃这次写入
                    edit.abort();
                }

            }

            diskCache.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {

            CacheUtils.closeQuietly(output);
        }
    }

    /**
     * Views may be reused for another path while a load runs. display sets each view's tag to its
     * latest path, so a result is applied only if the view still asks for the same path. The
     * ImageView uses the R.id.image_tag slot while the TextView uses its plain tag.
     */
    private void applyToViews(ImageView imageView, TextView textView, CacheEntry cacheEntry, String path, int displayFor) {

        if (imageView != null
                && imageView.getTag(R.id.image_tag)!=null
                && ((String)imageView.getTag(R.id.image_tag)).equals(path)) {
            imageView.setImageDrawable(cacheEntry.drawable);

        }

        if (textView != null
                && textView.getTag()!=null
                && ((String)textView.getTag()).equals(path)) {

            if (!TextUtils.isEmpty(cacheEntry.duration)) {
                // The duration text is parsed as an int. With displayFor 2, two apostrophes are
                // appended to the formatSeconds text; every other value uses formatClock.
                int duration = Integer.valueOf(cacheEntry.duration);
                if (displayFor == 2) {

                    textView.setText(DurationFormat.formatSeconds(duration) + "''");
                } else {
                    textView.setText(DurationFormat.formatClock(duration));

                }

            }
        }
    }


    /**
     * displayFor 0: frame and duration, otherwise duration only; 2 shows the duration in seconds
     */

    public void display(final ImageView imageView, final TextView textView, final String path, final int displayFor) {

        if (imageView != null) {
            // Tags are set before the empty-path check, so an empty path still retags the views
            // and blocks any pending result for their previous path from being applied.
            imageView.setTag(R.id.image_tag, path);
        }

        if (textView!=null){
            textView.setTag(path);
        }
        if (TextUtils.isEmpty(path)) return;

        // On disk the frame and the duration use separate keys, hashKey(path) and hashKey(path +
        // "duration"), while memory holds both under the path key.
        final String key = CacheUtils.hashKey(path);

        final String durationKey = CacheUtils.hashKey(path + "duration");

        CacheEntry cacheEntry = getEntry(key);

        if (cacheEntry != null) {
            // A memory hit is applied synchronously on the caller's thread, with no Rx work.
            applyToViews(imageView, textView, cacheEntry, path, displayFor);

        } else {

        // While a path is loading, further calls return here, and that load does not update their
        // views. The path is marked here before the load starts; the filter confirms the mark at
        // subscribe time.
        if (markLoading(path)) {

                Observable.just(path)
                        .filter(new Predicate<String>() {
                            @Override
                            public boolean test(String s) {
                                synchronized (loadingKeys) {
                                    return loadingKeys.containsKey(s);
                                }

                            }
                        })
                        .map(new Function<String, CacheEntry>() {
                            @Override
                            public CacheEntry apply(String s) throws IOException {
                                synchronized (loadingKeys) {
                                    // markLoading has already added the path, so this put leaves
                                    // the set unchanged.
                                    loadingKeys.put(s, s);
                                }

                                CacheEntry cacheEntry = new CacheEntry();

                                // Disk is tried first. Either a frame or a duration on disk counts
                                // as a hit, and the other field may then be null.
                                Drawable drawable = readDrawable(key);
                                String duration = readString(durationKey);

                                if (drawable != null || !TextUtils.isEmpty(duration)) {
                                    // 有磁盘缓存，直接赋值
                                    cacheEntry.drawable = drawable;
                                    cacheEntry.duration = duration;

                                    putEntry(key, cacheEntry);

                                } else {
                                    // 没有磁盘缓存，重新提取
                                    if (displayFor == 0) {
                                        // 提取视频帧和时长
                                        int width = 0;
                                        int height = 0;

                                        // The view size is read on the io thread and passed to
                                        // extractFrame; it is 0 x 0 when there is no ImageView.
                                        if (imageView != null) {
                                            width = imageView.getWidth();
                                            height = imageView.getHeight();
                                        }

                                        cacheEntry = extractFrame(s, width, height);
                                    } else {
                                        // 只提取时长
                                        cacheEntry = loadMetadata(s);
                                    }
                                }


                                // extractFrame and loadMetadata return null when nothing was read.
                                // RxJava 2 does not allow null from map, so that case arrives as
                                // onError rather than onNext.
                                return cacheEntry;
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<CacheEntry>() {

                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(CacheEntry entry) {
                                if (entry != null) {
                                    applyToViews(imageView, textView, entry, path, displayFor);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The mark is cleared on error as well as on completion, so a
                                // later display call for the same path can try again.
                                synchronized (loadingKeys) {
                                    loadingKeys.remove(path);
                                }
                            }

                            @Override
                            public void onComplete() {
                                synchronized (loadingKeys) {
                                    loadingKeys.remove(path);
                                }
                            }
                        });
            }
        }
    }

    /**
     * Extracts a frame and the duration of a media file and caches both
     * on disk and in memory.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private CacheEntry extractFrame(String file, int width, int height) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap bitmap = null;


        String duration = null;

        try {
            // Paths starting with "http" go to the URL overload with empty headers. Other paths
            // are read as local files, and setDataSource is skipped when the file does not exist.
            // Any exception from the retriever is swallowed, so a failure shows up only as a null
            // frame or duration.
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



            bitmap = retriever.getFrameAtTime();

            duration = retriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_DURATION);
        }
        catch (Exception e) {
        } finally {
            try {
                // release is attempted in every case, and its own RuntimeException is ignored.
                retriever.release();
            } catch (RuntimeException e) {
            }
        }

        // This is the same key display computes for this path, so the bytes written here are what
        // readDrawable finds on a later miss.
        String key = CacheUtils.hashKey(file);

        Drawable drawable = CacheUtils.toDrawable(bitmap);

        // 缓存文件
        writeBytes(key, CacheUtils.bitmapToBytes(bitmap));


        // Disk is written before the memory put, so disk holds the result even when memory already
        // had an entry for this key.
        String durationKey = CacheUtils.hashKey(file + "duration");
        writeString(durationKey, duration);

        CacheEntry cacheEntry = null;

        // An entry is made when either value exists; e.g. media with a duration but no frame
        // yields a duration-only entry.
        if (duration != null || drawable != null) {
            cacheEntry = new CacheEntry();
            cacheEntry.duration = duration;
            cacheEntry.drawable = drawable;
            putEntry(key, cacheEntry);

        }

        return cacheEntry;
    }

    /**
     * Duration-only counterpart of extractFrame, with the same source selection and swallowed
     * retriever errors. The duration is written to disk and, if present, a duration-only entry is
     * put in memory under the path key. The frame record on disk for this path is left as it was.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private CacheEntry loadMetadata(String file) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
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


            duration = retriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_DURATION);
        } catch (IllegalArgumentException ex) {

        } catch (RuntimeException ex) {

        } finally {
            try {
                retriever.release();
            } catch (RuntimeException ex) {

            }
        }

        String key = CacheUtils.hashKey(file);

        CacheEntry cacheEntry = null;

        String durationKey = CacheUtils.hashKey(file + "duration");
        writeString(durationKey, duration);

        // Returns null when no duration was read.
        if (duration != null ) {
            cacheEntry = new CacheEntry();
            cacheEntry.duration = duration;
            putEntry(key, cacheEntry);
        }

        return cacheEntry;
    }
}
