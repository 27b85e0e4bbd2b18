/*
 * Shows a countdown from 20 that closes the dialog when it reaches zero, with an optional tip text
 * read from shared preferences. setUiBeforShow() starts an RxJava interval that ticks once per
 * second and is observed on the main thread. Each tick shows count minus the tick number. At zero,
 * cancelCountdown() disposes the subscription kept from onSubscribe, and then the dialog is
 * dismissed.
 */
package com.dorreza.primarylibrary.commentlibrary.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorreza.primarylibrary.Res;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.util.PrefsHelper;
import com.dorreza.primarylibrary.commentlibrary.util.SharedKeys;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class TrainReadyDialog extends com.flyco.dialog.widget.base.BaseDialog<TrainReadyDialog> {

    private TextView countView;
    private TextView tipsView;

    @Override
    public View onCreateView() {
        View view = View.inflate(mContext, Res.LayoutResIds.layout_train_ready_dialog, null);
        countView = view.findViewById(Res.IdResIds.countTxtId);
        tipsView = view.findViewById(Res.IdResIds.timeTipsId);
        return view;
    }

    private Disposable subscription = null;
    /**
     * Starting number of seconds; ticks are subtracted from it without changing it, so it stays
     * 20.
     */
    private int count = 20;
    public TrainReadyDialog(Context context) {
        super(context);
    }

    @Override
    public void setUiBeforShow() {
        String tips = PrefsHelper.getString(FFApplication.appContext, SharedKeys.timerTipsKey,"");
        // With no stored tip, the layout's own text stays.
        if (!TextUtils.isEmpty(tips)){
            tipsView.setText(tips);
        }
        countView.setText(""+count);
        // tick once per second and close the dialog when the countdown ends
        Observable.interval(0L, 1000L, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onSubscribe(Disposable s) {
                        // Kept so cancelCountdown() can stop the ticks.
                        subscription =  s;
                    }

                    @Override
                    public void onNext(Long countDown) {
                        // The first tick is 0 and arrives at once, so the display runs 20, 19, …,
                        // 0 and reaches 0 after 20 seconds.
                        countdownTick((int)(count-countDown));
                    }

                    private void countdownTick(int countDown) {
                        countView.setText(""+countDown);
                        if(countDown <= 0){
                            cancelCountdown();
                            try {
                                // Any exception thrown by dismiss() is caught and dropped, and the
                                // ticks have already been stopped by then.
                                dismiss();
                            } catch (Exception e) {
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * Can be called more than once or before the countdown starts: a null or already disposed
     * subscription is left alone.
     */
    public void cancelCountdown(){
        if(subscription!=null){
            if(!subscription.isDisposed()){
                subscription.dispose();
            }
        }
    }


}
