/*
 * Robolectric tests run the solid-colour art editor the way the app does. A two-tone PNG is
 * written to the cache directory and openEditor is called from a bare host activity. The intent it
 * starts is used to build the editor, which is then polled until its result bitmap exists and the
 * loading view is gone. Tests press panel buttons, click list items and send synthesized touches,
 * then check pixels of the rendered result or of bytes captured from a registered content-resolver
 * stream. waitFor advances the main looper in 50 ms steps with short real sleeps so work elsewhere
 * can finish, and it fails after 30 seconds.
 */
package com.bramerel.solidcolorart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.common.CameraMi14UltraShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.resid.IdRes;
import lib.editor.common.save.SaveDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SolidColorArtActivityTest {
    /**
     * The application context, shared by the picture writer, the content resolver and the
     * preference checks.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** A 200x150 picture (or of the given size): grey on the left half, light blue on the right. */
    private String writePicture() throws Exception {
        return writePicture(200, 150);
    }

    private String writePicture(int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // Columns below width / 2 are grey. For 200 wide, x 0 to 99 are grey and x 100 to
                // 199 are blue, so x = 100 is the divide the zoomed save test skips.
                bitmap.setPixel(x, y, x < width / 2 ? Color.rgb(128, 128, 128) : Color.rgb(120, 180, 230));
            }
        }
        File file = new File(context.getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the picking tests can expect the exact grey and blue back. Each
            // call overwrites the same cache file.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private static void waitFor(BooleanSupplier condition) throws Exception {
        // The deadline is wall-clock time, not looper time. Each step advances the looper 50 ms
        // and then really sleeps 5 ms so threads outside the looper get to run.
        long deadline = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < deadline && !condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
        // The condition is checked once more after the loop, so a timeout fails with a message
        // rather than passing silently.
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Opens the editor the way the app does, through openEditor, and waits for the picture. */
    private CameraMi14UltraSolidColorArtActivity open() throws Exception {
        return open(writePicture());
    }

    private CameraMi14UltraSolidColorArtActivity open(String path) throws Exception {
        // A bare host activity records the start request instead of launching anything. The editor
        // is therefore built by hand from the captured intent after its target class and
        // "file_path" extra are checked.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CameraMi14UltraSolidColorArtActivity.openEditor(host, path);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(CameraMi14UltraSolidColorArtActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(path, intent.getStringExtra("file_path"));
        CameraMi14UltraSolidColorArtActivity activity = Robolectric.buildActivity(CameraMi14UltraSolidColorArtActivity.class, intent).setup().get();
        waitFor(() -> activity.solidColorArtView.getResultBitmap() != null && activity.loadingView.getVisibility() == View.GONE);
        return activity;
    }

    private static void waitIdle(CameraMi14UltraSolidColorArtActivity activity) throws Exception {
        // The main looper is drained first so that work posted by the last action runs before the
        // loading view is checked.
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> activity.loadingView.getVisibility() == View.GONE);
    }

    private static void clickItem(RecyclerView list, int position, int id) {
        // RecyclerView keeps holders only for laid-out positions. Scrolling, draining the looper
        // and then measuring and laying out at the current size make
        // findViewHolderForAdapterPosition return a holder rather than null.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
    }

    /** Colour of the result at the middle of the picture's left or right half. */
    private static int resultAt(CameraMi14UltraSolidColorArtActivity activity, boolean left) {
        Bitmap result = activity.solidColorArtView.getResultBitmap();
        // For a 200-wide, 150-high result this reads (50, 75) or (150, 75), the middle of the grey
        // or the blue half.
        return result.getPixel(result.getWidth() * (left ? 1 : 3) / 4, result.getHeight() / 2);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are equal and meta state is 0. The event is recycled after
        // dispatch, so a view must not keep it.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void stroke(View view, float x0, float x1, float y) {
        // Ten evenly spaced moves lie between down and up; from 10 to 190 they land at 28, 46 and
        // so on up to 190.
        touch(view, MotionEvent.ACTION_DOWN, x0, y);
        for (int i = 1; i <= 10; i++) {
            touch(view, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y);
        }
        touch(view, MotionEvent.ACTION_UP, x1, y);
    }

    private static void twoFingers(View view, int action, float x0, float y0, float x1, float y1) {
        // Pointer ids 0 and 1 let the view track each finger, and callers put index 1 into the
        // action bits of pointer down and up so those refer to the second finger. After the
        // coordinates, the obtain arguments are meta state, button state, x and y precision,
        // device id, edge flags, source and flags.
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        props[0].id = 0;
        props[1].id = 1;
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[0].x = x0;
        coords[0].y = y0;
        coords[1].x = x1;
        coords[1].y = y1;
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 2, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void opensOnThePictureWithTheDefaultColourLaidOver() throws Exception {
        CameraMi14UltraSolidColorArtActivity activity = open();
        assertEquals(200, activity.originalBitmap.getWidth());
        assertEquals(150, activity.imageHeight);
        assertEquals(View.VISIBLE, activity.solidColorArtView.getVisibility());
        RectF bounds = activity.mainImage.getBitmapRect();
        Bitmap result = activity.solidColorArtView.getResultBitmap();
        // The art is rendered at the size the picture is shown at, so its width matches the
        // displayed bitmap rectangle rounded to whole pixels.
        assertEquals(Math.round(bounds.width()), result.getWidth());
        // The red default layer tints the grey half.
        int tinted = resultAt(activity, true);
        // Grey has equal channels, so red leading blue by more than 30 shows the red layer lies
        // over it.
        assertTrue(Color.red(tinted) > Color.blue(tinted) + 30);
    }

    @Test
    public void aPictureWiderThanTheScreenShrinksToTheScreenWidth() throws Exception {
        // On the 320x470 test screen, 400x460 is too wide while its height fits.
        CameraMi14UltraSolidColorArtActivity activity = open(writePicture(400, 460));
        // The scale 320 / 400 = 0.8 keeps the aspect: 460 x 0.8 = 368.
        assertEquals(320, activity.originalBitmap.getWidth());
        assertEquals(368, activity.originalBitmap.getHeight());
    }

    @Test
    public void choosingAPaletteColourRecoloursTheResult() throws Exception {
        CameraMi14UltraSolidColorArtActivity activity = open();
        int before = resultAt(activity, true);
        // Item 20 of the plain-colour list must select colorPalette[20], show the transparency bar
        // and leave no gradient selected, which is -1.
        clickItem(activity.singleColorRecycle, 20, IdRes.item);
        waitIdle(activity);
        assertEquals(activity.colorPalette[20], activity.solidColorArtView.getColor());
        assertEquals(View.VISIBLE, activity.transparencyLayout.getVisibility());
        assertNotEquals(before, resultAt(activity, true));
        assertEquals(-1, activity.selectedGradientIndex);
    }

    @Test
    public void pickingAColourFromThePictureAppliesIt() throws Exception {
        CameraMi14UltraSolidColorArtActivity activity = open();
        clickItem(activity.singleColorRecycle, 1, IdRes.item);
        // Item 1 switches to picking: the pick layout appears and the art view's pickColor flag is
        // on.
        assertEquals(View.VISIBLE, activity.pickColorLayout.getVisibility());
        assertTrue(activity.solidColorArtView.pickColor);
        // The picture is fitted and offset in the work space: the touch reads the pixel under it.
        RectF shown = activity.solidColorArtView.bounds;
        // One fifth across, near the bottom, lies inside the grey half. The later move to the
        // right edge lies in the blue half, and both points are away from the divide, so the
        // colours come back exact.
        touch(activity.pickColorView, MotionEvent.ACTION_DOWN, shown.left + shown.width() / 5, shown.bottom - 2);
        assertEquals(Color.rgb(128, 128, 128), activity.pickColorView.getColor());
        touch(activity.pickColorView, MotionEvent.ACTION_MOVE, shown.right - 2, shown.bottom - 2);
        assertEquals(Color.rgb(120, 180, 230), activity.pickColorView.getColor());
        // Commit applies the last picked colour and closes the pick layout.
        activity.pickColorCommit.performClick();
        waitIdle(activity);
        assertEquals(Color.rgb(120, 180, 230), activity.solidColorArtView.getColor());
        assertEquals(View.GONE, activity.pickColorLayout.getVisibility());
    }

    /** Opens the editor and spreads two fingers around a point left of the picture's middle. */
    private CameraMi14UltraSolidColorArtActivity openZoomed() throws Exception {
        // The gesture view reads the display, which Robolectric gives an activity only on request.
        System.setProperty("robolectric.createActivityContexts", "true");
        CameraMi14UltraSolidColorArtActivity activity = open();
        // Cleared right after the build so that activities built later in the run are made as
        // usual.
        System.clearProperty("robolectric.createActivityContexts");
        activity.eraseButton.performClick();
        RectF bounds = activity.solidColorArtView.bounds;
        float x = bounds.left + 100;
        float y = bounds.centerY();
        // Two fingers spread apart around a point left of the middle: the work space zooms in.
        touch(activity.gestureLayout, MotionEvent.ACTION_DOWN, x - 64, y - 64);
        // The second pointer down carries index 1 in its action bits. At this point the fingers
        // are 128 px apart on each axis around (x, y).
        twoFingers(activity.gestureLayout, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x - 64, y - 64, x + 64, y + 64);
        // Nine moves spread each finger from 64 to 100 px out on both axes, a distance ratio of
        // 200 / 128 = 1.56. The assert expects this to give a zoom above 1.3.
        for (int d = 68; d <= 100; d += 4) {
            twoFingers(activity.gestureLayout, MotionEvent.ACTION_MOVE, x - d, y - d, x + d, y + d);
        }
        twoFingers(activity.gestureLayout, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x - 100, y - 100, x + 100, y + 100);
        touch(activity.gestureLayout, MotionEvent.ACTION_UP, x - 100, y - 100);
        assertTrue(activity.gestureLayout.getController().getState().getZoom() > 1.3f);
        return activity;
    }

    @Test
    public void pickingAfterAZoomTakesThePixelUnderTheFinger() throws Exception {
        CameraMi14UltraSolidColorArtActivity activity = openZoomed();
        RectF bounds = activity.solidColorArtView.bounds;
        float y = bounds.centerY();
        // The colour panel is reopened after the erase tool, and item 1 then enters picking.
        activity.colorButton.performClick();
        clickItem(activity.singleColorRecycle, 1, IdRes.item);
        // Just left of where the grey half meets the blue one on the zoomed screen.
        float[] point = {bounds.centerX() - 3, y};
        android.graphics.Matrix zoom = new android.graphics.Matrix();
        activity.gestureLayout.getController().getState().get(zoom);
        zoom.mapPoints(point);
        touch(activity.pickColorView, MotionEvent.ACTION_DOWN, point[0], point[1]);
        assertEquals(Color.rgb(128, 128, 128), activity.pickColorView.getColor());
    }

    @Test
    public void customColourFromThePickerDialog() throws Exception {
        CameraMi14UltraSolidColorArtActivity activity = open();
        // Item 0 opens a colour picker dialog rather than choosing a colour. After its green bar
        // is moved to 255, only the green channel is checked.
        clickItem(activity.singleColorRecycle, 0, IdRes.item);
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        ((android.widget.SeekBar) picker.findViewById(com.camera.mi9.R.id.picker_green)).setProgress(255);
        picker.findViewById(com.camera.mi9.R.id.picker_ok).performClick();
        waitIdle(activity);
        assertEquals(255, Color.green(activity.solidColorArtView.getColor()));
    }

    @Test
    public void replacedAndLightPhotosComeBackThroughPreferences() throws Exception {
        CameraMi14UltraSolidColorArtActivity activity = open();
        List<String> asked = new ArrayList<>();
        // Replacing a photo is requested through a local broadcast, and this receiver records each
        // request.
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                asked.add(intent.getAction());
            }
        }, new IntentFilter("solidcolorart_replace_photo"));
        activity.replaceButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, asked.size());
        int before = resultAt(activity, true);
        // A light photo path left in default preferences is taken up on resume. The editor loads
        // it, removes the key and the result changes.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("solidcolorart_light_photo_path", writePicture()).commit();
        activity.onResume();
        waitIdle(activity);
        assertNull(PreferenceManager.getDefaultSharedPreferences(activity).getString("solidcolorart_light_photo_path", null));
        assertNotEquals(before, resultAt(activity, true));
        // A replacement path goes through the same resume route as the light photo.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("solidcolorart_replace_photo_path", writePicture()).commit();
        activity.restoreButton.performClick();
        activity.onResume();
        // Once the new photo is in, the eraser is chosen for it.
        waitFor(() -> activity.solidColorArtView.currentAction == SolidColorArtView.ViewAction.ERASE_ACTION);
        assertEquals(View.GONE, activity.loadingView.getVisibility());
    }

    @Test
    public void twoAndFourColourGradientsAndTheirDirections() throws Exception {
        CameraMi14UltraSolidColorArtActivity activity = open();
        activity.gradientButton.performClick();
        assertEquals(View.VISIBLE, activity.gradientRecycle.getVisibility());
        clickItem(activity.gradientRecycle, 1, IdRes.item);
        waitIdle(activity);
        // Top to bottom: the two ends of the picture take different colours.
        Bitmap result = activity.solidColorArtView.getResultBitmap();
        // Rows 2 and height - 3, at a quarter of the width, sit near the top and bottom edges
        // inside the grey half.
        int top = result.getPixel(result.getWidth() / 4, 2);
        int bottom = result.getPixel(result.getWidth() / 4, result.getHeight() - 3);
        assertNotEquals(top, bottom);
        // The random control on item 1 is expected to set gradientType to 1. Choosing item 16
        // afterwards selects it and brings the type back to 0.
        clickItem(activity.gradientRecycle, 1, IdRes.gradient_random);
        waitIdle(activity);
        assertEquals(1, activity.gradientType);
        clickItem(activity.gradientRecycle, 16, IdRes.item);
        waitIdle(activity);
        assertEquals(16, activity.selectedGradientIndex);
        assertEquals(0, activity.gradientType);
        assertNotEquals(result.getPixel(result.getWidth() / 4, 2), resultAt(activity, true));
    }

    @Test
    public void customGradientUsesThePickedEndColours() throws Exception {
        CameraMi14UltraSolidColorArtActivity activity = open();
        activity.gradientButton.performClick();
        // Item 0 opens the custom-gradient panel instead of applying a preset.
        clickItem(activity.gradientRecycle, 0, IdRes.item);
        assertEquals(View.VISIBLE, activity.customGradientLayout.getVisibility());
        // Picking the left end locks the gradient and opens a colour picker. Its blue bar at 255
        // must reach both defaultStrokeColor and the custom view's start colour.
        activity.customLeft.performClick();
        assertTrue(activity.isGradientLocked);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((android.widget.SeekBar) picker.findViewById(com.camera.mi9.R.id.picker_blue)).setProgress(255);
        picker.findViewById(com.camera.mi9.R.id.picker_ok).performClick();
        assertEquals(255, Color.blue(activity.defaultStrokeColor));
        assertEquals(activity.defaultStrokeColor, activity.customGradientView.startColor);
        // Commit closes the panel and records the custom gradient as index 0.
        activity.customCommit.performClick();
        waitIdle(activity);
        assertEquals(View.GONE, activity.customGradientLayout.getVisibility());
        assertEquals(0, activity.selectedGradientIndex);
    }

    @Test
    public void lightRecoloursAndItsFirstItemAsksForAPhoto() throws Exception {
        CameraMi14UltraSolidColorArtActivity activity = open();
        List<String> asked = new ArrayList<>();
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                asked.add(intent.getAction());
            }
        }, new IntentFilter("solidcolorart_light_photo"));
        int before = resultAt(activity, true);
        // Item 3 of the light list recolours the art and clears selectedColorIndex to -1. Item 0
        // instead broadcasts a request for a photo.
        activity.lightButton.performClick();
        clickItem(activity.lightRecycle, 3, IdRes.item);
        waitIdle(activity);
        assertNotEquals(before, resultAt(activity, true));
        assertEquals(-1, activity.selectedColorIndex);
        clickItem(activity.lightRecycle, 0, IdRes.item);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, asked.size());
    }

    @Test
    public void shapesMoveScaleRotateAndTurnAnti() throws Exception {
        CameraMi14UltraSolidColorArtActivity activity = open();
        activity.shapeButton.performClick();
        clickItem(activity.shapeRecycle, 2, IdRes.item);
        waitIdle(activity);
        ShapeView shape = activity.shapeView;
        assertEquals(View.VISIBLE, shape.getVisibility());
        assertEquals(View.VISIBLE, activity.antiButton.getVisibility());
        assertNotNull(shape.resultBitmap);
        float left = shape.imageBounds.left;
        float width = shape.imageBounds.width();
        // A 20 px drag to the right from (100, 100) must move the shape's bounds to the right.
        touch(shape, MotionEvent.ACTION_DOWN, 100, 100);
        touch(shape, MotionEvent.ACTION_MOVE, 120, 100);
        touch(shape, MotionEvent.ACTION_UP, 120, 100);
        assertTrue(shape.imageBounds.left > left);
        touch(shape, MotionEvent.ACTION_DOWN, 100, 100);
        // The two fingers start 40 px apart and move to (90, 100) and (150, 130). Their distance
        // grows to about 67 px and their line turns about 27 degrees, so the shape must grow and
        // its matrix must gain a skew term, the sine part of a rotation.
        twoFingers(shape, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 140, 100);
        twoFingers(shape, MotionEvent.ACTION_MOVE, 90, 100, 150, 130);
        assertTrue(shape.imageBounds.width() > width);
        float[] values = new float[9];
        shape.imageMatrix.getValues(values);
        assertNotEquals(0f, values[android.graphics.Matrix.MSKEW_X], 0.001f);
        touch(shape, MotionEvent.ACTION_UP, 90, 100);
        // The first press turns the shape's cover on and leaves isCustomGradientShown set; the
        // second press turns the cover off.
        activity.antiButton.performClick();
        assertTrue(shape.showCover);
        assertTrue(activity.isCustomGradientShown);
        activity.antiButton.performClick();
        assertTrue(!shape.showCover);
    }

    @Test
    public void eraseUncoversThePhotoAndRestorePaintsTheColourBack() throws Exception {
        CameraMi14UltraSolidColorArtActivity activity = open();
        activity.offsetSeekBar.setProgress(0);
        activity.eraseButton.performClick();
        assertTrue(activity.solidColorArtView.canDraw);
        RectF bounds = activity.solidColorArtView.bounds;
        float y = bounds.centerY();
        stroke(activity.solidColorArtView, bounds.left + 10, bounds.right - 10, y);
        Bitmap result = activity.solidColorArtView.getResultBitmap();
        // The result bitmap starts at the art's top, so view row y maps to row y - bounds.top. A
        // quarter of the width lies well inside the stroke, which runs across nearly the full
        // width.
        int erased = result.getPixel(result.getWidth() / 4, Math.round(y - bounds.top));
        assertEquals(0, Color.alpha(erased));
        // Restore over the same line must paint the red layer back fully opaque.
        activity.restoreButton.performClick();
        stroke(activity.solidColorArtView, bounds.left + 10, bounds.right - 10, y);
        result = activity.solidColorArtView.getResultBitmap();
        int restored = result.getPixel(result.getWidth() / 4, Math.round(y - bounds.top));
        assertEquals(255, Color.alpha(restored));
        assertTrue(Color.red(restored) > Color.blue(restored) + 30);
        // A new colour replays the strokes: the erased line stays uncovered at the end of the history.
        activity.eraseButton.performClick();
        stroke(activity.solidColorArtView, bounds.left + 10, bounds.right - 10, y);
        clickItem(activity.singleColorRecycle, 30, IdRes.item);
        waitIdle(activity);
        result = activity.solidColorArtView.getResultBitmap();
        // Row 5 is far from the stroked middle row, so this checks that palette item 30 covers the
        // art away from the stroke once the history is replayed.
        assertEquals(255, Color.alpha(result.getPixel(result.getWidth() / 4, 5)));
    }

    @Test
    public void transparencyBarFadesTheLayer() throws Exception {
        CameraMi14UltraSolidColorArtActivity activity = open();
        clickItem(activity.singleColorRecycle, 20, IdRes.item);
        waitIdle(activity);
        int full = resultAt(activity, true);
        activity.transparencySeekBar.setProgress(0);
        // setProgress does not call the listener's stop-tracking step, so that step is called
        // directly to apply the value.
        new app.resid.TransparencySeekListener(activity).onStopTrackingTouch(activity.transparencySeekBar);
        int none = resultAt(activity, true);
        assertNotEquals(full, none);
        // With the bar at 0 the layer drops out. OR-ing in a full alpha byte makes only the colour
        // channels count against the photo's grey.
        assertEquals(Color.rgb(128, 128, 128), none | 0xFF000000);
    }

    private Uri saveThroughTheDialog(CameraMi14UltraSolidColorArtActivity activity, boolean png, ByteArrayOutputStream written) throws Exception {
        ContentResolver resolver = context.getContentResolver();
        Uri first = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1");
        // The shadow resolver hands this stream to whoever opens the uri ending in /1, the row the
        // first insert into external images is expected to get, so the saved bytes land in
        // written.
        shadowOf(resolver).registerOutputStream(first, written);
        activity.saveButton.performClick();
        SaveDialog dialog = (SaveDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(png ? com.camera.mi9.R.id.save_format_png : com.camera.mi9.R.id.save_format_jpg).performClick();
        dialog.confirmButton.performClick();
        // The share screen's start is the signal that saving has finished.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return first;
    }

    @Test
    public void savesAsPngAndOpensTheShareScreen() throws Exception {
        CameraMi14UltraSolidColorArtActivity activity = open();
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        saveThroughTheDialog(activity, true, written);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(CameraMi14UltraShareActivity.class.getName(), share.getComponent().getClassName());
        String path = share.getStringExtra("extra_output");
        assertTrue(path.endsWith(".png") && path.contains("DCIM/Camera/IMG_"));
        // The content values of the first insert must place the file under DCIM/Camera.
        assertEquals("DCIM/Camera", shadowOf(context.getContentResolver()).getInsertStatements().get(0).getContentValues().getAsString(MediaStore.Images.Media.RELATIVE_PATH));
        Bitmap saved = BitmapFactory.decodeByteArray(written.toByteArray(), 0, written.size());
        // The saved art has the picture's 200-pixel width.
        assertEquals(200, saved.getWidth());
        int pixel = saved.getPixel(50, 75);
        assertTrue(Color.red(pixel) > Color.blue(pixel) + 30);
        // Only the art is saved: the replace button over the work space's top left is not.
        assertEquals(pixel, saved.getPixel(10, 10));
        // Saving sets the static isSaved flag and clears saveOption.
        assertTrue(lib.editor.common.util.EditorUtils.isSaved);
        assertNull(activity.saveOption);
    }

    @Test
    public void saveWhilePickingSavesTheArtAlone() throws Exception {
        CameraMi14UltraSolidColorArtActivity activity = open();
        clickItem(activity.singleColorRecycle, 1, IdRes.item);
        RectF shown = activity.solidColorArtView.bounds;
        // A touch in picking mode leaves a colour in the pick view before the save.
        touch(activity.pickColorView, MotionEvent.ACTION_DOWN, shown.left + shown.width() / 4, shown.centerY());
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        saveThroughTheDialog(activity, true, written);
        Bitmap saved = BitmapFactory.decodeByteArray(written.toByteArray(), 0, written.size());
        // The left half is the red-tinted art all through: neither the grey photo nor the ring.
        for (int x = 0; x < 100; x++) {
            for (int y = 0; y < 150; y++) {
                int pixel = saved.getPixel(x, y);
                assertTrue(x + "," + y, Color.red(pixel) > Color.blue(pixel) + 30);
            }
        }
    }

    @Test
    public void saveAfterAZoomSavesTheWholeArt() throws Exception {
        CameraMi14UltraSolidColorArtActivity activity = openZoomed();
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        saveThroughTheDialog(activity, true, written);
        Bitmap saved = BitmapFactory.decodeByteArray(written.toByteArray(), 0, written.size());
        // The art as the unzoomed screen shows it, pixel for pixel but the blend at the divide.
        Bitmap art = Bitmap.createScaledBitmap(activity.solidColorArtView.getResultBitmap(), saved.getWidth(), saved.getHeight(), true);
        for (int x = 0; x < art.getWidth(); x++) {
            for (int y = 0; y < art.getHeight(); y++) {
                int a = art.getPixel(x, y);
                int b = saved.getPixel(x, y);
                assertTrue(x + "," + y, Math.abs(x - 100) < 2 || Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.blue(a) - Color.blue(b)) < 8);
            }
        }
    }

    @Test
    public void savesAsJpegAndRemembersTheChoiceWhenNotAskedAgain() throws Exception {
        CameraMi14UltraSolidColorArtActivity activity = open();
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        SaveDialog dialogCheck;
        ContentResolver resolver = context.getContentResolver();
        shadowOf(resolver).registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), written);
        activity.saveButton.performClick();
        dialogCheck = (SaveDialog) ShadowDialog.getLatestDialog();
        dialogCheck.findViewById(com.camera.mi9.R.id.save_format_jpg).performClick();
        // Ticking noMoreBox stores the chosen format in preferences, and later saves use it
        // without showing the dialog.
        dialogCheck.noMoreBox.setChecked(true);
        dialogCheck.confirmButton.performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // getNextStartedActivity takes the share intent off the queue, so the next wait sees only
        // a new start.
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra("extra_output").endsWith(".jpg"));
        assertNotNull(BitmapFactory.decodeByteArray(written.toByteArray(), 0, written.size()));
        assertEquals(".jpg", PreferenceManager.getDefaultSharedPreferences(context).getString("solidcolorart_save_format_without_show_save_dialog", null));
        // The next save goes straight through with the stored choice.
        int dialogs = ShadowDialog.getShownDialogs().size();
        activity.saveButton.performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void shareScreenShowsThePictureAndSendsIt() throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/IMG_1.png");
        file.getParentFile().mkdirs();
        // A real 20x10 PNG under external storage gives the share screen a picture to load as its
        // drawable.
        Bitmap bitmap = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(context, CameraMi14UltraShareActivity.class).putExtra("enter_from_camera", false).putExtra("extra_output", file.getPath());
        CameraMi14UltraShareActivity share = Robolectric.buildActivity(CameraMi14UltraShareActivity.class, intent).setup().get();
        assertNotNull(share.imageView.getDrawable());
        // Send must wrap an ACTION_SEND of type image/png in a chooser, with the picture passed as
        // a content uri from the app's file provider rather than as a file path.
        share.findViewById(com.camera.mi9.R.id.share_send).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.camera.mi9.fileprovider", stream.getAuthority());
    }

    @Test
    public void backBeforeSavingAsksAndExitLeaves() throws Exception {
        CameraMi14UltraSolidColorArtActivity activity = open();
        // onKeyDown is called directly with a back press. Before any save it shows a dialog, whose
        // exit item finishes the activity and stores from_homepage_solidcolorart as true.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(IdRes.exit).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("from_homepage_solidcolorart", false));
    }

    @Test
    public void openingWithoutAPictureOnlyToasts() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty path starts nothing and only shows the no_choose toast.
        CameraMi14UltraSolidColorArtActivity.openEditor(host, "");
        assertNull(shadowOf(host).getNextStartedActivity());
        assertEquals(context.getString(com.camera.mi9.R.string.no_choose), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnreadablePictureShowsTheErrorToast() throws Exception {
        // The path names a file that is never written, so loading fails; waitFor polls until a
        // toast appears.
        Intent intent = new Intent(context, CameraMi14UltraSolidColorArtActivity.class).putExtra("file_path", new File(context.getCacheDir(), "none.jpg").getPath());
        Robolectric.buildActivity(CameraMi14UltraSolidColorArtActivity.class, intent).setup();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(context.getString(com.camera.mi9.R.string.error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sampleSizeAndDirectFileSaves() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outWidth = 4000;
        options.outHeight = 3000;
        // A 4000x3000 bitmap requested at 540 and 960 is expected to get inSampleSize 2.
        assertEquals(2, CameraMi14UltraSolidColorArtActivity.computeInSampleSize(options, 540, 960));
        // saveJpeg must return false when it is given no bitmap.
        assertEquals(false, CameraMi14UltraSolidColorArtActivity.saveJpeg(null, new File(context.getCacheDir(), "x.jpg").getPath()));
        // Below API 29 the picture is written straight to its path.
        String png = new File(context.getCacheDir(), "x.png").getPath();
        assertTrue(CameraMi14UltraSolidColorArtActivity.savePng(Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888), png));
        assertEquals(30, BitmapFactory.decodeFile(png).getWidth());
    }
}
