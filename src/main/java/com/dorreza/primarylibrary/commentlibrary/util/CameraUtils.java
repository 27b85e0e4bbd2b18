package com.dorreza.primarylibrary.commentlibrary.util;

import android.hardware.Camera;

/**
 * What the device's cameras offer.
 */
public class CameraUtils {

    /**
     * Whether one of the device's cameras faces the user.
     */
    public static boolean hasFrontCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return true;
            }
        }
        return false;
    }
}
