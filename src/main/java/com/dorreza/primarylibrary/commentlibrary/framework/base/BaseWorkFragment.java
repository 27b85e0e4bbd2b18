/*
 * Fragment base whose workHandler, once assigned, forwards each message to onWorkMessage, and
 * whose onDestroy quits that handler's looper. workHandler starts as null and nothing in this
 * class creates it.
 */
package com.dorreza.primarylibrary.commentlibrary.framework.base;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 *	used to launch some time consuming task
 */
public class BaseWorkFragment extends BaseFragment {

	protected WorkFragmentHandler workHandler = null;
	/**
	 * The handler holds the fragment only weakly, so it does not keep a destroyed fragment alive.
	 */
	private static class WorkFragmentHandler extends Handler {

		private WeakReference<BaseWorkFragment> fragmentRef;
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			if(fragmentRef.get() != null){
				fragmentRef.get().onWorkMessage(msg);
			}
		}
	}

	public void onWorkMessage(Message msg) {}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The guard covers the null start value; Looper.quit discards any messages still queued
		// and ends that looper's loop.
		if (workHandler != null && workHandler.getLooper() != null) {
			workHandler.getLooper().quit();
		}
	}

}
