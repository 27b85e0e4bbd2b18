/*
 * Activity base that, between onStart and onStop, listens for a single monitor broadcast action. A
 * broadcast with a serializable "message" extra is passed to the subclass's onMessageReceived. One
 * without that extra makes the activity broadcast the same action itself and finish.
 */
package com.dorreza.primarylibrary.commentlibrary.framework.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.dorreza.primarylibrary.commentlibrary.broadcast.RecevieMsg;

/**
 * activity with message receiver
 */
public abstract class MessageActivity extends BaseFragmentActivity{

	public abstract void onMessageReceived(RecevieMsg msg);

	private BroadcastReceiver receiver2 = new BroadcastReceiver() {
		@Override
		public void onReceive(Context paramContext, Intent intent) {
			// The extra is cast to RecevieMsg, so an extra of another serializable type would
			// throw here rather than reach the null branch.
			RecevieMsg msg = (RecevieMsg) intent.getSerializableExtra("message");
			if (msg != null) {
				onMessageReceived(msg);
			}else {
				notifyMonitorAndFinish();
			}
		}
	};

	/**
	 * 发送监控广播并关闭当前页面
	 */
	public void notifyMonitorAndFinish(){
		// The sent intent carries no extras, so any receiver of this action, including one built
		// like receiver2, would see a missing message.
		Intent intent1 = new Intent();
		intent1.setAction("cn.sancloud.monitor");
		sendBroadcast(intent1);
		finish();
	}

	@Override
	protected void onStart() {
		super.onStart();
		IntentFilter filter = new IntentFilter();
		filter.addAction("cn.sancloud.monitor");
		// From API 33, a receiver registered at runtime must declare whether it is exported;
		// RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(receiver2, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receiver2, filter);
		}
	}
	@Override
	protected void onStop() {
		super.onStop();
		// This is paired with the registration in onStart; unregistering an unregistered receiver
		// throws, so both calls must stay in these two callbacks.
		unregisterReceiver(receiver2);
	}

}
