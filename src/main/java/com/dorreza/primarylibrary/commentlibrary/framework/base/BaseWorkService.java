/*
 * Service base that starts a HandlerThread in onCreate and routes messages sent to workHandler
 * into the abstract onWorkMessage on that thread. onDestroy quits the looper. Subclasses only
 * implement onWorkMessage and post messages through workHandler.
 */
package com.dorreza.primarylibrary.commentlibrary.framework.base;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public abstract class BaseWorkService extends BaseService {

	protected ServiceHandler workHandler = null;
	private HandlerThread handlerThread;

	public BaseWorkService() {
	}

	
	/**
	 * Holding the service weakly means a stopped service that has been collected simply stops
	 * receiving messages.
	 */
	private static class ServiceHandler extends Handler{

		private final WeakReference<BaseWorkService> serviceRef;
		
		public ServiceHandler(BaseWorkService service, Looper looper) {
			super(looper);
			serviceRef = new WeakReference<BaseWorkService>(service);
		}
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			// A message handled after the service is gone is dropped without calling
			// onWorkMessage.
			if ( serviceRef.get() != null){
				serviceRef.get().onWorkMessage(msg);
			}
		}
	}
	
	/**
	 * implemented by the sub class
	 */
	protected abstract void onWorkMessage(Message msg);

	@Override
	public void onCreate() {
		// The name uses BaseWorkService's own simple name, so every subclass's thread gets the
		// same name. getLooper below waits for the started thread to prepare its looper.
		handlerThread = new HandlerThread("Service..."+BaseWorkService.class.getSimpleName());
		handlerThread.start();
		workHandler = new ServiceHandler(this, handlerThread.getLooper());
	}

	@Override
	public void onDestroy() {
		// Quitting discards pending messages; the null check covers a destroy that happens without
		// onCreate having run.
		if (workHandler != null && workHandler.getLooper() != null) {
			workHandler.getLooper().quit();
		}


	}
}
