package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.download;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Follows a download on the main thread: onNext with each progress step (kept in downloadInfo),
 * onComplete once the file is saved. Errors end it quietly.
 */
public abstract class DownLoadObserver implements Observer<DownloadInfo> {

    protected Disposable disposable;
    protected DownloadInfo downloadInfo;

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onNext(DownloadInfo value) {
        downloadInfo = value;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }
}
