/*
 * Robolectric tests drive the crop-and-rotate screen from start to finish. Each test puts a
 * two-colour bitmap in the activity's static sharedBitmap field, builds the activity and presses
 * its controls. It then presses commit and decodes the image the activity leaves in the app's
 * files directory. Setup runs AsyncTask background work inline and counts local
 * "finish_croprotate_view" broadcasts, so each commit or exit is checked for exactly one. Colour
 * checks sample points well inside a known red or blue area and use loose thresholds.
 */
package com.bramerel.cropandrotate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.camera.mi9.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraMi14UltraCropAndRotateActivityTest {

    /**
     * Deleted before each commit so that a file left by an earlier commit cannot be decoded in
     * place of the new one.
     */
    private final File result = new File(RuntimeEnvironment.getApplication().getFilesDir(), "croprotate.jpg");
    /**
     * A new test instance starts this at zero, but a test that opens several activities must reset
     * it itself.
     */
    private int finishBroadcasts;

    @Before
    public void runTasksAtOnce() {
        // With this executor an AsyncTask's background step runs at once on the calling thread.
        // Its completion is still posted to the main looper, which is why the tests idle that
        // looper after each action.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finishBroadcasts++;
            }
        }, new IntentFilter("finish_croprotate_view"));
    }

    /** A picture of two colours: red on the left (or top) half, blue on the other. */
    static Bitmap twoColours(int width, int height, boolean sideBySide) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLUE);
        android.graphics.Paint paint = new android.graphics.Paint();
        paint.setColor(Color.RED);
        // Blue fills the canvas first and red is drawn over one half. For 400x300 side by side,
        // red spans x 0 to 200 and blue the rest; stacked, red covers the top rows.
        canvas.drawRect(0, 0, sideBySide ? width / 2f : width, sideBySide ? height : height / 2f, paint);
        return bitmap;
    }

    private CameraMi14UltraCropAndRotateActivity open(Bitmap picture) {
        // Set before the activity is built because setup reads it; with null the activity closes
        // at once.
        CameraMi14UltraCropAndRotateActivity.sharedBitmap = picture;
        CameraMi14UltraCropAndRotateActivity activity = Robolectric.buildActivity(CameraMi14UltraCropAndRotateActivity.class).setup().get();
        // Advancing 300 ms runs delayed posts, and the plain idle then runs whatever those posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private Bitmap commit(CameraMi14UltraCropAndRotateActivity activity) {
        result.delete();
        // Commit must leave the activity finishing with exactly one broadcast. decodeFile returns
        // null if no readable image was written.
        activity.findViewById(R.id.btn_commit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(1, finishBroadcasts);
        return BitmapFactory.decodeFile(result.getAbsolutePath());
    }

    private static boolean reddish(int pixel) {
        // These thresholds tolerate small colour shifts from saving and scaling. A purple blend at
        // a divide passes neither this test nor bluish.
        return Color.red(pixel) > 200 && Color.blue(pixel) < 60;
    }

    private static boolean bluish(int pixel) {
        return Color.blue(pixel) > 200 && Color.red(pixel) < 60;
    }

    @Test
    public void eachRatioCropsToItsSize() {
        // Rows are {ratio button, expected width, expected height} for a 400x300 picture. Each
        // frame keeps the full 300 height and takes its width from the ratio, rounded: 16:9 gives
        // 533.3, kept as 533, and 9:16 gives 168.75, kept as 169. Widths 450, 533, 600 and 798
        // exceed the source's 400.
        int[][] ratios = {
                {R.id.crop_1_1, 300, 300}, {R.id.crop_4_5, 240, 300}, {R.id.crop_4_3, 400, 300},
                {R.id.crop_2_1, 600, 300}, {R.id.crop_2_3, 200, 300}, {R.id.crop_cover, 798, 300},
                {R.id.crop_16_9, 533, 300}, {R.id.crop_9_16, 169, 300}, {R.id.crop_3_4, 225, 300},
                {R.id.crop_3_2, 450, 300}};
        for (int[] ratio : ratios) {
            // The receiver from setup keeps counting across passes, so the count is cleared for
            // commit's exactly-one check.
            finishBroadcasts = 0;
            CameraMi14UltraCropAndRotateActivity activity = open(twoColours(400, 300, true));
            activity.findViewById(ratio[0]).performClick();
            Bitmap out = commit(activity);
            assertEquals(ratio[1], out.getWidth());
            assertEquals(ratio[2], out.getHeight());
            // The frame is centred on the picture: red on its left, blue on its right.
            assertTrue(reddish(out.getPixel(out.getWidth() / 8, out.getHeight() / 2)));
            assertTrue(bluish(out.getPixel(out.getWidth() * 7 / 8, out.getHeight() / 2)));
        }
    }

    @Test
    public void originalRatioKeepsThePictureSize() {
        CameraMi14UltraCropAndRotateActivity activity = open(twoColours(400, 300, true));
        // With no ratio pressed, the frame is expected to match the picture, though the height may
        // differ by one pixel.
        Bitmap out = commit(activity);
        assertEquals(400, out.getWidth());
        assertEquals(300, out.getHeight(), 1);
        // The package name plus "_preferences" names the default shared preferences file, where
        // the activity stores the result path.
        assertEquals(RuntimeEnvironment.getApplication().getSharedPreferences(RuntimeEnvironment.getApplication().getPackageName() + "_preferences", 0)
                .getString("croprotate_result_file_path", null), result.getAbsolutePath());
    }

    @Test
    public void rotateTurnsThePictureCounterClockwise() {
        CameraMi14UltraCropAndRotateActivity activity = open(twoColours(300, 300, false));
        activity.findViewById(R.id.rotate_ccw).performClick();
        // Drained so that the rotate click's posted work has run before commit.
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap out = commit(activity);
        assertEquals(300, out.getWidth(), 1);
        assertEquals(300, out.getHeight(), 1);
        // Red was on top; a quarter turn to the left puts it on the left.
        assertTrue(reddish(out.getPixel(40, 150)));
        assertTrue(bluish(out.getPixel(260, 150)));
    }

    @Test
    public void rotateSliderTurnsAndZoomsThePicture() {
        CameraMi14UltraCropAndRotateActivity activity = open(twoColours(400, 300, true));
        SeekBar seekBar = activity.findViewById(R.id.rotate_seekbar);
        // The listener is called directly, as a user drag would call it. Progress 90 is expected
        // to turn the view 45 degrees and scale it by 2.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 90, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(45f, activity.skewView.getRotation(), 0.01f);
        assertEquals(2f, activity.skewView.getScaleX(), 0.01f);
        Bitmap out = commit(activity);
        assertEquals(400, out.getWidth());
        // Zoomed in enough that the turned picture still covers the corners.
        assertFalse(Color.BLACK == out.getPixel(2, 2));
    }

    @Test
    public void skewNarrowsOneEdge() {
        CameraMi14UltraCropAndRotateActivity activity = open(twoColours(400, 300, true));
        // skew_x switches the slider to a 0 to 600 range, and 600 is its far end.
        activity.findViewById(R.id.skew_x).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SeekBar seekBar = activity.findViewById(R.id.rotate_seekbar);
        assertEquals(600, seekBar.getMax());
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 600, true);
        Bitmap out = commit(activity);
        assertEquals(400, out.getWidth());
        // The right edge is a quarter shorter at each end; the left edge is whole.
        int corner = out.getPixel(out.getWidth() - 3, 3);
        assertTrue(Color.red(corner) < 60 && Color.blue(corner) < 60);
        assertTrue(bluish(out.getPixel(out.getWidth() - 3, out.getHeight() / 2)));
        assertTrue(reddish(out.getPixel(3, 3)));
    }

    @Test
    public void mirrorFlipsLeftAndRight() {
        CameraMi14UltraCropAndRotateActivity activity = open(twoColours(400, 300, true));
        activity.findViewById(R.id.horizontal_mirror).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap out = commit(activity);
        assertEquals(400, out.getWidth());
        assertTrue(bluish(out.getPixel(50, 150)));
        assertTrue(reddish(out.getPixel(350, 150)));
    }

    /**
     * Opens the custom-size dialog, types both values, confirms and lets delayed posts run. The
     * dialog is returned so callers can see whether it closed, taking the size, or stayed open.
     */
    private static Dialog typeSize(CameraMi14UltraCropAndRotateActivity activity, String width, String height) {
        activity.findViewById(R.id.custom_size).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.width_text)).setText(width);
        ((EditText) dialog.findViewById(R.id.height_text)).setText(height);
        dialog.findViewById(R.id.yes_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return dialog;
    }

    @Test
    public void customSizeCropsToTheTypedSize() {
        CameraMi14UltraCropAndRotateActivity activity = open(twoColours(400, 300, true));
        assertFalse(typeSize(activity, "200", "100").isShowing());
        Bitmap out = commit(activity);
        assertEquals(200, out.getWidth());
        assertEquals(100, out.getHeight(), 1);
    }

    @Test
    public void customSizeOver5000IsRefused() {
        CameraMi14UltraCropAndRotateActivity activity = open(twoColours(400, 300, true));
        typeSize(activity, "6000", "100");
        assertEquals("Width and height cannot exceed 5000", ShadowToast.getTextOfLatestToast());
        // The size fields still show the picture's own 400 by 300.
        assertEquals("400", activity.widthText.getText().toString());
        assertEquals("300", activity.heightText.getText().toString());
    }

    @Test
    public void customSizeThatIsEmptyOrZeroIsRefused() {
        CameraMi14UltraCropAndRotateActivity activity = open(twoColours(400, 300, true));
        // Each call opens a fresh dialog through the button, and an empty or zero width keeps that
        // dialog on screen.
        assertTrue(typeSize(activity, "", "100").isShowing());
        assertTrue(typeSize(activity, "0", "100").isShowing());
        assertEquals("400", activity.widthText.getText().toString());
        assertEquals("300", activity.heightText.getText().toString());
    }

    @Test
    public void exitLeavesWithoutAPicture() {
        CameraMi14UltraCropAndRotateActivity activity = open(twoColours(400, 300, true));
        // Deleted first so that the exists check shows exit wrote nothing.
        result.delete();
        activity.findViewById(R.id.btn_exit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(1, finishBroadcasts);
        assertFalse(result.exists());
    }

    @Test
    public void noPictureClosesWithAnError() {
        CameraMi14UltraCropAndRotateActivity.sharedBitmap = null;
        // With no shared picture the activity finishes during setup, so no looper idling is needed
        // before the checks.
        CameraMi14UltraCropAndRotateActivity activity = Robolectric.buildActivity(CameraMi14UltraCropAndRotateActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.error), ShadowToast.getTextOfLatestToast());
    }
}
