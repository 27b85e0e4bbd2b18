package com.dorreza.primarylibrary.commentlibrary.framework.base;

import android.content.BroadcastReceiver;

/**
 * Base of the receivers that BaseFragmentActivity and BaseFragment register while started.
 */
public abstract class BaseBroadCastReceiver extends BroadcastReceiver {
}
