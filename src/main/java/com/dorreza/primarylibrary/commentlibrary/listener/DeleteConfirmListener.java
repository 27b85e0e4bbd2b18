package com.dorreza.primarylibrary.commentlibrary.listener;

/**
 * Told what happened in a post or reply menu: the item was deleted on the server, or reply was
 * chosen.
 */
public abstract class DeleteConfirmListener {

    public abstract void onDelete();

    public abstract void onReply();

    /**
     * Called once the server confirmed the deletion.
     */
    public void onDeleted() {
        onDelete();
    }
}
