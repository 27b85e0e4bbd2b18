/*
 * Streams a URL's body to a file inside an Observable that runs on the io scheduler and reports to
 * a DownLoadObserver on the main thread. download builds the DownloadInfo and subscribes. save
 * makes the HTTP call, writes into a sibling .part file, emits the same info object after each
 * chunk and renames the file into place at the end. Any exception thrown by save reaches the
 * observer's onError instead of onComplete.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.download;

import com.dorreza.primarylibrary.commentlibrary.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a file on an io thread and saves it under its name in the app's save folder
 * (FileUtils.getDownloadPath). The observer hears the progress and the end on the main thread. The
 * bytes go to a ".part" file first, so a failed download saves nothing under the name.
 */
public class DownloadManager {

    private static final DownloadManager instance = new DownloadManager();
    /**
     * One client shared by every download of this singleton, built with OkHttp's default settings.
     */
    private final OkHttpClient client = new OkHttpClient();

    public static DownloadManager getInstance() {
        return instance;
    }

    public void download(final String url, final String fileName, DownLoadObserver observer) {
        Observable.create(new ObservableOnSubscribe<DownloadInfo>() {
            @Override
            public void subscribe(ObservableEmitter<DownloadInfo> emitter) throws Exception {
                DownloadInfo info = new DownloadInfo();
                info.url = url;
                // The .part path used in save is derived from this target path.
                info.filePath = FileUtils.getDownloadPath(fileName);
                save(info, emitter);
                // Reached only when save returned without throwing, so onComplete means the file
                // was renamed into place.
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void save(DownloadInfo info, ObservableEmitter<DownloadInfo> emitter) throws IOException {
        File file = new File(info.filePath);
        File part = new File(info.filePath + ".part");
        // Makes the folder before the request so the .part file can be opened; a false result for
        // an existing folder is ignored.
        file.getParentFile().mkdirs();
        // execute blocks, which is acceptable because this runs on the io scheduler.
        Response response = client.newCall(new Request.Builder().url(info.url).build()).execute();
        try {
            if (!response.isSuccessful()) {
                throw new IOException("download failed: " + response.code());
            }
            // contentLength is -1 when the server sends no length, so total falls back to 0,
            // meaning unknown; progress can then exceed total.
            info.total = response.body().contentLength() > 0 ? response.body().contentLength() : 0;
            InputStream in = response.body().byteStream();
            OutputStream out = new FileOutputStream(part);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    info.progress += n;
                    // The same DownloadInfo object is emitted each time, so its fields keep
                    // changing; a 20000-byte file read in full 8192-byte chunks gives progress
                    // 8192, 16384, 20000.
                    emitter.onNext(info);
                }
            } finally {
                // Closing in finally releases the file even when a read or write throws.
                out.close();
            }
        } finally {
            response.close();
        }
        // A false result from renameTo becomes an IOException, so the observer gets onError.
        if (!part.renameTo(file)) {
            throw new IOException("cannot save " + file);
        }
    }
}
