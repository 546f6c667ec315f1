/*
 * Drives CameraMi14UltraClipboardActivity under Robolectric with native graphics, checking its
 * panels, stickers, frame downloads, back handling, saving and the shape editor it starts. Most
 * tests call open(), which writes a 60x40 blue PNG to the cache, launches the activity with that
 * file's path and idles the main looper. open() keeps the controller in a static field, so a test
 * can later send new intents or pause and resume. Frame tests point ClipboardFrameFragment at a
 * MockWebServer, which tearDown shuts down. Tests that wait on background work poll with waitFor,
 * which idles the main looper between checks.
 */
package com.bramerel.clipboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import app.clipboard.listeners.StickerDrawable;
import app.clipboard.sticker.StickerView2;

import com.base.common.CameraMi14UltraShareActivity;
import com.camera.mi9.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraMi14UltraClipboardActivityTest {
    /**
     * Created only by the two frame download tests and null in every other test, which is why
     * tearDown checks it before shutting down.
     */
    private MockWebServer server;
    /**
     * Static so that open(), a static helper, can hand the controller to tests that later call
     * newIntent or pause and resume on it.
     */
    private static ActivityController<CameraMi14UltraClipboardActivity> controller;

    @After
    public void tearDown() throws Exception {
        if (server != null) server.shutdown();
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Every pixel is set to one opaque colour, so a single pixel read back tells which bitmap a
     * point was drawn from.
     */
    private static Bitmap solid(int w, int h, int color) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    /**
     * setup() takes the activity through create, start and resume. The idle that follows runs any
     * work posted to the main looper during setup before the caller starts asserting.
     */
    private static CameraMi14UltraClipboardActivity open() throws Exception {
        File file = new File(app().getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            solid(60, 40, Color.BLUE).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(app(), CameraMi14UltraClipboardActivity.class).putExtra("file_path", file.getPath());
        controller = Robolectric.buildActivity(CameraMi14UltraClipboardActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /**
     * Gives up after ten seconds of real time and then fails through the final assert. Each 10 ms
     * sleep lets background threads make progress, and each idle runs whatever they posted back to
     * the main thread.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static StickerDrawable currentDrawable(CameraMi14UltraClipboardActivity activity) {
        // The StickerDrawable is kept in the extraData of the current sticker, cast to
        // StickerView2. The cast fails if no sticker is current or if the types differ.
        return (StickerDrawable) ((StickerView2) activity.stickerView.getCurrentSticker()).extraData;
    }

    /**
     * Sends one pointer event at view coordinates, with both down time and event time set to now.
     * Tests build a gesture by chaining calls for down, move and up.
     */
    private static void touch(View view, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /**
     * setProgress on its own reports fromUser as false. So the listener that the shadow recorded
     * is also called directly, with fromUser true and then a stop of tracking, as a finger drag
     * would produce.
     */
    private static void drag(SeekBar bar, int progress) {
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, progress, true);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    @Test
    public void opensOnThePictureAsBackgroundAndSticker() throws Exception {
        // The 60-pixel width shows the PNG was decoded at full size, both as the background and as
        // the single sticker.
        CameraMi14UltraClipboardActivity activity = open();
        assertEquals(60, activity.originalBitmap.getWidth());
        assertEquals(1, activity.stickerView.getStickers().size());
        assertEquals(60, currentDrawable(activity).bitmap.getWidth());
    }

    @Test
    public void opensOnThePhotoEditorsPictureAndGoesBackThere() {
        // With clipboardEnabled set, the activity takes its picture from the static
        // clipboardBitmap and needs no file path in the intent. The 30-pixel width proves that
        // this source was used.
        CameraMi14UltraClipboardActivity.clipboardEnabled = true;
        CameraMi14UltraClipboardActivity.clipboardBitmap = solid(30, 20, Color.RED);
        CameraMi14UltraClipboardActivity activity = Robolectric.buildActivity(CameraMi14UltraClipboardActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30, activity.originalBitmap.getWidth());
        // In this case back finishes at once, unlike the confirm dialog that the file-opened case
        // shows in backWithNothingOpenAsksBeforeLeaving.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void photoHandedBackByThePickerIsAddedOrReplacesTheBackground() throws Exception {
        CameraMi14UltraClipboardActivity activity = open();
        File file = new File(app().getCacheDir(), "second.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            solid(20, 20, Color.RED).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(app(), CameraMi14UltraClipboardActivity.class).putExtra("file_path", file.getPath());
        // The first new intent adds the 20x20 picture as a second sticker next to the original
        // one.
        controller.newIntent(intent);
        assertEquals(2, activity.stickerView.getStickers().size());
        // With the replace preference on, the same intent replaces the background instead. The
        // sticker count therefore stays at 2 and the background width becomes 20.
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putBoolean("from_homepage_clipboard_replace_bg_photo", true).commit();
        controller.newIntent(intent);
        assertEquals(2, activity.stickerView.getStickers().size());
        assertEquals(20, activity.originalBitmap.getWidth());
    }

    @Test
    public void borderPanelOpensAppliesAndCloses() throws Exception {
        CameraMi14UltraClipboardActivity activity = open();
        activity.borderPanelButton.performClick();
        assertEquals(View.VISIBLE, activity.borderPanelLayout.getVisibility());
        ClipboardBorderFragment border = activity.borderFragment;
        // Width 10 and alpha 255 give a fully opaque border. The third child of the border panel
        // picks the option whose colour is checked below as red.
        drag(border.borderWidthSeekBar, 10);
        drag(border.borderAlphaSeekBar, 255);
        border.borderPanel.getChildAt(2).performClick();

        StickerDrawable drawable = currentDrawable(activity);
        assertEquals(10, drawable.borderWidth);
        // Worked example: a 60-pixel sticker with a 10-pixel border on each side is 60 + 2*10 = 80
        // wide. Pixel x=3 falls in the border and reads red, while x=40 lies inside the picture
        // and reads blue.
        assertEquals(80, drawable.getIntrinsicWidth());
        Bitmap drawn = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, drawn.getWidth(), drawn.getHeight());
        drawable.draw(new Canvas(drawn));
        assertEquals(Color.RED, drawn.getPixel(3, 30));
        assertEquals(Color.BLUE, drawn.getPixel(40, 30));

        border.confirmButton.performClick();
        assertEquals(View.GONE, activity.borderPanelLayout.getVisibility());
        assertFalse(activity.borderPanelShown);
    }

    @Test
    public void pickedColourAndAlphaChangeTheBackground() throws Exception {
        CameraMi14UltraClipboardActivity activity = open();
        activity.backgroundPanelButton.performClick();
        // Green is set on the picker view directly. Applying it turns the background into a solid
        // green bitmap as wide as the background view showed before the change, rounded to whole
        // pixels.
        activity.findViewById(R.id.clipboard_bg_pick_color).performClick();
        assertEquals(View.VISIBLE, activity.colorPickerLayout.getVisibility());
        activity.colorPickerView.setColor(Color.GREEN);
        RectF shown = activity.backgroundImageView.getBitmapRect();
        activity.findViewById(R.id.clipboard_color_apply).performClick();
        assertEquals(View.GONE, activity.colorPickerLayout.getVisibility());
        assertEquals(Math.round(shown.width()), activity.originalBitmap.getWidth());
        assertEquals(Color.GREEN, activity.originalBitmap.getPixel(1, 1));
        assertTrue(activity.backgroundFragment.usePickedColor);

        // At progress 200 the test expects an alpha of 55 (written as 255 - 50*4) on
        // adjustedBitmap, with the colour channels still green, so only alpha is affected.
        drag((SeekBar) activity.findViewById(R.id.clipboard_alpha_seek), 200);
        assertEquals(255 - 50 * 4, Color.alpha(activity.adjustedBitmap.getPixel(1, 1)));
        assertEquals(Color.GREEN & 0xFFFFFF, activity.adjustedBitmap.getPixel(1, 1) & 0xFFFFFF);
        activity.backgroundFragment.closeButton.performClick();
        assertEquals(View.GONE, activity.backgroundPanelLayout.getVisibility());
    }

    @Test
    public void stickerIsAddedMovedAndReleased() throws Exception {
        CameraMi14UltraClipboardActivity activity = open();
        RectF before = activity.stickerView.getCurrentSticker().getMappedBound();
        // A press at the centre of the sticker's mapped bounds selects it: the edit bar becomes
        // visible and the sticker border is drawn.
        touch(activity.stickerView, MotionEvent.ACTION_DOWN, before.centerX(), before.centerY());
        assertEquals(View.VISIBLE, activity.stickerEditLayout.getVisibility());
        assertTrue(activity.stickerView.getIsShowBorder());
        // A move of 20 across and 10 down between down and up should shift the mapped bounds by
        // the same amounts, checked to within 0.01 pixel.
        touch(activity.stickerView, MotionEvent.ACTION_MOVE, before.centerX() + 20, before.centerY() + 10);
        touch(activity.stickerView, MotionEvent.ACTION_UP, before.centerX() + 20, before.centerY() + 10);
        RectF after = activity.stickerView.getCurrentSticker().getMappedBound();
        assertEquals(before.left + 20, after.left, 0.01f);
        assertEquals(before.top + 10, after.top, 0.01f);

        // A tap beside the sticker lets it go.
        touch(activity.backgroundImageView, MotionEvent.ACTION_DOWN, 1, 1);
        touch(activity.backgroundImageView, MotionEvent.ACTION_UP, 1, 1);
        assertFalse(activity.stickerView.getIsShowBorder());
        assertEquals(View.GONE, activity.stickerEditLayout.getVisibility());
    }

    @Test
    public void stickerBorderButtonOpensTheBorderPanelOnTheStickersValues() throws Exception {
        CameraMi14UltraClipboardActivity activity = open();
        StickerDrawable drawable = currentDrawable(activity);
        // These values are set on the drawable before the sticker is selected. That lets the test
        // check that the border panel reads its seek bars from the sticker, and that
        // hidesBorderOptions hides the option row.
        drawable.borderWidth = 7;
        drawable.borderAlpha = 90;
        drawable.hidesBorderOptions = true;
        RectF bound = activity.stickerView.getCurrentSticker().getMappedBound();
        touch(activity.stickerView, MotionEvent.ACTION_DOWN, bound.centerX(), bound.centerY());
        activity.findViewById(R.id.clipboard_sticker_border).performClick();
        // Advancing the looper clock by 250 ms lets delayed work posted by the border button run
        // before the panel state is checked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250));
        assertTrue(activity.borderPanelShown);
        assertEquals(7, activity.borderFragment.borderWidthSeekBar.getProgress());
        assertEquals(90, activity.borderFragment.borderAlphaSeekBar.getProgress());
        assertEquals(View.GONE, activity.borderFragment.borderOptionLayout.getVisibility());

        // Closing the edit bar also closes the border panel and deselects the sticker.
        activity.stickerEditCloseButton.performClick();
        assertFalse(activity.borderPanelShown);
        assertEquals(View.GONE, activity.stickerEditLayout.getVisibility());
        assertFalse(activity.stickerView.getIsShowBorder());
    }

    /**
     * Builds in memory a zip holding one 8x8 yellow frame.png. This is the body the mock server
     * returns for a successful frame download.
     */
    private static byte[] frameZip() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        solid(8, 8, Color.YELLOW).compress(Bitmap.CompressFormat.PNG, 100, png);
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("frame.png"));
            out.write(png.toByteArray());
            out.closeEntry();
        }
        return zip.toByteArray();
    }

    /**
     * Measuring and laying out the list at 1000x100 by hand makes it create child views, which the
     * tests then click by index.
     */
    private static ClipboardFrameFragment openFrames(CameraMi14UltraClipboardActivity activity) {
        activity.fourthPanelButton.performClick();
        RecyclerView list = activity.findViewById(R.id.clipboard_frame_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 100);
        return activity.fourthPanelFragment;
    }

    @Test
    public void frameDownloadsFromTheServerAndApplies() throws Exception {
        server = new MockWebServer();
        server.enqueue(new MockResponse().setBody(new Buffer().write(frameZip())));
        server.start();
        // The base URL ends in /frames/ and the request asserted below is /frames/frame_1.zip. So
        // clicking the first item fetches frame_1.zip under that base.
        ClipboardFrameFragment.frameBaseUrl = server.url("/frames/").toString();
        CameraMi14UltraClipboardActivity activity = open();
        ClipboardFrameFragment frames = openFrames(activity);
        assertEquals(View.VISIBLE, activity.fourthPanelLayout.getVisibility());

        ((RecyclerView) activity.findViewById(R.id.clipboard_frame_list)).getChildAt(0).performClick();
        // Once downloadedItems[0] turns true, the unzipped frame.png is expected under
        // framePath(0), the frame view shown and the progress dialog closed.
        waitFor(() -> frames.downloadedItems[0]);
        assertEquals("/frames/frame_1.zip", server.takeRequest().getPath());
        assertEquals(View.VISIBLE, activity.frameImageView.getVisibility());
        assertEquals(0, frames.selectedPosition);
        assertTrue(new File(frames.framePath(0), "frame.png").exists());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        frames.closeButton.performClick();
        assertEquals(View.GONE, activity.fourthPanelLayout.getVisibility());
    }

    @Test
    public void failedFrameDownloadSaysSoAndLeavesNothingSelected() throws Exception {
        server = new MockWebServer();
        // A 500 response makes the download fail. The dialog's status text is polled until it
        // shows the busy message; after that nothing is selected (-1) and item 1 is not marked as
        // downloaded.
        server.enqueue(new MockResponse().setResponseCode(500));
        server.start();
        ClipboardFrameFragment.frameBaseUrl = server.url("/").toString();
        CameraMi14UltraClipboardActivity activity = open();
        ClipboardFrameFragment frames = openFrames(activity);
        ((RecyclerView) activity.findViewById(R.id.clipboard_frame_list)).getChildAt(1).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        android.widget.TextView status = dialog.findViewById(R.id.clipboard_download_status);
        waitFor(() -> "The server is busy, please try later".contentEquals(status.getText()));
        assertEquals(-1, frames.selectedPosition);
        assertFalse(frames.downloadedItems[1]);
        assertEquals(View.GONE, activity.frameImageView.getVisibility());
        dialog.findViewById(R.id.clipboard_download_cancel).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void addTabClosesPanelsAndAsksForAPhoto() throws Exception {
        CameraMi14UltraClipboardActivity activity = open();
        // A one-element array lets the anonymous receiver set a flag the test can read, since
        // locals captured by an inner class must be effectively final.
        final boolean[] asked = {false};
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                asked[0] = true;
            }
        }, new IntentFilter("clipboard_add_photo"));
        activity.borderPanelButton.performClick();
        // The add tab closes the open border panel, sends clipboard_add_photo by local broadcast
        // and colours its own label with the accent colour.
        activity.findViewById(R.id.clipboard_tab_add).performClick();
        // LocalBroadcastManager delivers sendBroadcast through the main looper, so the receiver
        // only runs after this idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.borderPanelLayout.getVisibility());
        assertTrue(asked[0]);
        assertEquals(activity.getResources().getColor(R.color.accent_color), activity.addLabel.getCurrentTextColor());
    }

    @Test
    public void backClosesAnOpenPanelFirstThenLeavesForTheHomePage() throws Exception {
        // With from_homepage_clipboard set and a panel open, the first back only closes the panel.
        // The second back finishes the activity and sets from_homepage_edit.
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putBoolean("from_homepage_clipboard", true).commit();
        CameraMi14UltraClipboardActivity activity = open();
        activity.fourthPanelButton.performClick();
        activity.onBackPressed();
        assertEquals(View.GONE, activity.fourthPanelLayout.getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app()).getBoolean("from_homepage_edit", false));
    }

    @Test
    public void backClosesTheStickerBarThenThePanelOpenedUnderItThenLeaves() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putBoolean("from_homepage_clipboard", true).commit();
        CameraMi14UltraClipboardActivity activity = open();
        RectF bound = activity.stickerView.getCurrentSticker().getMappedBound();
        // Back closes one layer at a time: first the sticker edit bar, then the frame panel opened
        // under it, then the activity itself.
        touch(activity.stickerView, MotionEvent.ACTION_DOWN, bound.centerX(), bound.centerY());
        activity.fourthPanelButton.performClick();
        activity.onBackPressed();
        assertEquals(View.GONE, activity.stickerEditLayout.getVisibility());
        activity.onBackPressed();
        assertEquals(View.GONE, activity.fourthPanelLayout.getVisibility());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWithNothingOpenAsksBeforeLeaving() throws Exception {
        CameraMi14UltraClipboardActivity activity = open();
        // Here back only shows a dialog, and the activity finishes only once its positive button
        // is pressed.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void saveWritesThePictureAndOpensTheShareScreen() throws Exception {
        CameraMi14UltraClipboardActivity activity = open();
        activity.findViewById(R.id.clipboard_save).performClick();
        // Robolectric makes the public directory it is asked for: the path names a file here.
        assertTrue(new File(activity.savePath).delete());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The neutral button goes on to write the JPEG and start the share screen off the main
        // path, so the test waits until a started activity appears.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(CameraMi14UltraShareActivity.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("extra_output"));
        assertTrue(saved.length() > 0);
        assertTrue(saved.getName().endsWith(".jpg"));
        // After this path the clipboard_save_dialog_need_show preference is false, and the saved
        // picture is as wide as bitmapRect, rounded.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app()).getBoolean("clipboard_save_dialog_need_show", true));
        Bitmap shown = android.graphics.BitmapFactory.decodeFile(saved.getPath());
        assertEquals(Math.round(activity.bitmapRect.width()), shown.getWidth());
    }

    @Test
    public void shapeEditorOpensAppliesAndCloses() throws Exception {
        CameraMi14UltraClipboardActivity activity = open();
        // Tapping shape hands the sticker over through the static stickerBitmap and starts the
        // shape activity. The test then launches that activity itself from the captured intent.
        activity.findViewById(R.id.clipboard_sticker_shape).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CameraMi14UltraClipboardShapeActivity.class.getName(), started.getComponent().getClassName());
        assertNotNull(CameraMi14UltraClipboardShapeActivity.stickerBitmap);

        CameraMi14UltraClipboardShapeActivity shape = Robolectric.buildActivity(CameraMi14UltraClipboardShapeActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = shape.sceneRecycler;
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 100);
        list.getChildAt(0).performClick();
        // editDone turns true only when apply is pressed, and applying is cleared once the shaped
        // bitmap is ready.
        assertFalse(shape.shapeItemLayout.editDone);
        shape.findViewById(R.id.clipboard_shape_apply).performClick();
        assertTrue(shape.shapeItemLayout.editDone);
        waitFor(() -> !shape.applying);
        shape.findViewById(R.id.clipboard_shape_done).performClick();
        waitFor(shape::isFinishing);
        Bitmap shaped = CameraMi14UltraClipboardShapeActivity.resultBitmap;
        assertEquals(60, shaped.getWidth());
        assertEquals(40, shaped.getHeight());
        // The circle leaves the corners of the sticker clear.
        assertEquals(0, Color.alpha(shaped.getPixel(0, 0)));

        Bitmap before = currentDrawable(activity).bitmap;
        // After a pause and resume the sticker holds a different bitmap object, which shows the
        // shaped result was taken up on resume.
        controller.pause().resume();
        assertNotEquals(before, currentDrawable(activity).bitmap);
    }

    @Test
    public void shapeEditorCloseLeavesTheSticker() throws Exception {
        // The shape editor is launched with no intent and reads only the static stickerBitmap.
        // Closing it finishes the activity and leaves resultBitmap null.
        CameraMi14UltraClipboardShapeActivity.stickerBitmap = solid(10, 10, Color.BLUE);
        CameraMi14UltraClipboardShapeActivity shape = Robolectric.buildActivity(CameraMi14UltraClipboardShapeActivity.class).setup().get();
        shape.findViewById(R.id.clipboard_shape_close).performClick();
        assertTrue(shape.isFinishing());
        assertEquals(null, CameraMi14UltraClipboardShapeActivity.resultBitmap);
    }
}
