/*
 * Checks whether the camera and the microphone can really be used by opening each one briefly and
 * releasing it again. The audio settings are public static fields. canRecordAudio leaves the
 * buffer size it computed in minBufferSize.
 */
package com.dorreza.primarylibrary.commentlibrary.util;

import android.content.Context;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

public class DeviceCheck {
    public static int audioSource = MediaRecorder.AudioSource.MIC;
    public static int sampleRate = 44100;
    public static int channelConfig = AudioFormat.CHANNEL_IN_STEREO;
    public static int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    public static int minBufferSize = 0;


    /**
     * Any exception while opening the default camera or while reading and writing back its
     * parameters makes the result false; whenever the camera was opened it is released, so other
     * code can open it afterwards.
     */
    public static boolean canUseCamera(){

        Camera c = null;
        boolean rs = false;
        try {
            c = Camera.open();
            Camera.Parameters parameters = c.getParameters();
            c.setParameters(parameters);
            rs = true;
        }
        catch (Exception e){
        }

        if(c != null){
            try {
                c.release();
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        return rs;
    }

    public static boolean canRecordAudio(Context context) {

        minBufferSize = 0;
        // Minimum buffer for 44100 Hz stereo 16-bit PCM; the value stays in the static field after
        // the call.
        minBufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
        AudioRecord audioRecord = new AudioRecord(audioSource, sampleRate,channelConfig, audioFormat,  minBufferSize);
        try{
            audioRecord.startRecording();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        // Recording counts as possible only if the recorder really entered the recording state, so
        // an IllegalStateException caught from startRecording ends here as false; both branches
        // release the recorder.
        if(audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING){
            audioRecord.release();
            return false;
        }else {
            //停止
            audioRecord.stop();
            audioRecord.release();
            return true;
        }
    }
}
