/*
 * Drives the image editor end to end under Robolectric with native graphics: each test writes a
 * small picture to the app's cache and reaches the editor as a user would, through a home page
 * tile, the picker grid and its first item. Tool screens are then built from the very intent the
 * editor started and run to their done, commit, save or back button. The tests check that the
 * editor's cameraController field and the bitmap in its main image view come back replaced or
 * untouched. In-place tools are checked through the broadcast they send, the pager page they
 * select and the pixels they leave. Saving is checked through the intent that opens the share
 * screen on the written file.
 */
package com.brinelin.imageeditlibrary.editimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.adjust.AdjustPhotoActivity;
import com.base.common.CameraMi14UltraShareActivity;
import com.bramerel.blur.CameraMi14UltraBlurActivity;
import com.bramerel.clipboard.CameraMi14UltraClipboardActivity;
import com.bramerel.cropandrotate.CameraMi14UltraCropAndRotateActivity;
import com.brinelin.imageeditlibrary.R;
import com.camera.mi9.main.ui.CameraMi14UltraHomePageActivity;
import com.camera.mi9.testing.MediaImages;
import com.example.effectlibrary.CameraMi14UltraEffectActivity;
import com.image.singleselector.CameraMi14UltraImageProductionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraMi14UltraEditImageActivityTest {

    /**
     * Writes a single-colour JPEG of the given size to one fixed cache file and returns its path,
     * so every call overwrites the same picked.jpg.
     */
    private static String writePicture(int width, int height) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG is lossy, so tests that read exact pixels use the PNG from writeHalves instead,
            // and pictures from here are only checked by size.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }

    @Before
    public void servedUtilsUseThisTestsApp() {
        // The served PermissionUtils keeps the app it first saw; each test has a new one.
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
    }

    /** The editor on the picture at path, as the home page's tile, the picker and a pick open it. */
    private static CameraMi14UltraEditImageActivity open(String path, int tile) {
        // The grid click below picks item 0, and every test relies on that item being the picture
        // at path.
        MediaImages.list(path);
        // Granted before the home page is built, so the whole flow starts with the permission
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        CameraMi14UltraHomePageActivity home = Robolectric.buildActivity(CameraMi14UltraHomePageActivity.class).setup().get();
        // The tile decides what the editor does once open: btn_edit opens it plain, while
        // homepage_effect makes it start the effect tool by itself.
        home.findViewById(tile).performClick();
        // Runs the click's posted work, so the picker intent has been started before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Each screen is built from the intent the previous screen actually started, so a wrong
        // target or missing extras fail here rather than later.
        CameraMi14UltraImageProductionActivity picker = Robolectric.buildActivity(CameraMi14UltraImageProductionActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ((GridView) picker.findViewById(com.camera.mi9.R.id.image_grid)).performItemClick(null, 0, 0);
        CameraMi14UltraEditImageActivity activity = Robolectric.buildActivity(CameraMi14UltraEditImageActivity.class, shadowOf(picker).getNextStartedActivity()).setup().get();
        // Idles again so the editor's loading work, or its finishing on a bad path, has run before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Default route through the home page's plain edit tile.
     */
    private static CameraMi14UltraEditImageActivity open(String path) {
        return open(path, com.camera.mi9.R.id.btn_edit);
    }

    /**
     * Reads the bitmap in the main image view; the casts throw ClassCastException if that view
     * holds any drawable that is not a BitmapDrawable.
     */
    private static Bitmap shown(CameraMi14UltraEditImageActivity activity) {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.edit_main_image)).getDrawable()).getBitmap();
    }

    @Test
    public void opensOnThePickedPictureWithItsMenu() throws Exception {
        // A 400 by 300 picture: the shown width stays 400 and the held height stays 300, so the
        // editor keeps the picture's size when it opens.
        CameraMi14UltraEditImageActivity activity = open(writePicture(400, 300));
        assertEquals(400, shown(activity).getWidth());
        assertEquals(300, activity.cameraController.getHeight());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_crop).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_tag).getVisibility());
    }

    @Test
    public void effectTileOpensTheEffectToolOnce() throws Exception {
        // Opened from the effect tile, the editor starts the effect tool itself, and calling
        // onStart again starts nothing, so this happens once per opening.
        CameraMi14UltraEditImageActivity activity = open(writePicture(40, 30), com.camera.mi9.R.id.homepage_effect);
        assertEquals(CameraMi14UltraEffectActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.onStart();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void missingPictureClosesWithAnError() {
        // With no file at the path, the editor finishes and toasts the error string instead of
        // showing a picture.
        CameraMi14UltraEditImageActivity activity = open("/nowhere/none.jpg");
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void screenToolsOpenTheirScreensWithThePicture() throws Exception {
        CameraMi14UltraEditImageActivity activity = open(writePicture(400, 300));
        // Each row pairs a button with the screen class that button must start.
        Object[][] tools = {
                {R.id.btn_crop, CameraMi14UltraCropAndRotateActivity.class},
                {R.id.btn_colormatrix, AdjustPhotoActivity.class},
                {R.id.btn_tiltshift, CameraMi14UltraBlurActivity.class}};
        for (Object[] tool : tools) {
            activity.findViewById((Integer) tool[0]).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(((Class<?>) tool[1]).getName(), started.getComponent().getClassName());
            // Starting any of these tool screens hides the editor's title bar.
            assertEquals(View.GONE, activity.titleView.getVisibility());
        }
        // The tool screens get the picture through static fields, which must hold the editor's own
        // bitmap instance rather than a copy, hence assertSame.
        assertSame(activity.cameraController, CameraMi14UltraCropAndRotateActivity.sharedBitmap);
        assertSame(activity.cameraController, AdjustPhotoActivity.sourceBitmap);
        assertSame(activity.cameraController, CameraMi14UltraBlurActivity.sourceBitmap);
    }

    @Test
    public void backFromAToolScreenKeepsThePictureAndShowsTheBars() throws Exception {
        CameraMi14UltraEditImageActivity activity = open(writePicture(40, 30));
        Bitmap picture = activity.cameraController;
        // Covers paint and effect as well, which the previous test never starts.
        for (int button : new int[]{R.id.btn_colormatrix, R.id.btn_tiltshift, R.id.btn_paint, R.id.btn_effect, R.id.btn_clipboard}) {
            activity.findViewById(button).performClick();
            assertEquals(View.GONE, activity.titleView.getVisibility());
            Intent started = shadowOf(activity).getNextStartedActivity();
            // The started screen is built from its own intent and backed out of at once, giving
            // the editor no result.
            Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get().onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
            // Without a result the editor keeps the very same bitmap and shows both title and
            // footer bars again.
            assertSame(picture, shown(activity));
            assertEquals(View.VISIBLE, activity.titleView.getVisibility());
            assertEquals(View.VISIBLE, activity.footerView.getVisibility());
        }
    }

    @Test
    public void clipboardToolOpensTheClipboardWhoseSavedPictureComesBack() throws Exception {
        CameraMi14UltraEditImageActivity activity = open(writePicture(400, 300));
        Bitmap picture = activity.cameraController;
        activity.findViewById(R.id.btn_clipboard).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CameraMi14UltraClipboardActivity.class.getName(), started.getComponent().getClassName());
        CameraMi14UltraClipboardActivity clipboard = Robolectric.buildActivity(CameraMi14UltraClipboardActivity.class, started).setup().get();
        // The clipboard screen receives the editor's bitmap instance as its original.
        assertSame(picture, clipboard.originalBitmap);

        clipboard.findViewById(com.camera.mi9.R.id.clipboard_save).performClick();
        // Saving does not complete within one idle, so this polls up to 500 times at 10 ms, about
        // five seconds, running main-looper work between sleeps.
        for (int i = 0; i < 500 && !clipboard.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(clipboard.isFinishing());
        // The clipboard's result replaces the picture with a new bitmap, which is also what the
        // view shows.
        assertNotSame(picture, activity.cameraController);
        assertSame(activity.cameraController, shown(activity));
    }

    @Test
    public void inPlaceToolsAnnounceTheirNameWhichTheScreenShows() throws Exception {
        CameraMi14UltraEditImageActivity activity = open(writePicture(400, 300));
        final List<String> names = new ArrayList<>();
        // Collects the btn_name extra of each local broadcast the in-place tools send.
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                names.add(intent.getStringExtra("btn_name"));
            }
        }, new IntentFilter("receiver_btn_click"));
        // Order matters because names are compared as a list and the last button decides what
        // toolNameView shows; btn_shape announces itself as Frame, so names do not follow the ids.
        int[] buttons = {R.id.btn_stickers, R.id.btn_fliter, R.id.btn_mirror, R.id.btn_rotate, R.id.btn_shape,
                R.id.btn_vignette, R.id.btn_background, R.id.btn_border, R.id.btn_flare};
        for (int button : buttons) {
            activity.findViewById(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Arrays.asList("Stickers", "Filter", "Mirror", "Rotate", "Frame", "Vignette", "Background", "Border", "Flare"), names);
        assertEquals(View.VISIBLE, activity.toolNameView.getVisibility());
        assertEquals("Flare", activity.toolNameView.getText().toString());
        assertEquals(View.GONE, activity.titleView.getVisibility());

        // Back closes the tool and brings the bars back; the text tool closes it the same way.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.toolNameView.getVisibility());
        assertEquals(View.VISIBLE, activity.titleView.getVisibility());
        // Reopens a tool so the text button below has one to close.
        activity.findViewById(R.id.btn_stickers).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btn_text).performClick();
        assertEquals(View.GONE, activity.toolNameView.getVisibility());
    }

    @Test
    public void croppedPictureComesBackToTheEditScreen() throws Exception {
        // Runs AsyncTasks inline on the calling thread, so the crop work is already done when the
        // looper idles.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        CameraMi14UltraEditImageActivity activity = open(writePicture(400, 300));
        activity.findViewById(R.id.btn_crop).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        CameraMi14UltraCropAndRotateActivity crop = Robolectric.buildActivity(CameraMi14UltraCropAndRotateActivity.class, started).setup().get();
        // Moves the main looper clock on 300 ms, running delayed work the crop screen posted
        // during setup.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        // A 1:1 crop of 400 by 300 gives 300 by 300, as both the width and the height checks below
        // assert.
        crop.findViewById(com.camera.mi9.R.id.crop_1_1).performClick();
        crop.findViewById(com.camera.mi9.R.id.btn_commit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(crop.isFinishing());
        assertEquals(300, shown(activity).getWidth());
        assertEquals(300, activity.cameraController.getHeight());
        assertEquals(View.VISIBLE, activity.titleView.getVisibility());

        // Leaving the crop screen without a result keeps the picture.
        activity.findViewById(R.id.btn_crop).performClick();
        crop = Robolectric.buildActivity(CameraMi14UltraCropAndRotateActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // btn_exit leaves without a result, so the 300-wide cropped picture stays.
        crop.findViewById(com.camera.mi9.R.id.btn_exit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(300, shown(activity).getWidth());
    }

    /** A PNG, black on the left half and white on the right. */
    private static String writeHalves(int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        // drawRect's right edge is exclusive, so on a 40-wide picture columns 0 to 19 are black
        // and the seam falls at x=20.
        new Canvas(bitmap).drawRect(0, 0, width / 2, height, paint(Color.BLACK));
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "halves.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so pixel reads compare exactly against Color.BLACK and Color.WHITE.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    private static Paint paint(int color) {
        Paint paint = new Paint();
        paint.setColor(color);
        return paint;
    }

    /**
     * Clicks an in-place tool, runs its posted work and checks the view shows the new
     * cameraController before returning it.
     */
    private static Bitmap click(CameraMi14UltraEditImageActivity activity, int button) {
        activity.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(activity.cameraController, shown(activity));
        return activity.cameraController;
    }

    @Test
    public void mirrorFlipsRotateTurnsAndVignetteDarkensTheCorners() throws Exception {
        // A 40 by 30 picture: black for x 0 to 19, white for x 20 to 39.
        CameraMi14UltraEditImageActivity activity = open(writeHalves(40, 30));
        Bitmap mirrored = click(activity, R.id.btn_mirror);
        // The test pins the pager page each tool selects, so reordering the pages changes these
        // indices.
        assertEquals(14, activity.viewPager.getCurrentItem());
        // A horizontal flip swaps the halves: x=2 was black and turns white, x=37 was white and
        // turns black.
        assertEquals(Color.WHITE, mirrored.getPixel(2, 15));
        assertEquals(Color.BLACK, mirrored.getPixel(37, 15));

        Bitmap rotated = click(activity, R.id.btn_rotate);
        assertEquals(4, activity.viewPager.getCurrentItem());
        // A quarter turn swaps the sides, so 40 by 30 becomes 30 by 40.
        assertEquals(30, rotated.getWidth());
        assertEquals(40, rotated.getHeight());
        // Clockwise: the mirrored picture's white left half comes to the top.
        assertEquals(Color.WHITE, rotated.getPixel(15, 2));

        Bitmap vignetted = click(activity, R.id.btn_vignette);
        assertEquals(11, activity.viewPager.getCurrentItem());
        // After mirror and rotate, the top rows 0 to 19 are white, so a corner red under 150 shows
        // the vignette darkened it while (15,15) stays pure white.
        assertTrue(Color.red(vignetted.getPixel(0, 0)) < 150);
        assertEquals(Color.WHITE, vignetted.getPixel(15, 15));
    }

    @Test
    public void drawingToolsEachChangeTheSavedPictureOnTheirPage() throws Exception {
        CameraMi14UltraEditImageActivity activity = open(writeHalves(40, 30));
        // Each tool is judged by the file that save writes after back has closed it, compared with
        // the file saved just before.
        Bitmap before = BitmapFactory.decodeFile(save(activity).getStringExtra("extra_output"));
        int[][] tools = {{R.id.btn_fliter, 2}, {R.id.btn_stickers, 1}, {R.id.btn_border, 13}, {R.id.btn_background, 12},
                {R.id.btn_flare, 15}, {R.id.btn_shape, 8}};
        for (int[] tool : tools) {
            click(activity, tool[0]);
            assertEquals(tool[1], activity.viewPager.getCurrentItem());
            activity.onBackPressed();
            Bitmap after = BitmapFactory.decodeFile(save(activity).getStringExtra("extra_output"));
            assertFalse(after.sameAs(before));
            // Comparing with the state after the previous tool means each tool must change the
            // picture by itself.
            before = after;
        }
    }

    @Test
    public void adjustedPictureComesBackToTheEditScreen() throws Exception {
        CameraMi14UltraEditImageActivity activity = open(writeHalves(40, 30));
        activity.findViewById(R.id.btn_colormatrix).performClick();
        AdjustPhotoActivity adjust = Robolectric.buildActivity(AdjustPhotoActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ((SeekBar) adjust.findViewById(com.camera.mi9.R.id.adjust_brightness)).setProgress(150);
        adjust.findViewById(com.camera.mi9.R.id.tool_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(adjust.isFinishing());
        assertSame(activity.cameraController, shown(activity));
        int brightened = Color.red(activity.cameraController.getPixel(5, 15));
        assertTrue(brightened > 50 && brightened < 80);
        assertEquals(View.VISIBLE, activity.titleView.getVisibility());
    }

    @Test
    public void blurredPictureComesBackSharpOnlyInItsMiddleBand() throws Exception {
        CameraMi14UltraEditImageActivity activity = open(writeHalves(40, 30));
        activity.findViewById(R.id.btn_tiltshift).performClick();
        CameraMi14UltraBlurActivity blur = Robolectric.buildActivity(CameraMi14UltraBlurActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // Done with the blur screen's settings left as they open.
        blur.findViewById(com.camera.mi9.R.id.tool_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(blur.isFinishing());
        Bitmap blurred = activity.cameraController;
        assertSame(blurred, shown(activity));
        // Beside the black and white seam: grey above the band, still black in it.
        int above = Color.red(blurred.getPixel(19, 2));
        // x=19 is the last black column beside the seam at x=20; at row 2, above the sharp band,
        // blur pulls its red into 50 to 200, while at row 15, inside the band, it stays under 30.
        assertTrue(above > 50 && above < 200);
        assertTrue(Color.red(blurred.getPixel(19, 15)) < 30);
    }

    @Test
    public void saveWritesTheEditedPictureAndOpensTheShareScreen() throws Exception {
        CameraMi14UltraEditImageActivity activity = open(writeHalves(40, 30));
        // Saved once before mirroring, so the check below can prove the second save wrote a
        // separate file.
        String unmirrored = save(activity).getStringExtra("extra_output");
        click(activity, R.id.btn_mirror);
        Intent toShare = save(activity);
        Bitmap saved = BitmapFactory.decodeFile(toShare.getStringExtra("extra_output"));
        // After the mirror, x=2 reads white (red over 220) and x=37 black (red under 30).
        assertTrue(Color.red(saved.getPixel(2, 15)) > 220);
        assertTrue(Color.red(saved.getPixel(37, 15)) < 30);
        // The save before, within the same second, keeps its own file.
        assertTrue(Color.red(BitmapFactory.decodeFile(unmirrored).getPixel(2, 15)) < 30);
        CameraMi14UltraShareActivity share = Robolectric.buildActivity(CameraMi14UltraShareActivity.class, toShare).setup().get();
        // The share screen loads the saved file at its full width of 40.
        assertEquals(40, ((BitmapDrawable) share.imageView.getDrawable()).getBitmap().getWidth());
    }

    /** Saves through the top bar's save; the intent that opens the share screen on the saved file. */
    private static Intent save(CameraMi14UltraEditImageActivity activity) {
        // edit_save writes the file and starts the share screen with the file's path under
        // extra_output.
        activity.findViewById(R.id.edit_save).performClick();
        Intent toShare = shadowOf(activity).getNextStartedActivity();
        assertEquals(CameraMi14UltraShareActivity.class.getName(), toShare.getComponent().getClassName());
        return toShare;
    }
}
