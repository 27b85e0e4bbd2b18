package com.dorreza.primarylibrary.commentlibrary.listener;

/**
 * Told what happened in a post or reply menu: the item was deleted on the server, or reply was
 * chosen. Callers name these onDelete and onReply, or onConfirm and onCancel: by default the one
 * calls the other, so a listener overrides whichever pair it names.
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
