/*
 * Drives one camera preview on a SurfaceTexture and records it with MediaRecorder into a
 * timestamp-named MP4, through one lazily created instance tied to an Application. openCamera
 * opens the camera for cameraFacing, fetches a CamcorderProfile and fits picture and preview sizes
 * to the view, and that profile then carries the preview size into startRecording. startRecording
 * hands the unlocked camera to a new recorder; reset stops and releases the recorder and relocks
 * the camera, while releaseCamera frees the camera itself. focusAt, zoom and setFocusType adjust
 * the open camera and do nothing to it when none is open, and switchCamera reopens it with the
 * other facing value.
 */
package com.dorreza.primarylibrary.commentlibrary.audio;

import android.app.Application;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.widget.Toast;

import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.util.CameraUtils;
import com.dorreza.primarylibrary.commentlibrary.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CameraRecorder {
    /**
     * Milliseconds, default 15000; read by startRecording for each new recorder.
     */
    private int maxDuration;
    private long maxFileSize;
    private Camera camera;
    private File outputFile;
    private MediaRecorder recorder;
    /**
     * Used both as the camera id for Camera.open and CamcorderProfile.get and as the facing value
     * compared with 0 and 1; starts at CAMERA_FACING_BACK.
     */
    private int cameraFacing;
    private boolean frontCameraSupported;
    /**
     * Degrees for setOrientationHint; the default 90 is turned into 270 when recording from facing
     * 1.
     */
    private int orientationHint;
    private static CameraRecorder instance;
    private RecordFinishListener recordListener;
    private CamcorderProfile profile;
    private Application appContext;
    /**
     * 0 selects continuous-picture focus and any other value continuous-video; applied only when
     * cameraFacing is 0, and reset to 0 by releaseCamera and reset.
     */
    private int focusType;
    private int previewRotation = 0;

    /**
     * Snapshot of previewRotation taken when a recording starts, so later rotation changes don't
     * alter it.
     */
    public int recordOrientation = 0;// 当前录制时的角度

    private CameraRecorder(Application application) {
        this.maxDuration = 15000;
        // 50 * 1024 * 1024 * 6 = 314,572,800 bytes, which still fits in int before widening to
        // long.
        this.maxFileSize = 50 * 1024 * 1024 * 6;
        this.cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
        this.orientationHint = 90;

        this.appContext = application;
        // Checked once here; switchCamera relies on this value for the life of the instance.
        this.frontCameraSupported = CameraUtils.hasFrontCamera();
    }

    private void configureParameters(int cameraFacing, int width, int height) {
        Camera.Parameters parameters = camera.getParameters();
        // Focus mode is only configured for facing 0; other facings keep the camera's default.
        if (cameraFacing == 0) {
            List supportedFocusModes = parameters.getSupportedFocusModes();
            if (supportedFocusModes != null) {
                if (focusType == 0) {
                    if (supportedFocusModes.contains("continuous-picture")) {
                        parameters.setFocusMode("continuous-picture");
                    }
                } else if (supportedFocusModes.contains("continuous-video")) {
                    parameters.setFocusMode("continuous-video");
                }
            }
        }
        parameters.setRotation(90);
        parameters.setFlashMode("off");
        List supportedPictureSizes = parameters.getSupportedPictureSizes();
        List supportedPreviewSizes = parameters.getSupportedPreviewSizes();
        // Sizes change only when both lists are non-empty; otherwise the profile keeps its own
        // frame size.
        if (!this.isNullOrEmpty(supportedPictureSizes) && !this.isNullOrEmpty(supportedPreviewSizes)) {
            Camera.Size pictureSize = this.chooseOptimalSize(supportedPictureSizes, width, height);
            Camera.Size previewSize = this.chooseOptimalSize(supportedPreviewSizes, width, height);
            parameters.setPictureSize(pictureSize.width, pictureSize.height);
            parameters.setPreviewSize(previewSize.width, previewSize.height);
            // The profile's frame size follows the chosen preview size, so recordings come out at
            // preview resolution at 2,097,152 (2 * 1024 * 1024) bits per second; profile must
            // already be set, which openCamera does first.
            this.profile.videoFrameWidth = previewSize.width;
            this.profile.videoFrameHeight = previewSize.height;
            this.profile.videoBitRate = 2097152;
        }
        this.camera.setParameters(parameters);
    }

    private <E> boolean isNullOrEmpty(List<E> list) {
        return list == null || list.isEmpty();
    }

    private Camera.Size chooseOptimalSize(List<Camera.Size> supportedSizes, int previewWidth, int previewHeight) {
        // Height over width of the view is compared with width over height of each size, so a
        // 1080x1920 view gives about 1.778 and matches a 1920x1080 size.
        float screenRatio = (float) previewHeight / previewWidth;
        Camera.Size bestSize = null;
        float ratioDistance = Float.MAX_VALUE;
        int sizeDistance = Integer.MAX_VALUE;
        Iterator iterator = supportedSizes.iterator();
        while (iterator.hasNext()) {
            Camera.Size size = (Camera.Size) iterator.next();
            float currentRatio = (float) size.width / size.height;
            // The closest ratio wins; on an exact ratio tie the size whose width is nearest
            // previewHeight wins, e.g. with previewHeight 1920, 1920x1080 beats 1280x720 (distance
            // 0 against 640). The first size is always taken initially, and an empty list returns
            // null.
            if (Math.abs(currentRatio - screenRatio) < ratioDistance) {
                ratioDistance = Math.abs(currentRatio - screenRatio);
                sizeDistance = Math.abs(previewHeight - size.width);
                bestSize = size;
            } else if (Math.abs(currentRatio - screenRatio) == ratioDistance && Math.abs(previewHeight - size.width) < sizeDistance) {
                sizeDistance = Math.abs(previewHeight - size.width);
                bestSize = size;
            }
        }
        return bestSize;
    }

    private int clamp(int value, int min, int max) {
        return value > max ? max : (value < min ? min : value);
    }

    /**
     * areaSize is 300 * multi: 300 for multi 1.0 and 450 for 1.5. Left and top are clamped so the
     * whole area stays in the -1000..1000 range that Camera.Area uses.
     */
    private Rect calculateFocusRect(float x, float y, float multi, Camera.Size previewSize) {
        int LENGTH = 300;
        int areaSize = Float.valueOf(LENGTH * multi).intValue();
        // Maps pixels into -1000..1000: on a 1920-wide preview x = 960 gives 0 and x = 1920 gives
        // 1000; a 300 area at 1000 has left 850, clamped to 700 so its right edge lands on 1000.
        int centerWidthPosition = (int) (x / previewSize.width * 2000f - 1000f);
        int centerHeightPosition = (int) (y / previewSize.height * 2000f - 1000f);
        int left = this.clamp(centerWidthPosition - areaSize / 2, -1000, 1000 - areaSize);
        int top = this.clamp(centerHeightPosition - areaSize / 2, -1000, 1000 - areaSize);
        RectF rectF = new RectF((float) left, (float) top, (float) (left + areaSize), (float) (top + areaSize));
        return new Rect(Math.round(rectF.left), Math.round(rectF.top), Math.round(rectF.right), Math.round(rectF.bottom));
    }

    /**
     * Only the first caller's Application is kept; later arguments are ignored once the instance
     * exists.
     */
    public static CameraRecorder getInstance(Application app) {
        if (instance == null) {
            synchronized (CameraRecorder.class) {
                if (instance == null) {
                    instance = new CameraRecorder(app);
                }
            }
        }
        return instance;
    }

    /**
     * 释放录制器
     */
    private void releaseRecorder() {
        // After reset and release, lock() takes the camera back from MediaRecorder, which
        // startRecording unlocked; any exception is only logged.
        if (this.recorder != null) {
            try {
                this.recorder.reset();
                this.recorder.release();
                this.recorder = null;
                this.camera.lock();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 停止录制
     */
    private void stopRecorder() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (Exception e) {
                e.printStackTrace();
                // a stop that fails (e.g. a very short clip) leaves no playable file
                deleteOutputFile();
            }
        }
    }

    /**
     * 释放相机
     */
    public void releaseCamera() {
        // focusType returns to 0 even when no camera is open.
        focusType = 0;
        if (this.camera != null) {
            try {
                this.camera.stopPreview();
                this.camera.release();
                this.camera = null;
            } catch (Exception e) {
                // If stopPreview or release throws, release is tried again so camera ends up null
                // either way.
                if (this.camera != null) {
                    this.camera.release();
                    this.camera = null;
                }
            }
        }
    }

    public void focusAt(float x, float y) {
        if (this.camera != null) {
            // x and y are in preview-size pixels; the focus area is 300 units wide and the
            // metering area 450, each with weight 1000, and each is added only when the camera
            // reports support for such areas.
            Camera.Parameters parameters = this.camera.getParameters();
            Camera.Size previewSize = parameters.getPreviewSize();
            Rect focusRect = this.calculateFocusRect(x, y, 1.0F, previewSize);
            Rect meteringRect = this.calculateFocusRect(x, y, 1.5F, previewSize);
            this.camera.cancelAutoFocus();
            if (parameters.getMaxNumFocusAreas() > 0) {
                ArrayList focusAreas = new ArrayList();
                focusAreas.add(new Camera.Area(focusRect, 1000));
                parameters.setFocusAreas(focusAreas);
            }
            if (parameters.getMaxNumMeteringAreas() > 0) {
                ArrayList meteringAreas = new ArrayList();
                meteringAreas.add(new Camera.Area(meteringRect, 1000));
                parameters.setMeteringAreas(meteringAreas);
            }
            // The current focus mode is saved and replaced by auto for one autoFocus run; the
            // callback restores it whether focusing succeeded or not.
            final String focusMode = parameters.getFocusMode();
            parameters.setFocusMode("auto");
            this.camera.setParameters(parameters);
            this.camera.autoFocus(new Camera.AutoFocusCallback() {
                public void onAutoFocus(boolean success, Camera camera) {
                    Camera.Parameters parameters = camera.getParameters();
                    parameters.setFocusMode(focusMode);
                    camera.setParameters(parameters);
                }
            });
        }
    }

    public void setOrientation(int orientation) {
        this.orientationHint = orientation;
    }

    public void openCamera(SurfaceTexture surface, int width, int height) {
        // Does nothing while a camera is open, which is why switchCamera releases the camera
        // first.
        if (this.camera == null) {
            // Camera.open and CamcorderProfile.get run outside the try, so their exceptions reach
            // the caller; a later failure releases the camera, leaving it null, and is swallowed.
            this.camera = Camera.open(this.cameraFacing);
            this.profile = CamcorderProfile.get(this.cameraFacing, 1);

            try {
                this.camera.setDisplayOrientation(90);
                this.camera.setPreviewTexture(surface);
                this.configureParameters(this.cameraFacing, width, height);
                this.camera.startPreview();
            } catch (Exception e) {
                if (this.camera != null) {
                    this.camera.release();
                    this.camera = null;
                }
            }
        }
    }

    public void setRecordListener(RecordFinishListener listener) {
        this.recordListener = listener;
    }


    /**
     * The recorder is stopped before it is released so the output file is finished; the camera
     * itself stays open.
     */
    public void reset() {
        focusType = 0;
        //停止录制
        stopRecorder();
        //释放录制器
        releaseRecorder();
    }

    public void zoom(boolean zoomIn) {
        if (this.camera != null) {
            Camera.Parameters parameters = this.camera.getParameters();
            if (parameters != null && parameters.isZoomSupported()) {
                int maxZoom = parameters.getMaxZoom();
                int zoom = parameters.getZoom();
                // Zoom moves one step per call within 0..getMaxZoom; at a limit the unchanged
                // value is set again.
                if (zoomIn && zoom < maxZoom) {
                    ++zoom;
                } else if (!zoomIn && zoom > 0) {
                    --zoom;
                }
                parameters.setZoom(zoom);
                this.camera.setParameters(parameters);
            }
        }
    }

    public void deleteOutputFile() {
        FileUtils.deleteFile(this.outputFile);
        this.outputFile = null;
    }

    /**
     * 设置预览屏幕的方向
     *
     * @param rotation 角度
     */
    public void setPreviewRotation(int rotation) {
        this.previewRotation = rotation;
    }

    public void switchCamera(SurfaceTexture surface, int width, int height) {
        // Scans camera ids for one whose facing equals the current cameraFacing, then releases,
        // flips cameraFacing between 0 and 1 and reopens; if no id matches it returns with nothing
        // changed.
        if (this.frontCameraSupported) {
            Camera.CameraInfo tmpInfo = new Camera.CameraInfo();
            int numberOfCameras = Camera.getNumberOfCameras();
            int cameraId = 0;

            while (true) {
                if (cameraId >= numberOfCameras) {
                    return;
                }
                Camera.getCameraInfo(cameraId, tmpInfo);
                if (this.cameraFacing == 1) {
                    if (tmpInfo.facing == 1) {
                        this.releaseCamera();
                        this.cameraFacing = 0;
                        this.openCamera(surface, width, height);
                        break;
                    }
                } else if (tmpInfo.facing == 0) {
                    this.releaseCamera();
                    this.cameraFacing = 1;
                    this.openCamera(surface, width, height);
                    break;
                }

                ++cameraId;
            }
        } else {
            Toast.makeText(this.appContext, "您的手机不支持前置摄像", Toast.LENGTH_SHORT).show();
        }
    }

    public String getOutputPath() {
        return this.outputFile != null ? this.outputFile.getAbsolutePath() : null;
    }

    public void setMaxDuration(int duration) {
        this.maxDuration = duration;
    }

    public void startRecording() throws IOException {
        // Nothing happens unless openCamera succeeded, since both the camera and the profile are
        // needed.
        if (this.camera != null && this.profile != null) {
            // A previous recorder is released and the camera relocked, then preview stops and the
            // camera is unlocked so MediaRecorder can take it over through setCamera.
            this.releaseRecorder();
            this.camera.stopPreview();
            this.camera.unlock();
            if (this.recorder == null) {
                this.recorder = new MediaRecorder();
            }
            this.recorder.reset();
            if (isFrontCamera() && orientationHint == 90) {
                this.recorder.setOrientationHint(270);
            } else {
                this.recorder.setOrientationHint(orientationHint);
            }

            // 记录下开始录制时的角度
            this.recordOrientation = previewRotation;

            String path = FFApplication.instance.getRecordDir();
            String fileName = System.currentTimeMillis() + "xy";
            FileUtils.createFile(path, fileName + ".mp4");
            this.outputFile = new File(path, fileName + ".mp4");
            // Camera and sources must be set before setProfile, which applies the profile's
            // format, encoders and the preview-sized frame from configureParameters; limits and
            // output path follow it.
            this.recorder.setCamera(this.camera);
            this.recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            this.recorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
            this.recorder.setProfile(this.profile);
            this.recorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
                public void onInfo(MediaRecorder mr, int what, int extra) {
                    if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                        if (CameraRecorder.this.recordListener != null) {
                            CameraRecorder.this.recordListener.onRecordFinish();
                        }
                    }
                }
            });
            this.recorder.setMaxFileSize(this.maxFileSize);
            this.recorder.setMaxDuration(this.maxDuration);
            this.recorder.setOutputFile(this.outputFile.getAbsolutePath());
            // If prepare or start throws, finally releases the recorder, relocks the camera and
            // restarts preview, and the exception still propagates to the caller.
            boolean started = false;
            try {
                this.recorder.prepare();
                this.recorder.start();
                started = true;
            } finally {
                if (!started) {
                    this.releaseRecorder();
                    this.camera.startPreview();
                }
            }
        }
    }

    /**
     * Stored for the next openCamera and, while a camera with cameraFacing 0 is open, applied at
     * once with the same choice configureParameters makes.
     */
    public void setFocusType(int focusType) {
        this.focusType = focusType;
        if (camera != null) {
            if (cameraFacing == 0) {
                Camera.Parameters parameters = this.camera.getParameters();
                List supportedFocusModes = parameters.getSupportedFocusModes();
                if (supportedFocusModes != null) {
                    if (focusType == 0) {
                        if (supportedFocusModes.contains("continuous-picture")) {
                            parameters.setFocusMode("continuous-picture");
                        }
                    } else if (supportedFocusModes.contains("continuous-video")) {
                        parameters.setFocusMode("continuous-video");
                    }
                }
                this.camera.setParameters(parameters);
            }
        }
    }

    public boolean isFrontCamera() {
        return this.cameraFacing == 1;
    }
}
