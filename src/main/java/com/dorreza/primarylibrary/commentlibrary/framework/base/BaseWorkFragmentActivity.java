/*
 * Activity base that runs background work: onCreate starts a HandlerThread named after the
 * concrete class and binds workHandler to its looper, so onWorkMessage runs off the UI thread.
 * onDestroy quits that looper. Through MessageActivity it also listens for the monitor broadcast,
 * and here onMessageReceived is left empty.
 */
package com.dorreza.primarylibrary.commentlibrary.framework.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.dorreza.primarylibrary.commentlibrary.broadcast.RecevieMsg;

import java.lang.ref.WeakReference;

/**
 * activity with Handler which send message in background thread
 *
 */
public class BaseWorkFragmentActivity extends MessageActivity {

	private HandlerThread handlerThread;

	protected WorkActivityHandler workHandler = null;
	private static class WorkActivityHandler extends Handler {

		private final WeakReference<BaseWorkFragmentActivity> activityRef;

		/**
		 * Passing an explicit looper binds message handling to the background thread rather than
		 * to the thread creating the handler.
		 */
		public WorkActivityHandler(BaseWorkFragmentActivity activity, Looper looper) {
			super(looper);
			activityRef = new WeakReference<BaseWorkFragmentActivity>(activity);

		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(activityRef.get() != null){
				activityRef.get().onWorkMessage(msg);
			}
		}
	}

	public void onWorkMessage(Message msg) {}

	/**
	 * No-op hook that subclasses may override to show or hide a loading state.
	 */
	public void setLoading(boolean loading) {
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// start() must come before getLooper(): on an unstarted thread getLooper returns null,
		// while on a started one it waits until the looper is ready. The simple class name tells
		// threads of different subclasses apart.
		handlerThread = new HandlerThread("BackgroudnThread "+ getClass().getSimpleName());
		handlerThread.start();
		workHandler = new WorkActivityHandler(this, handlerThread.getLooper());
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();

		// After quitting, queued work is discarded and later sends to workHandler are not run, so
		// subclasses should not post work after onDestroy.
		if (workHandler != null && workHandler.getLooper() != null) {
			workHandler.getLooper().quit();
		}
	}

	@Override
	public void onMessageReceived(RecevieMsg msg) {

	}
}
