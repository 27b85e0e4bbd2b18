/*
 * Activity base pairing a Handler that forwards to onActivityMessage with helpers to send, delay
 * and cancel messages identified only by their what code. It also has an optional receiver
 * registered in onStart and unregistered in onStop. The handler is created at field
 * initialisation, on the thread constructing the activity.
 */
package com.dorreza.primarylibrary.commentlibrary.framework.base;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class BaseFragmentActivity extends BaseActivity {

	private IntentFilter intentFilter;
	private BaseBroadCastReceiver receiver;


	// ------------------------------------------------------------------------------
    private static class ActivityHandler extends Handler {

        /**
         * The weak reference lets a destroyed activity be collected while messages are still
         * queued; after that, messages are ignored.
         */
        private final WeakReference<BaseFragmentActivity> activityRef;
        public ActivityHandler(BaseFragmentActivity activity){
            activityRef = new WeakReference<BaseFragmentActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if(activityRef.get() != null){
                activityRef.get().onActivityMessage(msg);
            }
        }
    };

    // 定义了两个用于使用handler简化代码的方法
    protected ActivityHandler handler = new ActivityHandler(this);
    /**
     * Sends a message carrying only the what code; it is delivered later on the handler's looper,
     * never synchronously inside this call.
     */
    protected void postEmptyMessage(int msgFlag) {
        handler.sendEmptyMessage(msgFlag);
    }
    /**
     * Same as postEmptyMessage, but queued delayInMillis from now; for example, 500 delivers the
     * message about half a second later, unless it is first removed with removePendingMessages.
     */
    protected void postEmptyMessageDelayed(int msgFlag, long delayTimeInMillis) {
        handler.sendEmptyMessageDelayed(msgFlag, delayTimeInMillis);
    }

    /**
     * No-op by default; subclasses switch on msg.what to handle the codes they posted.
     */
    public void onActivityMessage(Message msg) {}

    /**
     * Drops every still-queued message with this what code, including delayed ones; a message
     * already being handled is not affected.
     */
    protected void removePendingMessages(int msgFlag){
        if(handler != null && handler.hasMessages(msgFlag)){
            handler.removeMessages(msgFlag);
        }
    }
    //----------------------------------------------------------------------------------

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		intentFilter = null;
	}


	@Override
	protected void onStart() {
		super.onStart();
		// The receiver is registered only when set, and onStop uses the same check, so register
		// and unregister calls stay balanced across start and stop cycles.
		if (receiver != null) {
			registerReceiver(receiver, intentFilter);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
	}

}
