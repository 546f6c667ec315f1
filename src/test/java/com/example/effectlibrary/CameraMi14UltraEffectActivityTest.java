/*
 * Exercises the effect screen against a local MockWebServer. Tapping a scene downloads
 * "scenes_N.zip" from the adapter's baseUrl, unpacks it into downloadDir/scenes_N, and marks key
 * "scenes_N" as "downloaded" in the default preferences. The tests cover a successful download, a
 * 500 reply, choosing a scene that is already on disk with a save, and the photo editor's
 * effect-button round trip. Each test starts the server on loopback, sets the static source
 * bitmap, builds the activity and then points the adapter at the server; @After shuts the server
 * down.
 */
package com.example.effectlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinelin.imageeditlibrary.editimage.CameraMi14UltraEditImageActivity;
import com.camera.mi9.R;
import com.camera.mi9.main.ui.MarqueeTextView;
import com.funnyBg.CameraMi14UltraFunnyBgActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.state.AppState;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class CameraMi14UltraEffectActivityTest {
    private final MockWebServer server = new MockWebServer();
    private CameraMi14UltraEffectActivity activity;

    @Before
    public void open() throws Exception {
        // Port 0 lets the system pick a free port, so tests never collide on a fixed one.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        CameraMi14UltraEffectActivity.sourceBitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        activity = Robolectric.buildActivity(CameraMi14UltraEffectActivity.class).setup().get();
        // baseUrl is replaced only after setup(), so only downloads started by later taps reach
        // the mock server. url("/") ends in a slash, and the request path checked later is
        // "/scenes_1.zip".
        activity.scenesAdapter.baseUrl = server.url("/").toString();
    }

    @After
    public void close() throws Exception {
        server.shutdown();
    }

    /**
     * Builds an in-memory zip with a single entry "scene.png" that holds an 8×8 PNG. Closing the
     * ZipOutputStream writes the zip's central directory, so reading the bytes before close()
     * would give an incomplete archive.
     */
    private static byte[] sceneZip() throws Exception {
        ByteArrayOutputStream scene = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, scene);
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        ZipOutputStream out = new ZipOutputStream(zip);
        out.putNextEntry(new ZipEntry("scene.png"));
        out.write(scene.toByteArray());
        out.closeEntry();
        out.close();
        return zip.toByteArray();
    }

    /**
     * Unlike the doodle helper, this neither scrolls nor idles, so it relies on rows 0 to 2 being
     * bound after setup(). It returns the holder so the caller can inspect the row's views after
     * the tap.
     */
    private RecyclerView.ViewHolder tapScene(int position) {
        RecyclerView list = activity.findViewById(R.id.effect_scene_list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        holder.itemView.performClick();
        return holder;
    }

    @Test
    public void downloadsASceneFromTheServerAndAppliesIt() throws Exception {
        // The response is queued before the tap because MockWebServer answers requests from its
        // queue in order.
        server.enqueue(new MockResponse().setBody(new Buffer().write(sceneZip())));
        // Position 0 downloads "scenes_1"; across these tests the key is always the position plus
        // one (0→1, 1→2, 2→3).
        tapScene(0);
        // The download completes off the main thread, so waitFor polls the preference while
        // draining the looper.
        CameraMi14UltraFunnyBgActivityTest.waitFor(() -> "downloaded".equals(
                PreferenceManager.getDefaultSharedPreferences(activity).getString("scenes_1", null)));
        assertEquals("/scenes_1.zip", server.takeRequest().getPath());
        File dir = new File(activity.scenesAdapter.downloadDir, "scenes_1");
        assertTrue(new File(dir, "scene.png").exists());
        // Only the extracted folder remains, because the zip itself is deleted after unpacking.
        assertFalse(new File(activity.scenesAdapter.downloadDir, "scenes_1.zip").exists());
        assertFalse(activity.scenesAdapter.dialog.isShowing());
        assertEquals(0, activity.scenesAdapter.selectedPosition);
        // AppState.pending is false after a successful download and true after the failure in the
        // next test.
        assertFalse(AppState.pending);
        // Applying a scene replaces resultBitmap with a new object rather than keeping the source.
        assertNotSame(CameraMi14UltraEffectActivity.sourceBitmap, activity.resultBitmap);
    }

    @Test
    public void busyServerPutsTheRowBackAndMarksTheSceneNotDownloaded() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        RecyclerView.ViewHolder holder = tapScene(1);
        MarqueeTextView title = activity.scenesAdapter.dialog.findViewById(R.id.scene_download_title);
        // The error title is set asynchronously, so it is polled until it starts with the expected
        // text.
        CameraMi14UltraFunnyBgActivityTest.waitFor(() -> title.getText().toString().startsWith("The server is busy"));
        assertTrue(AppState.pending);
        // The preference stays absent, so a later tap treats the scene as not downloaded.
        assertNull(PreferenceManager.getDefaultSharedPreferences(activity).getString("scenes_2", null));
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.scene_icon).getVisibility());
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.scene_progress).getVisibility());
    }

    @Test
    public void downloadedSceneIsChosenByATapAndSaved() throws Exception {
        // Creates the folder and the "downloaded" mark directly, as a finished download would. No
        // response is queued, so this path is expected to work from local files only.
        File dir = new File(activity.scenesAdapter.downloadDir, "scenes_3");
        dir.mkdirs();
        // writePicture writes into the files directory, and renameTo then moves the file into the
        // scene folder.
        CameraMi14UltraFunnyBgActivityTest.writePicture("scene.png", 8, 8).renameTo(new File(dir, "scene.png"));
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("scenes_3", "downloaded").commit();
        tapScene(2);
        assertEquals(2, activity.scenesAdapter.selectedPosition);
        assertNotSame(CameraMi14UltraEffectActivity.sourceBitmap, activity.resultBitmap);

        final boolean[] done = {false};
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                done[0] = true;
            }
        }, new IntentFilter("finish_photoeffect_view"));
        activity.findViewById(R.id.effect_save).performClick();
        // Idling delivers the finish broadcast that the save posted through LocalBroadcastManager.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new File(activity.getFilesDir(), "photoeffect.jpg").length() > 0);
        assertTrue(done[0]);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void photoEditorsEffectToolOpensTheEffectsAndShowsWhatTheySaved() throws Exception {
        String picture = CameraMi14UltraFunnyBgActivityTest.writePicture("edit.png", 40, 30).getAbsolutePath();
        CameraMi14UltraEditImageActivity editor = Robolectric.buildActivity(CameraMi14UltraEditImageActivity.class,
                new Intent(activity, CameraMi14UltraEditImageActivity.class).putExtra("file_path", picture)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The editor's bitmap is captured before the effect button so the final assertions can
        // show it was replaced by a 40-pixel-wide result.
        Bitmap before = editor.cameraController;
        editor.findViewById(R.id.btn_effect).performClick();
        Intent toEffect = shadowOf(editor).getNextStartedActivity();
        assertEquals(CameraMi14UltraEffectActivity.class.getName(), toEffect.getComponent().getClassName());

        CameraMi14UltraEffectActivity effects = Robolectric.buildActivity(CameraMi14UltraEffectActivity.class, toEffect).setup().get();
        effects.findViewById(R.id.effect_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(before, editor.cameraController);
        assertEquals(40, editor.cameraController.getWidth());
    }
}
