/*
 * Tests the main camera screen's shutter paths end to end: a saved photo opening its review,
 * repeated shots each writing a new file, and no shot without free storage. It also covers a held
 * shutter in short video mode recording a clip that opens its player, and a 2x2 collage joining
 * four submitted frames into one picture. The helpers open the screen with a chosen amount of free
 * storage, advance the main looper's clock, and poll for the next started activity while the
 * screen's work runs on other threads. The after-method resets shared static flags so each test
 * starts in photo mode.
 */
package com.camera.mi9.function.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.camera.mi9.R;
import com.camera.mi9.function.main.indicator.IndicatorState;
import com.camera.mi9.function.main.util.ClickGuard;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;

/** The older camera screen's shutter: the photo, the held shutter's clip, and the collage. */
@RunWith(RobolectricTestRunner.class)
public class MixCameraCaptureTest {

    /**
     * CameraApplication, IndicatorState and ClickGuard keep this state in statics that outlive
     * each activity, so it is reset here after every test.
     */
    @After
    public void backToPhotoMode() {
        CameraApplication.isSecondVideoMode = false;
        CameraApplication.isRecording = false;
        IndicatorState.setSelectIndex(3);
        IndicatorState.isSwitching = false;
        // The next test's first shutter press is no repeat of this one's.
        ClickGuard.isRapidClick(0);
    }

    static MainMixActivity open(int freeBlocks) {
        // Registers external storage as 100000 blocks, with freeBlocks free and available. Passing
        // 0 leads to the "Not enough storage" case tested below.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, freeBlocks, freeBlocks);
        MainMixActivity activity = Robolectric.buildActivity(MainMixActivity.class).setup().get();
        // One second of looper time lets the screen's startup posts run before the test touches
        // it.
        idle(1000);
        return activity;
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The next screen the camera starts, waiting for work the screen hands to other threads. */
    static Intent nextStarted(MainMixActivity activity) throws InterruptedException {
        Intent started = shadowOf(activity).getNextStartedActivity();
        // Polls at most 40 rounds of a 50 ms real sleep plus 200 ms of looper time, about 2 s real
        // and 8 s simulated. It returns null if nothing started.
        for (int i = 0; i < 40 && started == null; i++) {
            Thread.sleep(50);
            idle(200);
            started = shadowOf(activity).getNextStartedActivity();
        }
        return started;
    }

    @Test
    public void shutterSavesThePictureAndOpensItsReview() throws Exception {
        MainMixActivity activity = open(100000);
        // With review on, the saved photo is expected to open the review screen with its path in
        // "saved_image_file".
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("preference_review_pictures", true).commit();
        activity.findViewById(R.id.tpb).performClick();

        Intent review = nextStarted(activity);
        File photo = ReflectionHelpers.getField(activity.glRender, "photoFile");
        assertTrue(photo.exists());
        assertEquals(CamPhotoShowMixActivity.class.getName(), review.getComponent().getClassName());
        assertEquals(photo.getAbsolutePath(), review.getStringExtra("saved_image_file"));
        // Starting the review screen from the same intent checks that it accepts what the camera
        // sends.
        Robolectric.buildActivity(CamPhotoShowMixActivity.class, review).setup();
    }

    @Test
    public void theShutterTakesASecondAndAThirdPicture() throws Exception {
        MainMixActivity activity = open(100000);
        java.util.Set<String> photos = new java.util.HashSet<>();
        for (int shot = 1; shot <= 3; shot++) {
            activity.findViewById(R.id.tpb).performClick();
            File photo = null;
            // Waits until photoFile exists and is a path not seen yet, so the set grows by one per
            // shot only when each shot writes its own file.
            for (int i = 0; i < 40 && (photo == null || !photo.exists() || photos.contains(photo.getPath())); i++) {
                Thread.sleep(50);
                idle(200);
                photo = ReflectionHelpers.getField(activity.glRender, "photoFile");
            }
            photos.add(photo.getPath());
            assertEquals(shot, photos.size());
            assertTrue(photo.exists());
            // The shutter takes a press half a second after the last: photos within a second keep files of their own.
            Thread.sleep(600);
            idle(1000);
        }
        // After three shots, the controller is expected to be out of its capturing state.
        assertFalse(activity.glController.cameraController.capturing);
    }

    @Test
    public void shutterTakesNoPictureWithoutRoomToSaveIt() {
        MainMixActivity activity = open(0);
        activity.findViewById(R.id.tpb).performClick();
        idle(500);
        // With no free blocks, no photo file is expected to be set, and the toast names the
        // reason.
        assertNull(ReflectionHelpers.getField(activity.glRender, "photoFile"));
        assertEquals("Not enough storage", ShadowToast.getTextOfLatestToast());
    }

    /** The device's encoders: the screen records only where it has both the video and the audio one. */
    private static void addEncoder(MediaFormat format) {
        String mime = format.getString(MediaFormat.KEY_MIME);
        MediaCodecInfoBuilder.CodecCapabilitiesBuilder capabilities = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                .setMediaFormat(format).setIsEncoder(true).setProfileLevels(new MediaCodecInfo.CodecProfileLevel[0]);
        // Only the video encoder is given COLOR_FormatSurface, the input format for encoding from
        // a surface. The audio encoder gets no colour format.
        if (mime.startsWith("video/")) {
            capabilities.setColorFormats(new int[]{MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface});
        }
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("encoder." + mime)
                .setIsEncoder(true).setCapabilities(capabilities.build()).build());
    }

    @Test
    public void holdingTheShutterInShortVideoModeRecordsAndOpensTheClip() throws Exception {
        addEncoder(MediaFormat.createVideoFormat("video/avc", 64, 64));
        addEncoder(MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 1));
        MainMixActivity activity = open(100000);
        // RECORD_AUDIO is granted after the screen opens and before the shutter is held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
        activity.indicatorView.shortVideoText.performClick();
        idle(1000);
        assertTrue(CameraApplication.isSecondVideoMode);

        View shutter = activity.findViewById(R.id.tpb);
        long down = SystemClock.uptimeMillis();
        // After the down event and one second of looper time with no up event, recording is
        // expected to be under way.
        shutter.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        idle(1000);
        assertTrue(CameraApplication.isRecording);
        // The clip path is read while recording, to compare with what the player screen receives.
        String clip = ReflectionHelpers.getField(activity.glRender, "photoPath");
        shutter.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        idle(2500);

        Intent started = nextStarted(activity);
        assertEquals(ShowVideoCamMixActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(clip, started.getStringExtra("saved_media_file"));
        // video_time is expected to be present and non-negative; the default of -1 would mean the
        // extra is missing.
        assertTrue(started.getIntExtra("video_time", -1) >= 0);
        Robolectric.buildActivity(ShowVideoCamMixActivity.class, started).setup();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void collageJoinsItsCellsIntoOnePicture() {
        MainMixActivity activity = open(100000);
        activity.findViewById(R.id.ib_more).performClick();
        idle(500);
        RecyclerView menu = activity.findViewById(R.id.rv_more);
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 1080, 1000);
        // Position 9 of the more menu is expected to show the collage picker's background.
        menu.findViewHolderForAdapterPosition(9).itemView.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_collage_bg).getVisibility());

        // The collage picker's 2x2 cell.
        activity.openUrl("2x2");
        assertTrue(activity.collageVisible);
        assertEquals(View.VISIBLE, activity.collageIndicator.getVisibility());

        // The shutter hands each cell's frame to the render: the GL thread reads it back.
        java.util.Collection<?> renderTasks = ReflectionHelpers.getField(activity.glRender, "pendingTasks");
        // getField returns the render's own queue, so reading its size again after the press shows
        // what the press added.
        int queued = renderTasks.size();
        activity.findViewById(R.id.tpb).performClick();
        idle(600);
        // One press is expected to queue one render task.
        assertEquals(queued + 1, renderTasks.size());

        int[] colours = {Color.RED, Color.GREEN, Color.BLUE, Color.WHITE};
        for (int colour : colours) {
            Bitmap frame = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
            frame.eraseColor(colour);
            // Each 40x60 frame fills one cell. The test reads the file right after the fourth
            // submit, without idling, so the join and save are expected to be done by then.
            activity.captureScheduler.submit(frame);
        }
        File photo = ReflectionHelpers.getField(activity.glRender, "photoFile");
        Bitmap collage = BitmapFactory.decodeFile(photo.getAbsolutePath());
        // The joined picture is expected at the size of one cell, 40x60.
        assertEquals(40, collage.getWidth());
        assertEquals(60, collage.getHeight());
        // The picture is split into 20x30 quarters. (10, 15) falls in the top-left quarter,
        // expected to come from the first, red frame. (30, 45) falls in the bottom-right quarter,
        // expected to come from the last, white frame.
        assertTrue(Color.red(collage.getPixel(10, 15)) > 200 && Color.green(collage.getPixel(10, 15)) < 50);
        assertTrue(Color.blue(collage.getPixel(30, 45)) > 200 && Color.red(collage.getPixel(30, 45)) > 200);
        // collageFlag is expected back at 0 once the collage is saved.
        assertEquals(0, activity.captureScheduler.collageFlag);
    }
}
