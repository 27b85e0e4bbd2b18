/*
 * Event bus on RxJava: any object passed to post goes to every subscriber of its type, and
 * handlers run on the Android main thread. Subscriptions can be filed under the subscriber's class
 * name and disposed together with unsubscribe.
 */
package com.dorreza.primarylibrary.commentlibrary.bus;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;

public class RxBus {
    private static volatile RxBus instance;

    private final io.reactivex.subjects.Subject<Object> bus;

    private HashMap<String, io.reactivex.disposables.CompositeDisposable> disposables;

    public RxBus() {
        // toSerialized lets post be called from several threads while subscribers still get one
        // event at a time; a PublishSubject only delivers events posted after subscribing.
        bus = PublishSubject.create().toSerialized();
    }

    /**
     * 单例RxBus
     */
    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    /**
     * 返回指定类型的带背压的Flowable实例
     */
    private <T> Flowable<T> toObservable(final Class<T> type) {
        // BUFFER keeps every event for a slow subscriber; ofType passes instances of the type and
        // its subclasses.
        return bus.toFlowable(BackpressureStrategy.BUFFER).ofType(type);
    }

    /**
     * 提供了一个新的事件
     */
    public void post(Object o) {
        bus.onNext(o);
    }

    /**
     * 订阅指定类型(eventType)的事件，返回订阅的 disposable
     */
    public <T> io.reactivex.disposables.Disposable subscribe(Class<T> eventType, io.reactivex.functions.Consumer<T> onEvent, io.reactivex.functions.Consumer<Throwable> onError) {
        // Events are handed to onEvent on the main thread; onError receives any error the stream
        // ends with.
        return toObservable(eventType)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(onEvent, onError);
    }

    /**
     * 保存订阅后的 disposable
     */
    public void addSubscription(Object o, io.reactivex.disposables.Disposable subscription) {
        if (disposables == null) {
            disposables = new HashMap<>();
        }
        // o must be non-null; because the key is the class name, all instances of one class share
        // one container.
        String key = o.getClass().getName();
        if (disposables.get(key) != null) {
            disposables.get(key).add(subscription);
        } else {
            // 一次性容器,可以持有多个并提供 添加和移除。
            io.reactivex.disposables.CompositeDisposable disposable = new io.reactivex.disposables.CompositeDisposable();
            disposable.add(subscription);
            disposables.put(key, disposable);
        }
    }

    /**
     * 取消订阅
     */
    public void unsubscribe(Object o) {
        if (disposables == null) {
            return;
        }
        String key = o.getClass().getName();
        if (!disposables.containsKey(key)) {
            return;
        }
        if (disposables.get(key) != null) {
            disposables.get(key).dispose();
        }

        // The disposed container is removed so a later addSubscription for this class builds a
        // fresh one, rather than adding to a disposed container that would dispose the new
        // subscription at once.
        disposables.remove(key);

    }

}
