/*
 * Base fragment that gives subclasses a Handler forwarding each message to onFragmentMessage. It
 * also has an optional broadcast receiver that is registered with the host activity in onStart and
 * unregistered in onStop. The handler is created during field initialisation, so it is bound to
 * the looper of the thread that constructs the fragment.
 */
package com.dorreza.primarylibrary.commentlibrary.framework.base;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class BaseFragment extends BaseV4Fragment {

	// related to handler
	protected FragmentHandler handler = new FragmentHandler(this);

	// related to default intentFilter and broad receiver
	private IntentFilter intentFilter;
	private BaseBroadCastReceiver receiver;
	
	/**
	 * The handler is a static nested class holding only a weak reference, so queued messages do
	 * not keep a destroyed fragment reachable. Once the fragment is collected, arriving messages
	 * are silently dropped.
	 */
	private static class FragmentHandler extends Handler {

		private final WeakReference<BaseFragment> fragmentRef;
		
		public FragmentHandler(BaseFragment fragment){
			fragmentRef = new WeakReference<BaseFragment>(fragment);
		}
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			if(fragmentRef.get() != null){
				fragmentRef.get().onFragmentMessage(msg);
			}
		}
	};
	/**
	 * The default does nothing; subclasses override this to react to messages sent through
	 * handler.
	 */
	public void onFragmentMessage(Message msg) {}

	public void onInitData(){
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		intentFilter = null;
	}

	@Override
	public void onStart() {
		super.onStart();
		// The same non-null check in onStop keeps registration and unregistration paired, because
		// unregistering a receiver that was never registered throws.
		if (receiver != null) {
			getActivity().registerReceiver(receiver, intentFilter);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		if (receiver != null) {
			getActivity().unregisterReceiver(receiver);
		}
	}

}
