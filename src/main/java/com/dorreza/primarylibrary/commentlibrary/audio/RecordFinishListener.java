package com.dorreza.primarylibrary.commentlibrary.audio;

/**
 * 录制结束监听器
 */
public interface RecordFinishListener {
    /**
     * 录制完成
     */
    void onRecordFinish();
}
