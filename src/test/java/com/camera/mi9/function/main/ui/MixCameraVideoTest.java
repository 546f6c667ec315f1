/*
 * Tests video mode once shadow AVC and AAC encoders are registered and RECORD_AUDIO is granted.
 * The package-visible openInVideoMode sets all this up before tapping the video label. The tests
 * drive the shutter (tpb) to start and stop recording and read the encoders' private fields by
 * reflection. Some waits use Thread.sleep because they poll on work that a main-looper idle does
 * not run. backToPhotoMode clears the static recording, mode and click state afterwards.
 */
package com.camera.mi9.function.main.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.view.View;
import android.widget.TextView;

import com.camera.mi9.R;
import com.camera.mi9.function.main.indicator.IndicatorState;
import com.camera.mi9.function.main.recorder.AudioEncoder;
import com.camera.mi9.function.main.recorder.VideoEncoder;
import com.camera.mi9.function.main.util.ClickGuard;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

/** The older camera screen's video mode: its clock, its sizes, the clip's tracks and its pause. */
@RunWith(RobolectricTestRunner.class)
public class MixCameraVideoTest {

    @After
    public void backToPhotoMode() {
        CameraApplication.isRecording = false;
        IndicatorState.setSelectIndex(3);
        IndicatorState.isSwitching = false;
        ClickGuard.isRapidClick(0);
    }

    private static void addEncoder(MediaFormat format) {
        // Each encoder is named "encoder." plus its mime type, with no profile levels.
        String mime = format.getString(MediaFormat.KEY_MIME);
        MediaCodecInfoBuilder.CodecCapabilitiesBuilder capabilities = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                .setMediaFormat(format).setIsEncoder(true).setProfileLevels(new MediaCodecInfo.CodecProfileLevel[0]);
        // Only video encoders get COLOR_FormatSurface, so a video encoder fed from a Surface finds
        // a matching colour format.
        if (mime.startsWith("video/")) {
            capabilities.setColorFormats(new int[]{MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface});
        }
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("encoder." + mime)
                .setIsEncoder(true).setCapabilities(capabilities.build()).build());
    }

    /** The screen in video mode, with the device's encoders and the microphone granted. */
    static MainMixActivity openInVideoMode() {
        // A 64×64 AVC video encoder and a 44100 Hz mono AAC audio encoder.
        addEncoder(MediaFormat.createVideoFormat("video/avc", 64, 64));
        addEncoder(MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 1));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
        MainMixActivity activity = MixCameraCaptureTest.open(100000);
        // Sets the renderer's surface size by hand, as no GL surface exists here.
        activity.glRender.onSurfaceChanged(null, 360, 640);
        activity.indicatorView.videoText.performClick();
        MixCameraCaptureTest.idle(1000);
        assertTrue(activity.cancelPhotoTimer);
        return activity;
    }

    @Test
    public void theClockCountsTheRecordingAndStopsWithIt() throws Exception {
        MainMixActivity activity = openInVideoMode();
        TextView clock = activity.findViewById(R.id.tv_video_time);
        // In video mode, before recording, the size button shows and the recording row is hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ib_video_size).getVisibility());
        assertEquals(View.GONE, activity.recordLayout.getVisibility());
        activity.findViewById(R.id.tpb).performClick();
        MixCameraCaptureTest.idle(300);
        assertNotNull(activity.glRender.recorder);
        assertEquals(View.VISIBLE, activity.recordLayout.getVisibility());
        // 1.6 s of real time, then an idle. The pattern accepts 00:01 to 00:09, so a slow run
        // still passes.
        Thread.sleep(1600);
        MixCameraCaptureTest.idle(100);
        String shown = clock.getText().toString();
        assertTrue(shown, shown.matches("00:0[1-9]"));

        // The second tap stops recording; the text read then must match the text read 1.2 s later,
        // which shows the clock stopped.
        activity.findViewById(R.id.tpb).performClick();
        MixCameraCaptureTest.idle(300);
        shown = clock.getText().toString();
        Thread.sleep(1200);
        MixCameraCaptureTest.idle(100);
        assertEquals(shown, clock.getText().toString());
        assertEquals(View.GONE, activity.recordLayout.getVisibility());
    }

    @Test
    public void theVideoSizeSetsThePreviewAspectAndTheRecorderSize() {
        MainMixActivity activity = openInVideoMode();
        int[] heights = new int[2];
        int[][] sizes = new int[2][];
        int[] entries = {R.id.vidoe_size_1_1_layout, R.id.vidoe_size_vga_layout};
        for (int i = 0; i < 2; i++) {
            activity.findViewById(R.id.ib_video_size).performClick();
            activity.findViewById(entries[i]).performClick();
            MixCameraCaptureTest.idle(1000);
            heights[i] = activity.previewContainer.getLayoutParams().height;
            // A recording is started and stopped for each size, so a recorder is built with the
            // chosen size and its encoder's size can be read.
            activity.glController.startRecording();
            VideoEncoder encoder = (VideoEncoder) activity.glRender.recorder.videoEncoder;
            sizes[i] = new int[]{ReflectionHelpers.getField(encoder, "width"), ReflectionHelpers.getField(encoder, "height")};
            activity.glController.stopRecording();
        }
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        // 1:1 gives a preview height equal to the screen width; VGA gives width·4/3, so a width of
        // 1080 gives 1440.
        assertEquals(width, heights[0]);
        assertEquals(width * 4 / 3, heights[1]);
        assertArrayEquals(new int[]{1440, 1440}, sizes[0]);
        assertArrayEquals(new int[]{480, 640}, sizes[1]);
    }

    @Test
    public void aRecordedClipHasTheMicrophonesAudioTrack() throws Exception {
        MainMixActivity activity = openInVideoMode();
        activity.findViewById(R.id.tpb).performClick();
        MixCameraCaptureTest.idle(300);
        Object audio = activity.glRender.recorder.audioEncoder;
        assertTrue(audio instanceof AudioEncoder);
        // Polls up to 40 × 50 ms (2 s) until trackIndex is no longer negative; the audio track
        // must come out as index 0.
        for (int i = 0; i < 40 && (int) ReflectionHelpers.getField(audio, "trackIndex") < 0; i++) {
            Thread.sleep(50);
        }
        assertEquals(0, (int) ReflectionHelpers.getField(audio, "trackIndex"));
        // The clip's path is read from the renderer's photoPath field.
        File clip = new File(ReflectionHelpers.<String>getField(activity.glRender, "photoPath"));
        // Half a second of recording before the stop.
        Thread.sleep(500);
        activity.findViewById(R.id.tpb).performClick();
        MixCameraCaptureTest.idle(300);
        // Read in parts that fit the codec's small buffers, the sound reaches the clip, and the
        // encoder ends once its end of input went in.
        for (int i = 0; i < 40 && ReflectionHelpers.getField(audio, "codec") != null; i++) {
            Thread.sleep(50);
        }
        assertNull(ReflectionHelpers.getField(audio, "codec"));
        // A file with content shows that the clip was written.
        assertTrue(clip.length() > 0);
    }

    @Test
    public void theGalleryButtonPausesAndResumesTheRecordingUntilItStops() throws Exception {
        MainMixActivity activity = openInVideoMode();
        activity.findViewById(R.id.tpb).performClick();
        MixCameraCaptureTest.idle(300);
        // Each tap on the gallery thumbnail while recording flips paused on both encoders
        // together: first to true, then back to false.
        Object[] encoders = {activity.glRender.recorder.videoEncoder, activity.glRender.recorder.audioEncoder};
        for (boolean paused : new boolean[]{true, false}) {
            activity.galleryThumb.performClick();
            MixCameraCaptureTest.idle(100);
            for (Object encoder : encoders) {
                assertEquals(paused, ReflectionHelpers.getField(encoder, "paused"));
            }
        }

        // After the recording stops, a thumbnail tap no longer pauses; the test checks that
        // isSaveInProgress is false by then.
        Thread.sleep(500);
        activity.findViewById(R.id.tpb).performClick();
        MixCameraCaptureTest.idle(300);
        activity.galleryThumb.performClick();
        MixCameraCaptureTest.idle(100);
        assertFalse(MainMixActivity.isSaveInProgress);
    }
}
