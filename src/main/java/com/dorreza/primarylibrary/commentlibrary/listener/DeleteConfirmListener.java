package com.dorreza.primarylibrary.commentlibrary.listener;

/**
 * Told what happened in a post or reply menu: the item was deleted on the server, or reply was
 * chosen. The code names the two callbacks onDelete/onReply in some places and onConfirm/onCancel
 * in others; a listener overrides the pair it names, and each name reaches it.
 */
public abstract class DeleteConfirmListener {

    public void onDelete() {
        onConfirm();
    }

    public void onReply() {
        onCancel();
    }

    public void onConfirm() {
    }

    public void onCancel() {
    }

    /**
     * Called once the server confirmed the deletion.
     */
    public void onDeleted() {
        onDelete();
    }
}
