/*
 * Unit tests of the media wrappers (AudioRecorder, CameraRecorder, VideoPlayer and AudioPlayer)
 * running on Robolectric's media and camera shadows. Reflection reads each wrapper's private
 * MediaRecorder or Camera so the test can check its shadow state and fire its info listener by
 * hand. Both recorder tests share the `onFinish` listener, which counts finish callbacks in
 * `finished`. The players are driven by idling the main looper for a media length set up through
 * `ShadowMediaPlayer.addMediaInfo`.
 */
package com.valnora.StarPlan.Teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Looper;

import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.audio.AudioPlayer;
import com.dorreza.primarylibrary.commentlibrary.audio.AudioRecorder;
import com.dorreza.primarylibrary.commentlibrary.audio.CameraRecorder;
import com.dorreza.primarylibrary.commentlibrary.audio.RecordFinishListener;
import com.dorreza.primarylibrary.commentlibrary.audio.VideoPlayer;

import org.junit.Test;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

public class MediaTest extends AppTest {

    /**
     * A one-element array lets the anonymous listener bump the count. JUnit makes a new test
     * instance per test, so each test starts at 0.
     */
    private final int[] finished = new int[1];
    private final RecordFinishListener onFinish = new RecordFinishListener() {
        @Override
        public void onRecordFinish() {
            finished[0]++;
        }
    };

    /**
     * `getDeclaredField` only sees fields declared on the runtime class itself. A field inherited
     * from a superclass would throw NoSuchFieldException.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    @Test
    public void audioRecorderRecordsToANewFileAndReportsTheTimeLimit() throws Exception {
        AudioRecorder recorder = new AudioRecorder();
        recorder.setListener(onFinish);
        // The maximum duration set here must reach the MediaRecorder unchanged. `start` must
        // already have created the output file inside the application's record directory.
        recorder.setMaxDuration(30000);
        recorder.start();

        MediaRecorder media = (MediaRecorder) field(recorder, "recorder");
        ShadowMediaRecorder shadow = shadowOf(media);
        File out = recorder.getOutputFile();
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadow.getState());
        assertEquals(MediaRecorder.AudioSource.MIC, shadow.getAudioSource());
        assertEquals(30000, shadow.getMaxDuration());
        assertEquals(out.getAbsolutePath(), shadow.getOutputPath());
        assertEquals(new File(FFApplication.instance.getRecordDir()), out.getParentFile());
        assertTrue(out.getName().endsWith("xy.aac") && out.exists());

        // 801 (file size reached) is not the end the listener waits for; 800 (time limit) is.
        shadow.getInfoListener().onInfo(media, MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED, 0);
        assertEquals(0, finished[0]);
        shadow.getInfoListener().onInfo(media, MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED, 0);
        assertEquals(1, finished[0]);

        // `stop` returns the same File object and releases the MediaRecorder. Afterwards the
        // amplitude reads 0.
        assertSame(out, recorder.stop());
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadow.getState());
        assertEquals(0.0, recorder.getAmplitudeDb(), 0);
        // Deleting removes the file from disk and clears the recorder's reference to it.
        recorder.deleteOutputFile();
        assertFalse(out.exists());
        assertNull(recorder.getOutputFile());
    }

    @Test
    public void cameraRecorderHandsTheOpenCameraToTheRecorderAndSwitchesToTheFrontOne() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Camera 0 faces back and camera 1 faces front. Each gets a profile for quality 1
        // (CamcorderProfile.QUALITY_HIGH) so the recorder can find one whichever camera is open.
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);
        for (int id = 0; id < 2; id++) {
            ShadowCamcorderProfile.addProfile(id, 1, ShadowCamcorderProfile.createProfile(
                    0, 1, 2, 3, 4, 5, 640, 480, 6, 7, 8, 9));
        }
        // CameraRecorder is a static singleton. Clearing `instance` makes `getInstance` build a
        // new one against these shadow cameras instead of reusing state from another test.
        Field instance = CameraRecorder.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);

        CameraRecorder recorder = CameraRecorder.getInstance(FFApplication.instance);
        recorder.setRecordListener(onFinish);
        // Opening with a 1080x1920 surface starts the preview and sets a display orientation of
        // 90.
        recorder.openCamera(new SurfaceTexture(0), 1080, 1920);
        Camera camera = (Camera) field(recorder, "camera");
        assertTrue(shadowOf(camera).isPreviewing());
        assertEquals(90, shadowOf(camera).getDisplayOrientation());

        recorder.startRecording();
        MediaRecorder media = (MediaRecorder) field(recorder, "recorder");
        ShadowMediaRecorder shadow = shadowOf(media);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadow.getState());
        // The MediaRecorder must get the same Camera, unlocked, because a camera has to be
        // unlocked before MediaRecorder can use it.
        assertSame(camera, shadow.getCamera());
        assertFalse(shadowOf(camera).isLocked());
        assertEquals(recorder.getOutputPath(), shadow.getOutputPath());
        assertTrue(recorder.getOutputPath().endsWith("xy.mp4") && new File(recorder.getOutputPath()).exists());
        shadow.getInfoListener().onInfo(media, MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED, 0);
        assertEquals(1, finished[0]);

        // `reset` releases the MediaRecorder, but the camera stays open until the switch.
        recorder.reset();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadow.getState());

        assertFalse(recorder.isFrontCamera());
        // Switching releases the old camera and opens id 1, the front one registered above.
        recorder.switchCamera(new SurfaceTexture(0), 1080, 1920);
        assertTrue(recorder.isFrontCamera());
        assertTrue(shadowOf(camera).isReleased());
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        recorder.releaseCamera();
    }

    @Test
    public void videoPlayerStartsWhenPreparedAndReportsTheEnd() {
        String url = "http://127.0.0.1/video.mp4";
        // The media lasts 5000 ms and takes 100 ms to prepare. Until then the player is not
        // playing, its duration reads 0 and its position reads -1.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(5000, 100));
        final int[] events = new int[2];
        VideoPlayer player = new VideoPlayer();
        player.setListener(new VideoPlayer.PlaybackListener() {
            @Override
            public void onPrepared() {
                events[0]++;
            }

            @Override
            public void onCompletion() {
                events[1]++;
            }
        });
        // A null context is passed, and this player works with it.
        player.play(null, url);
        assertFalse(player.isPlaying());
        assertEquals(0, player.getDuration());
        assertEquals(-1, player.getCurrentPosition());

        // Idling 100 ms completes preparation. The player then calls `onPrepared` once and starts
        // by itself, after which the duration reads 5000.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, events[0]);
        assertTrue(player.isPlaying());
        assertEquals(5000, player.getDuration());
        player.pause();
        assertFalse(player.isPlaying());
        player.resume();
        assertTrue(player.isPlaying());

        // Idling for the full 5000 ms reaches the end. `onCompletion` fires once and the position
        // falls back to -1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(1, events[1]);
        assertFalse(player.isPlaying());
        assertEquals(-1, player.getCurrentPosition());
        player.release();
    }

    @Test
    public void audioPlayerStartsOnceItsListenerHearsItIsPreparedAndReportsTheEndAndTheStop() {
        String url = "http://127.0.0.1/voice.aac";
        // The media lasts 3000 ms with no preparation delay. Preparation runs off the main thread,
        // so the test polls `isPlaying` instead of idling the looper.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(3000, 0));
        final AudioPlayer player = new AudioPlayer();
        final List<String> events = new ArrayList<String>();
        AudioPlayer.PlayerListener listener = new AudioPlayer.PlayerListener() {
            @Override
            public void onBufferingUpdate(int percent) {
            }

            @Override
            public void onComplete() {
                events.add("complete");
            }

            @Override
            public void onPrepared() {
                // as the note list's voice button does
                events.add("prepared");
                // The player does not start itself after preparing, so playback only begins
                // because the listener calls `start`.
                player.start();
            }

            @Override
            public void onError(String error) {
                events.add("error");
            }

            @Override
            public void onStopLastAnim() {
                events.add("stop");
            }
        };
        player.setListener(listener);
        // prepared on the player's own thread
        player.play(FFApplication.instance, url);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return player.isPlaying();
            }
        });
        // `state` is read as a public field and compared with the numbers the player sets: 2 while
        // playing, 6 after completing, and 0 after release.
        assertEquals(2, player.state);
        assertEquals(3000, player.getDuration());
        player.pause();
        assertTrue(player.isPaused());
        player.start();
        assertTrue(player.isPlaying());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        // Completion reports `complete` but not `stop`. `onStopLastAnim` only fires on release.
        assertEquals(Arrays.asList("prepared", "complete"), events);
        assertEquals(6, player.state);
        assertFalse(player.isPlaying());

        player.release();
        assertEquals(Arrays.asList("prepared", "complete", "stop"), events);
        assertEquals(0, player.state);
        // Release clears the source and makes the duration read -1.
        assertNull(player.getSource());
        assertEquals(-1, player.getDuration());

        // a new player after the release plays again, as a list's next voice does; like a device's,
        // it throws on a call its state does not allow
        ShadowMediaPlayer.setCreateListener((created, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT));
        player.play(FFApplication.instance, url);
        // The listener is set after `play`, and playback must still start with it, since its
        // `onPrepared` is what calls `start`.
        player.setListener(listener);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return player.isPlaying();
            }
        });
    }
}
