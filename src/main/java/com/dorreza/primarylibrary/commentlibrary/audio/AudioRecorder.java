/*
 * Records microphone audio to an AAC file in the app's record directory, one recording at a time,
 * and reports through RecordFinishListener when the time limit is reached. start creates a fresh
 * timestamp-named file and a new MediaRecorder, and stop ends and releases that recorder and
 * returns the file; both are synchronized on the recorder object. getAmplitudeDb reads a level
 * only while the recording flag is set, between a successful start and stop.
 */
package com.dorreza.primarylibrary.commentlibrary.audio;

import android.media.MediaRecorder;

import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.util.FileUtils;

import java.io.File;
import java.io.IOException;

/**
 * 音频录制器
 */
public class AudioRecorder {
    private MediaRecorder recorder;
    private File outputFile;
    /**
     * Milliseconds, so 15000 is a 15 second limit; start reads it, so a change applies to the next
     * recording.
     */
    private int maxDuration = 15000;
    /**
     * 60 * 1024 * 1024 = 62,914,560 bytes.
     */
    private long maxFileSize = 1024 * 1024 * 60;
    private RecordFinishListener listener;
    private boolean recording;

    public double getAmplitudeDb() {
        double value = 0.0D;
        if (this.recorder != null && recording) {
            // getMaxAmplitude gives the peak since the previous call; dividing by 100 makes 100
            // the 0 dB floor, e.g. a peak of 10000 gives 20 * log10(100) = 40 dB, and any peak at
            // or below 100 yields 0.
            double ratio = (double) this.recorder.getMaxAmplitude() / 100.0D;
            if (ratio > 1.0D) {
                value = 20.0D * Math.log10(ratio);
            }
        }
        return value;
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    public void setListener(RecordFinishListener listener) {
        this.listener = listener;
    }

    /**
     * 开始录制
     */
    public synchronized void start() throws IOException {
        String path = FFApplication.instance.getRecordDir();
        String fileName = System.currentTimeMillis() + "xy";
        FileUtils.createFile(path, fileName + ".aac");
        recording = false;
        outputFile = new File(path, fileName + ".aac");
        if (recorder != null) {
            recorder.release();
        }
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        // MediaRecorder needs the audio source, then the output format, then the encoder, in this
        // order.
        recorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
            @Override
            public void onInfo(MediaRecorder mr, int what, int extra) {
                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                    if (listener != null) {
                        listener.onRecordFinish();
                    }
                }
            }
        });
        recorder.setMaxFileSize(maxFileSize);
        recorder.setMaxDuration(maxDuration);
        recorder.setOutputFile(outputFile.getAbsolutePath());
        try {
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            recorder.release();
            recorder = null;
            throw e;
        }
        recording = true;
    }

    /**
     * 停止录制，并返回输出文件
     */
    public synchronized File stop() {
        if (recorder != null) {
            try {
                // Cleared before stop so getAmplitudeDb stops reading; stop throws when nothing
                // valid was recorded, which is only logged, and the recorder is still released.
                recording = false;
                recorder.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            recorder.release();
            recorder = null;
        }
        return outputFile;
    }

    /**
     * 删除输出文件
     */
    public void deleteOutputFile() {
        FileUtils.deleteFile(outputFile);
        outputFile = null;
    }

    /**
     * 获取录制输出文件
     */
    public File getOutputFile() {
        return outputFile;
    }
}
