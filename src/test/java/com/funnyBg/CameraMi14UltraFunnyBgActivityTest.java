/*
 * Covers the funny-background screen, which takes a picture path in "file_path", masks the person
 * out and places the result as a sticker over a background. The file also provides two static
 * helpers that the other screen tests use: writePicture writes a filled PNG of a given size, and
 * waitFor drives the main looper until an asynchronous condition holds. openMasked launches the
 * screen on a 40×30 picture, waits for the options layout, then idles 400 ms more so the sticker
 * setup is done before the test acts. The tests check masking, sticker touches, the two ways a
 * background is replaced, saving to the share screen, and the home-page entry.
 */
package com.funnyBg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.base.common.CameraMi14UltraShareActivity;
import com.camera.mi9.R;
import com.camera.mi9.main.ui.CameraMi14UltraHomePageActivity;
import com.camera.mi9.testing.MediaImages;
import com.cutout.CameraMi14UltraCutOutEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.sticker.StickerView2;

import com.google.mlkit.vision.segmentation.internal.SegmenterImpl;
import com.image.singleselector.CameraMi14UltraImageProductionActivity;

@RunWith(RobolectricTestRunner.class)
public class CameraMi14UltraFunnyBgActivityTest {

    /**
     * The file goes into the app's files directory, so writing the same name again overwrites it.
     * The fill colour is fixed, and the save test's blue-channel checks rely on it; PNG is
     * lossless, so the quality argument has no effect.
     */
    public static File writePicture(String name, int width, int height) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    /**
     * Each pass advances the main looper by 50 ms of simulated time and sleeps 10 ms of real time
     * so background threads can progress, for at most 10000 ms of wall-clock time. For example, a
     * condition that turns true on the third pass returns after about 30 ms real and 150 ms looper
     * time. The final assertTrue checks the condition once more and fails the test on timeout.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private ActivityController<CameraMi14UltraFunnyBgActivity> openMasked() throws Exception {
        File picture = writePicture("person.png", 40, 30);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraMi14UltraFunnyBgActivity.class)
                .putExtra("file_path", picture.getAbsolutePath());
        ActivityController<CameraMi14UltraFunnyBgActivity> controller = Robolectric.buildActivity(CameraMi14UltraFunnyBgActivity.class, intent).setup();
        CameraMi14UltraFunnyBgActivity activity = controller.get();
        waitFor(() -> activity.optionsLayout.getVisibility() == View.VISIBLE);
        // The extra 400 ms runs posted work that is still pending after the options layout
        // appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        return controller;
    }

    @Test
    public void masksThePersonAndAddsTheCutOutAsTheOnlySticker() throws Exception {
        CameraMi14UltraFunnyBgActivity activity = openMasked().get();
        // maskSuccess is a static flag, so it shows the outcome of the last mask run in this JVM.
        assertTrue(CameraMi14UltraCutOutEditActivity.maskSuccess);
        assertEquals(40, activity.resultBitmap.getWidth());
        assertEquals(30, activity.resultBitmap.getHeight());
        assertNotNull(activity.backupBitmap);
        assertEquals(1, activity.stickerView.getStickers().size());
        assertEquals(View.GONE, activity.loadingView.getVisibility());
    }

    @Test
    public void stickerFollowsTheFingerAndFlipsByItsIcon() throws Exception {
        CameraMi14UltraFunnyBgActivity activity = openMasked().get();
        StickerView2 sticker = activity.stickerView.getStickers().get(0);
        // In this test the corner pairs [0],[1] and [2],[3] act as the left-top and right-top
        // corners. A drag from the centre by (15,5) shifts every corner by that amount; for
        // example, a left-top x of 10 becomes 25.
        float[] before = sticker.getCorners();
        float[] center = sticker.getCenter();
        long t = SystemClock.uptimeMillis();
        activity.stickerView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, center[0], center[1], 0));
        activity.stickerView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, center[0] + 15, center[1] + 5, 0));
        activity.stickerView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, center[0] + 15, center[1] + 5, 0));
        float[] moved = sticker.getCorners();
        assertEquals(before[0] + 15, moved[0], 0.01f);
        assertEquals(before[1] + 5, moved[1], 0.01f);

        // The flip icon sits at the right-top corner: releasing it mirrors the sticker.
        activity.stickerView.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_DOWN, moved[2], moved[3], 0));
        activity.stickerView.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, moved[2], moved[3], 0));
        float[] flipped = sticker.getCorners();
        // A horizontal mirror swaps the two top corners' x values and leaves their y values
        // unchanged.
        assertEquals(moved[2], flipped[0], 0.01f);
        assertEquals(moved[0], flipped[2], 0.01f);
    }

    @Test
    public void failedMaskKeepsTheWholePictureAsTheSticker() throws Exception {
        // The static switch makes segmentation unavailable, and the finally block restores it so
        // later tests in the same JVM mask normally even if an assertion fails.
        SegmenterImpl.available = false;
        try {
            CameraMi14UltraFunnyBgActivity activity = openMasked().get();
            assertFalse(CameraMi14UltraCutOutEditActivity.maskSuccess);
            // When masking fails, the result is the source bitmap object itself, not a copy.
            assertSame(activity.sourceBitmap, activity.resultBitmap);
            assertEquals(1, activity.stickerView.getStickers().size());
        } finally {
            SegmenterImpl.available = true;
        }
    }

    @Test
    public void webBackgroundBecomesTheBackgroundOnResume() throws Exception {
        ActivityController<CameraMi14UltraFunnyBgActivity> controller = openMasked();
        File background = writePicture("web_bg.png", 60, 80);
        PreferenceManager.getDefaultSharedPreferences(controller.get()).edit().putString("web_bg_path", background.getAbsolutePath()).commit();
        // The stored path is read when the screen resumes, so pause().resume() is what applies the
        // 60×80 background to both the field and the zoom view's drawable.
        controller.pause().resume();
        assertEquals(60, controller.get().backgroundBitmap.getWidth());
        assertEquals(80, controller.get().zoomView.getDrawable().getIntrinsicHeight());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void saveWritesThePictureAndOpensTheShareScreen() throws Exception {
        CameraMi14UltraFunnyBgActivity activity = openMasked().get();
        activity.findViewById(R.id.funnybg_save).performClick();
        // loadingTask becomes null when the save work ends, so it serves as the signal that the
        // share intent has been started.
        waitFor(() -> activity.loadingTask == null);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(CameraMi14UltraShareActivity.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("extra_output"));
        assertTrue(saved.length() > 0);
        // The default is true, so the assertion passes only when the extra is present and false.
        assertFalse(share.getBooleanExtra("enter_from_camera", true));
        // The background picture's area alone: no black band above or below it.
        Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
        // The saved height equals the rounded height of the zoom view's bitmap rectangle, for
        // example 79.6 becomes 80. Blue at both the top and bottom rows shows the image starts and
        // ends on the picture.
        assertEquals(Math.round(activity.zoomView.getBitmapRect().height()), picture.getHeight());
        assertTrue(Color.blue(picture.getPixel(picture.getWidth() / 2, 0)) > 150);
        assertTrue(Color.blue(picture.getPixel(picture.getWidth() / 2, picture.getHeight() - 1)) > 150);
    }

    @Test
    public void homePageTileLeadsThroughThePickerToTheFunnyBackground() throws Exception {
        String path = MediaImages.writeImage("funny.png");
        MediaImages.list(path);
        // Granting READ_MEDIA_IMAGES before building the home page means the tile opens the picker
        // directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        CameraMi14UltraHomePageActivity home = Robolectric.buildActivity(CameraMi14UltraHomePageActivity.class).setup().get();
        home.findViewById(R.id.btn_cutout).performClick();
        Intent toPicker = shadowOf(home).getNextStartedActivity();
        CameraMi14UltraImageProductionActivity picker = Robolectric.buildActivity(CameraMi14UltraImageProductionActivity.class, toPicker).setup().get();
        ((GridView) picker.findViewById(R.id.image_grid)).performItemClick(null, 0, 0);
        Intent toFunnyBg = shadowOf(picker).getNextStartedActivity();
        assertEquals(CameraMi14UltraFunnyBgActivity.class.getName(), toFunnyBg.getComponent().getClassName());
        assertEquals(path, toFunnyBg.getStringExtra("file_path"));
    }

    @Test
    public void replacedBackgroundPhotoFromThePickerBecomesTheBackground() throws Exception {
        ActivityController<CameraMi14UltraFunnyBgActivity> controller = openMasked();
        String path = MediaImages.writeImage("new_bg.png");
        MediaImages.list(path);
        // These two flags make the picker store the pick and finish instead of opening another
        // screen; the new background is 40 wide, matching the width the clipboard test expects
        // from writeImage.
        PreferenceManager.getDefaultSharedPreferences(controller.get()).edit().putBoolean("only_load_image", true)
                .putBoolean("from_homepage_funnybg_replace_bg_photo", true).commit();
        CameraMi14UltraImageProductionActivity picker = Robolectric.buildActivity(CameraMi14UltraImageProductionActivity.class).setup().get();
        ((GridView) picker.findViewById(R.id.image_grid)).performItemClick(null, 0, 0);
        assertTrue(picker.isFinishing());
        controller.pause().resume();
        assertEquals(40, controller.get().backgroundBitmap.getWidth());
    }

    @Test
    public void photoTabAsksTheHomePageForANewBackground() throws Exception {
        CameraMi14UltraFunnyBgActivity activity = openMasked().get();
        final boolean[] asked = {false};
        // The fully qualified names are needed because these broadcast classes are not imported in
        // this file.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(activity).registerReceiver(new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(android.content.Context context, Intent intent) {
                asked[0] = true;
            }
        }, new android.content.IntentFilter("funnybg_replace_bg_photo"));
        // The photo tab sends "funnybg_replace_bg_photo" through LocalBroadcastManager, and the
        // idle below delivers it.
        activity.tabItem1.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(asked[0]);
    }
}
