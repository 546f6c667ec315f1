/*
 * Checks that stickers placed over the preview are drawn into the saved photo where they appeared
 * on screen. The test writes two solid 40×40 PNG stickers into a wave folder, adds them through
 * the filter panel and drags the first one aside. It then takes a photo and waits for a file to
 * appear in storagePath. Native graphics mode gives real bitmap pixels, so the photo can be
 * decoded and its colours compared with near.
 */
package com.camera.mi9.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.camera.preview.CameraPreview;
import app.effect.resource.EffectPaths;
import com.camera.mi9.function.main.sticker.StickerItem;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {MainCameraCaptureTest.ShotCamera.class, MainCameraCaptureTest.SurfaceCodec.class})
public class MainCameraStickerTest {

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void clickItem(RecyclerView list, int position) {
        // The list is measured and laid out at 4000×400 px so the item at the given position is
        // bound; otherwise findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 4000, 400);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(500);
    }

    private static void writeSticker(File file, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so each sticker keeps its exact colour; the quality value of 100 is
            // ignored for this format.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    // Each channel may differ by at most 59, which leaves room for blending and scaling; for
    // example, (200, 30, 30) counts as near pure red.
    private static boolean near(int color, int expected) {
        return Math.abs(Color.red(color) - Color.red(expected)) < 60 && Math.abs(Color.green(color) - Color.green(expected)) < 60
                && Math.abs(Color.blue(color) - Color.blue(expected)) < 60;
    }

    @Test
    public void twoStickersOverThePreviewAreInTheSavedPhotoAtTheirPlaces() throws Exception {
        org.robolectric.util.ReflectionHelpers.setStaticField(core.camera.app.base.ui.ClickUtils.class, "lastTime", 0L);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_IMAGES);
        File wave = new File(EffectPaths.getStickerDir(), "wave");
        // mkdirs returns false when the folder already exists, so the test needs a fresh sticker
        // directory.
        assertTrue(wave.mkdirs());
        writeSticker(new File(wave, "1.png"), Color.RED);
        writeSticker(new File(wave, "2.png"), Color.BLUE);
        MainCameraMi14UltraActivity screen = Robolectric.buildActivity(MainCameraMi14UltraActivity.class).setup().get();
        idle(2000);

        screen.filterButton.performClick();
        idle(500);
        // Tab 8 and then item 0 add the first sticker; item 1 below adds the second.
        clickItem(screen.stickerTabList, 8);
        clickItem(screen.stickerList, 0);
        // The first sticker is dragged up and left, out from under the second.
        StickerItem first = screen.stickerView.getBank().values().iterator().next();
        float x = first.dstRect.centerX();
        float y = first.dstRect.centerY();
        touch(screen.stickerView, MotionEvent.ACTION_DOWN, x, y);
        touch(screen.stickerView, MotionEvent.ACTION_MOVE, x - 80, y - 120);
        touch(screen.stickerView, MotionEvent.ACTION_UP, x - 80, y - 120);
        clickItem(screen.stickerList, 1);
        assertEquals(2, screen.stickerView.getBank().size());

        screen.glRender.onSurfaceCreated(null, null);
        screen.glRender.onSurfaceChanged(null, 72, 128);
        idle(500);
        screen.takePhotoButton.performClick();
        idle(300);
        CameraPreview preview = screen.cameraController2.cameraPreview;
        // If the shutter asked for autofocus, the callback is fired with success so the capture
        // can go on.
        if (shadowOf(preview.camera).hasRequestedAutoFocus()) {
            shadowOf(preview.camera).invokeAutoFocusCallback(true, preview.camera);
        }
        idle(300);
        File written = null;
        // Polls up to 40 times, 50 ms apart (about 2 s), drawing a frame on each pass and taking
        // the first regular file found in storagePath.
        for (int i = 0; i < 40 && written == null; i++) {
            Thread.sleep(50);
            screen.glRender.onDrawFrame(null);
            File[] files = new File(screen.storagePath).listFiles(File::isFile);
            written = files == null || files.length == 0 ? null : files[0];
        }
        assertNotNull(written);
        Thread.sleep(200);
        Bitmap photo = BitmapFactory.decodeFile(written.getAbsolutePath());
        // The renderer's frame is blank here: only the stickers colour the photo, scaled from the screen's width.
        float scale = (float) photo.getWidth() / screen.getResources().getDisplayMetrics().widthPixels;
        for (StickerItem sticker : screen.stickerView.getBank().values()) {
            // Stickers are solid, so the top-left pixel of a sticker's bitmap stands for its
            // colour.
            int expected = sticker.bitmap.getPixel(0, 0);
            int at = photo.getPixel(Math.round(sticker.dstRect.centerX() * scale), Math.round(sticker.dstRect.centerY() * scale));
            assertTrue(Integer.toHexString(at), near(at, expected));
        }
        // A pixel near the bottom-left corner is expected to stay black, with the blank frame
        // showing through.
        assertTrue(near(photo.getPixel(2, photo.getHeight() - 3), Color.BLACK));
    }
}
