/*
 * Exercises the double-exposure flow end to end under Robolectric with native graphics, so bitmap
 * pixels are real. The flow covers loading a picture, cutting out the subject, blending it over a
 * background, downloading backgrounds, saving, and reaching the editor from the home page through
 * the picker. The activities pass layers through static fields, which setUp resets before every
 * test. Background downloads go through OkGo, whose client serveBackgrounds points at a local
 * MockWebServer and tearDown restores. Work done on background threads is awaited with waitFor,
 * which alternates between advancing the main looper and sleeping in real time.
 */
package com.example.blendexposure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.GridView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.base.common.CameraMi14UltraShareActivity;
import com.camera.mi9.R;
import com.camera.mi9.main.ui.CameraMi14UltraHomePageActivity;
import com.camera.mi9.testing.MediaImages;
import com.cutout.CameraMi14UltraCutOutEditActivity;
import com.google.mlkit.vision.segmentation.internal.SegmenterImpl;
import com.image.singleselector.CameraMi14UltraImageProductionActivity;
import com.lzy.okgo.OkGo;

import lib.editor.common.save.SaveDialog;

import org.junit.After;
import org.junit.Before;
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
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DoubleExposureTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set only by serveBackgrounds, so it stays null in tests that never serve anything, and
     * tearDown checks for that.
     */
    private MockWebServer server;

    @Before
    public void setUp() {
        // These statics are shared by the activities and carry over between tests, so clearing
        // them keeps one test's layers and cut-out result from leaking into the next.
        CameraMi14UltraDoubleExposureActivity.topLayerBitmap = null;
        CameraMi14UltraDoubleExposureActivity.bgBitmap = null;
        CameraMi14UltraCutOutEditActivity.cutoutSucceeded = false;
        // Segmentation works unless a test switches it off, as the failed-segmentation test does.
        SegmenterImpl.available = true;
    }

    @After
    public void tearDown() throws Exception {
        // Replaces the redirecting client, so no later request is sent to a server that has been
        // shut down.
        com.lzy.okgo.OkGo.getInstance().setOkHttpClient(new OkHttpClient());
        if (server != null) {
            server.shutdown();
        }
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        // Up to 500 rounds, each running 20 ms of queued main-looper work and then letting
        // background threads run for 10 ms of real time.
        for (int i = 0; i < 500 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        // Checks once more after the loop, so a timeout ends as an assertion failure.
        assertTrue(done.call());
    }

    /**
     * Writes a solid-colour 40 by 30 PNG; tests find out which picture ended up where by reading
     * the pixel at (1, 1).
     */
    private String writePicture(String name, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private ActivityController<CameraMi14UltraDoubleExposureActivity> openPicture() throws Exception {
        Intent intent = new Intent(context, CameraMi14UltraDoubleExposureActivity.class).putExtra("input_file_path", writePicture("main.png", Color.RED));
        ActivityController<CameraMi14UltraDoubleExposureActivity> controller = Robolectric.buildActivity(CameraMi14UltraDoubleExposureActivity.class, intent).setup();
        // The activity loads the picture off the main thread; the test waits until the top layer
        // has been published.
        waitFor(() -> CameraMi14UltraDoubleExposureActivity.topLayerBitmap != null);
        return controller;
    }

    /**
     * Sets up both layers directly, with no picture loading, and starts the blend editor on them.
     */
    private CameraMi14UltraExposureChangeActivity openBlendEditor() {
        Bitmap top = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        top.eraseColor(Color.rgb(200, 60, 60));
        // Clears x 30 to 39 in all 30 rows to transparent zeros (300 values, stride 10), so that
        // strip shows only the background.
        top.setPixels(new int[10 * 30], 0, 10, 30, 0, 10, 30);
        Bitmap bg = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bg.eraseColor(Color.rgb(60, 60, 200));
        CameraMi14UltraDoubleExposureActivity.topLayerBitmap = top;
        CameraMi14UltraDoubleExposureActivity.bgBitmap = bg;
        CameraMi14UltraExposureChangeActivity activity = Robolectric.buildActivity(CameraMi14UltraExposureChangeActivity.class).setup().get();
        // Runs 100 ms of posted work so the blend view has drawn a result before the test reads
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    private static void clickItem(Activity activity, int listId, int position) throws Exception {
        final RecyclerView list = activity.findViewById(listId);
        // Rows can appear only after adapter data arrives or layout runs, so the test waits for
        // the holder before clicking.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private void serveBackgrounds(Dispatcher dispatcher) throws Exception {
        server = new MockWebServer();
        server.setDispatcher(dispatcher);
        // Port 0 lets the system pick a free port on the loopback address.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        // The config's address is the app's own; every request goes to the local server instead.
        com.lzy.okgo.OkGo.getInstance().setOkHttpClient(new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                .url(chain.request().url().newBuilder().scheme("http").host(server.getHostName()).port(server.getPort()).build()).build())).build());
    }

    /**
     * Builds a zip holding one 20 by 20 PNG; that width tells a downloaded background apart from
     * the 40-pixel pictures.
     */
    private static byte[] zipOf(String entry, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(entry));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, zip);
        }
        return bytes.toByteArray();
    }

    /**
     * Needs the server started, since it uses server.url. For example, configWith("a", "b") gives
     * {"bg_thumb":[{"1":".../bg/a.jpg"},{"2":".../bg/b.jpg"}]} with the local server's address.
     */
    private String configWith(String... names) {
        StringBuilder thumbs = new StringBuilder();
        for (int i = 0; i < names.length; i++) {
            thumbs.append(i == 0 ? "" : ",").append("{\"").append(i + 1).append("\":\"").append(server.url("/bg/" + names[i] + ".jpg")).append("\"}");
        }
        return "{\"bg_thumb\":[" + thumbs + "]}";
    }

    @Test
    public void opensOnAPictureAndHandsItsLayersOn() throws Exception {
        CameraMi14UltraDoubleExposureActivity activity = openPicture().get();
        assertEquals(40, activity.mainBitmap.getWidth());
        // The opened picture also becomes the background, sized to the camera container's width.
        assertEquals(activity.cameraContainer.getWidth(), CameraMi14UltraDoubleExposureActivity.bgWidth);
        assertEquals(Color.RED, CameraMi14UltraDoubleExposureActivity.bgBitmap.getPixel(1, 1));
    }

    @Test
    public void unreadableSecondPictureLeavesTheNextPickWorking() throws Exception {
        ActivityController<CameraMi14UltraDoubleExposureActivity> controller = openPicture();
        File broken = new File(context.getCacheDir(), "broken.jpg");
        java.nio.file.Files.write(broken.toPath(), new byte[]{1, 2, 3});
        // The preference is true for the unreadable file and false for the good one, so each
        // newIntent is handled with a different setting.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("from_homepage_double_exposure_dst", true).commit();
        controller.newIntent(new Intent().putExtra("input_file_path", broken.getPath()));
        // Waiting for the load task to finish makes sure the failed load is over before the next
        // picture arrives.
        waitFor(() -> controller.get().loadBitmapTask.getStatus() == android.os.AsyncTask.Status.FINISHED);
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("from_homepage_double_exposure_dst", false).commit();
        controller.newIntent(new Intent().putExtra("input_file_path", writePicture("good.png", Color.GREEN)));
        // Passes only if the later green picture still reaches mainBitmap after the failure.
        waitFor(() -> controller.get().mainBitmap.getPixel(1, 1) == Color.GREEN);
    }

    @Test
    public void segmentationCutsOutAndOpensTheBlendEditor() throws Exception {
        CameraMi14UltraDoubleExposureActivity activity = openPicture().get();
        activity.findViewById(R.id.btn_next).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CameraMi14UltraExposureChangeActivity.class.getName(), started.getComponent().getClassName());
        // The blend editor receives the same input path, and both cut-out flags are set.
        assertEquals(activity.inputFilePath, started.getStringExtra("input_file_path"));
        assertTrue(CameraMi14UltraCutOutEditActivity.cutoutSucceeded);
        assertTrue(activity.cutoutFinished);
    }

    @Test
    public void failedSegmentationGoesOnWithTheWholePicture() throws Exception {
        CameraMi14UltraDoubleExposureActivity activity = openPicture().get();
        // Switched off after the picture has opened, so only the segmentation started by the next
        // tap fails.
        SegmenterImpl.available = false;
        activity.findViewById(R.id.btn_next).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertFalse(CameraMi14UltraCutOutEditActivity.cutoutSucceeded);
        // With no cut-out, the whole red picture is passed on as the cut-out bitmap.
        assertEquals(Color.RED, CameraMi14UltraCutOutEditActivity.cutoutBitmap.getPixel(1, 1));
    }

    @Test
    public void blendModeAndColourMatrixChangeTheResult() throws Exception {
        CameraMi14UltraExposureChangeActivity activity = openBlendEditor();
        int plain = activity.blendView.getResultBitmap().getPixel(5, 5);
        // By default the top layer's opaque pixel shows through unchanged.
        assertEquals(Color.rgb(200, 60, 60), plain);

        // Item 2 of the mode list is picked; the result pixel at (5, 5) must then differ from the
        // plain one.
        clickItem(activity, R.id.mixed_list, 2);
        assertEquals(2, activity.mixedAdapter.selectedPosition);
        int multiplied = activity.blendView.getResultBitmap().getPixel(5, 5);
        assertNotEquals(plain, multiplied);
        // Where the cut-out is clear the background stays.
        assertEquals(Color.rgb(60, 60, 200), activity.blendView.getResultBitmap().getPixel(35, 5));

        activity.findViewById(R.id.btn_tab_adjust).performClick();
        // The tab's views are created by queued work, so the looper is idled before the saturation
        // bar is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ((SeekBar) activity.findViewById(R.id.seek_saturation)).setProgress(0);
        assertNotEquals(multiplied, activity.blendView.getResultBitmap().getPixel(5, 5));
    }

    @Test
    public void storeOpensFromTheBackgroundsAndDownloadsOne() throws Exception {
        final byte[] zip = zipOf("bg_1/back.png", Color.GREEN);
        serveBackgrounds(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The dispatcher answers the config and the one zip, and gives 404 for everything
                // else, including thumbnails.
                if (request.getPath().endsWith("bg_config.txt")) {
                    return new MockResponse().setBody(configWith("bg_1"));
                }
                if (request.getPath().equals("/bg/bg_1.zip")) {
                    return new MockResponse().setBody(new Buffer().write(zip));
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        CameraMi14UltraExposureChangeActivity editor = openBlendEditor();
        // Item 0 of the background row opens the store; the test then builds the store from that
        // exact intent.
        clickItem(editor, R.id.background_list, 0);
        Intent started = shadowOf(editor).getNextStartedActivity();
        assertEquals(CameraMi14UltraBackgroundStoreActivity.class.getName(), started.getComponent().getClassName());

        CameraMi14UltraBackgroundStoreActivity store = Robolectric.buildActivity(CameraMi14UltraBackgroundStoreActivity.class, started).setup().get();
        clickItem(store, R.id.store_list, 0);
        // The store closes itself once the download has been applied.
        waitFor(store::isFinishing);
        assertEquals(Color.GREEN, CameraMi14UltraDoubleExposureActivity.bgBitmap.getPixel(1, 1));
        // The result takes the downloaded background's 20-pixel width, and the temporary zip has
        // been removed.
        assertEquals(20, editor.blendView.getResultBitmap().getWidth());
        assertFalse(new File(CameraMi14UltraBackgroundStoreActivity.tempDir(context), "bg_1.zip").exists());
    }

    @Test
    public void storeDownloadCancelsAndTheStoreCloses() throws Exception {
        serveBackgrounds(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().endsWith("bg_config.txt")) {
                    return new MockResponse().setBody(configWith("slow"));
                }
                if (request.getPath().equals("/bg/slow.zip")) {
                    // 64 KiB at 1 KiB per second takes about a minute, so the download is still
                    // running when the partial file appears and the cancel is tapped.
                    return new MockResponse().setBody(new Buffer().write(new byte[64 * 1024])).throttleBody(1024, 1, TimeUnit.SECONDS);
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        CameraMi14UltraBackgroundStoreActivity store = Robolectric.buildActivity(CameraMi14UltraBackgroundStoreActivity.class).setup().get();
        clickItem(store, R.id.store_list, 0);
        final File partial = new File(CameraMi14UltraBackgroundStoreActivity.tempDir(context), "slow.zip");
        waitFor(partial::exists);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.download_cancel).performClick();
        assertFalse(dialog.isShowing());
        // Cancelling closes the dialog and deletes the partial file, but leaves the store open;
        // only the close button finishes it.
        assertFalse(partial.exists());
        assertFalse(store.isFinishing());

        store.findViewById(R.id.btn_close).performClick();
        assertTrue(store.isFinishing());
    }

    @Test
    public void backgroundRowDownloadsABackgroundBehindTheCutOut() throws Exception {
        final byte[] zip = zipOf("bg_2/back.png", Color.YELLOW);
        serveBackgrounds(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The config is not served here; it is written to the config file below, so only
                // the zip request is answered.
                return request.getPath().equals("/bg/bg_2.zip") ? new MockResponse().setBody(new Buffer().write(zip)) : new MockResponse().setResponseCode(404);
            }
        });
        app.io.storage.utils.TextFileUtils.write(CameraMi14UltraBackgroundStoreActivity.configFilePath(context), configWith("bg_2"));
        final CameraMi14UltraExposureChangeActivity editor = openBlendEditor();
        // Moves to the adjust tab and then to the background tab, idling after each tap so the
        // fragment's list is built.
        editor.findViewById(R.id.btn_tab_adjust).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        editor.findViewById(R.id.btn_tab_background).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Two rows for a one-entry config: the downloadable background sits at position 1, after
        // item 0, which opens the store in the earlier test.
        assertEquals(2, editor.backgroundFragment.adapter.getItemCount());
        clickItem(editor, R.id.background_list, 1);
        // Waits until the row is selected and the 20-pixel background has replaced the static
        // background layer.
        waitFor(() -> editor.backgroundFragment.selectedPosition == 1 && CameraMi14UltraDoubleExposureActivity.bgBitmap.getWidth() == 20);
        assertEquals(Color.YELLOW, editor.backgroundFragment.bgBitmap.getPixel(1, 1));
    }

    @Test
    public void saveWritesThePictureAndOpensTheShareScreen() throws Exception {
        CameraMi14UltraExposureChangeActivity activity = openBlendEditor();
        activity.findViewById(R.id.btn_save).performClick();
        SaveDialog dialog = (SaveDialog) ShadowDialog.getLatestDialog();
        // Confirming the save dialog writes the picture and then opens the share screen with the
        // file path in extra_output.
        dialog.confirmButton.performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(CameraMi14UltraShareActivity.class.getName(), share.getComponent().getClassName());
        Bitmap saved = BitmapFactory.decodeFile(share.getStringExtra("extra_output"));
        assertNotNull(saved);
        // The saved file keeps the full 40-pixel width, and the show-dialog preference stays true.
        assertEquals(40, saved.getWidth());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("doubleexposure_save_dialog_need_show", true));
    }

    @Test
    public void saveWithTheDialogTurnedOffUsesTheStoredChoice() throws Exception {
        // With the dialog turned off, the stored quality and format are used without asking.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("doubleexposure_save_dialog_need_show", false)
                .putString("doubleexposure_save_quality_without_show_save_dialog", "Medium")
                .putString("doubleexposure_save_format_without_show_save_dialog", ".png").commit();
        CameraMi14UltraExposureChangeActivity activity = openBlendEditor();
        activity.findViewById(R.id.btn_save).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        String output = shadowOf(activity).getNextStartedActivity().getStringExtra("extra_output");
        // With these stored choices the 40-pixel result is written as a PNG 20 pixels wide.
        assertTrue(output.endsWith(".png"));
        assertEquals(20, BitmapFactory.decodeFile(output).getWidth());
    }

    @Test
    public void failedStoreDownloadSaysTheServerIsBusy() throws Exception {
        serveBackgrounds(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Every request except the config gets a 404, so the zip download fails.
                return request.getPath().endsWith("bg_config.txt") ? new MockResponse().setBody(configWith("gone")) : new MockResponse().setResponseCode(404);
            }
        });
        CameraMi14UltraBackgroundStoreActivity store = Robolectric.buildActivity(CameraMi14UltraBackgroundStoreActivity.class).setup().get();
        clickItem(store, R.id.store_list, 0);
        final android.widget.TextView status = ShadowDialog.getLatestDialog().findViewById(R.id.download_status);
        // The failure is reported in the download dialog's status text, and the store stays open.
        waitFor(() -> "The server is busy, please try later".equals(status.getText().toString()));
        assertFalse(store.isFinishing());
    }

    @Test
    public void freshStoredConfigIsShownWithoutAsking() throws Exception {
        // The stored thumbnail points at port 1 and no server is set up, so the single row can
        // come only from the stored file.
        app.io.storage.utils.TextFileUtils.write(CameraMi14UltraBackgroundStoreActivity.configFilePath(context), "{\"bg_thumb\":[{\"1\":\"http://127.0.0.1:1/bg/a.jpg\"}]}");
        // A read time of now makes the stored config fresh.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("read_bg_config_time", System.currentTimeMillis()).commit();
        CameraMi14UltraBackgroundStoreActivity store = Robolectric.buildActivity(CameraMi14UltraBackgroundStoreActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((RecyclerView) store.findViewById(R.id.store_list)).getAdapter().getItemCount());
    }

    @Test
    public void homeTileLeadsThroughThePickerAndTheSecondPictureComesTheSameWay() throws Exception {
        String first = writePicture("first.png", Color.RED);
        String second = writePicture("second.png", Color.BLUE);
        // The picker will list the red picture first and the blue one second.
        MediaImages.list(first, second);
        // The permission is granted up front so the picker's grid can be filled from the image
        // store.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        CameraMi14UltraHomePageActivity home = Robolectric.buildActivity(CameraMi14UltraHomePageActivity.class).setup().get();
        home.findViewById(R.id.btn_double_exposure).performClick();
        CameraMi14UltraImageProductionActivity picker = Robolectric.buildActivity(CameraMi14UltraImageProductionActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ((GridView) picker.findViewById(R.id.image_grid)).performItemClick(null, 0, 0);
        Intent toEditor = shadowOf(picker).getNextStartedActivity();
        // Item 0 of the grid carries the first picture's path on to the editor.
        assertEquals(first, toEditor.getStringExtra("input_file_path"));
        ActivityController<CameraMi14UltraDoubleExposureActivity> controller = Robolectric.buildActivity(CameraMi14UltraDoubleExposureActivity.class, toEditor).setup();
        final CameraMi14UltraDoubleExposureActivity activity = controller.get();
        waitFor(() -> activity.mainBitmap != null);

        // The home page takes a broadcast only 500 ms after the tap that opened the picker.
        Thread.sleep(600);
        // Runs the looper past the same 500 ms so the home page's delayed work has happened before
        // the next tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        activity.findViewById(R.id.btn_select_dst).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The editor's tap makes the home page, not the editor, open the picker again.
        Intent toPickerAgain = shadowOf(home).getNextStartedActivity();
        picker = Robolectric.buildActivity(CameraMi14UltraImageProductionActivity.class, toPickerAgain).setup().get();
        ((GridView) picker.findViewById(R.id.image_grid)).performItemClick(null, 1, 1);
        controller.newIntent(shadowOf(picker).getNextStartedActivity());
        // The second pick arrives as a new intent, becomes the blue background source, and leaves
        // the red main picture in place.
        waitFor(() -> activity.bgSourceBitmap != null && activity.bgSourceBitmap.getPixel(1, 1) == Color.BLUE);
        assertEquals(Color.RED, activity.mainBitmap.getPixel(1, 1));
    }
}
