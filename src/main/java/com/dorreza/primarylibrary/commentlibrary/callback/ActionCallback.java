package com.dorreza.primarylibrary.commentlibrary.callback;

import com.dorreza.primarylibrary.commentlibrary.listener.DeleteConfirmListener;

/**
 * The outcome of a menu action: onSuccess once the server confirmed it, onFailure otherwise. As
 * the delete menus take it, a confirmed deletion is its success.
 */
public abstract class ActionCallback extends DeleteConfirmListener {

    public abstract void onSuccess();

    public abstract void onFailure();

    @Override
    public void onDelete() {
        onSuccess();
    }

    @Override
    public void onReply() {
    }
}
