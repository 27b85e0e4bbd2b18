package com.dorreza.primarylibrary.commentlibrary.framework.base;

import android.app.Service;

/**
 * Base of the library's services (BaseWorkService, which runs its work on a background thread);
 * subclasses say how they are bound.
 */
public abstract class BaseService extends Service {
}
