/*
 * Tests a tap on the online effect list. On success the adapter fetches the effect's zip from a
 * local mock server, records a download state in the default preferences, unzips it into the
 * secondary effect folder and reports the effect to its listener. On a failed response it clears
 * the state and reports nothing. Each test builds one adapter row pointing at the server, lays the
 * list out so the row's view holder exists, and queues the server's reply before the tap.
 */
package com.camera.mi9.function.main.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.camera.mi9.function.main.effect.data.bean.EffectInfo;
import com.camera.mi9.function.main.effect.store.FilterPaths;
import com.camera.mi9.function.main.ui.CameraApplication;
import com.funnyBg.CameraMi14UltraFunnyBgActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class OnlineEffectAdapterTest {
    private final MockWebServer server = new MockWebServer();
    private Activity activity;
    private FxAdapter adapter;
    private RecyclerView list;
    private EffectInfo chosen;

    @Before
    public void open() throws Exception {
        // Port 0 takes any free port on the loopback address, and server.url later builds the
        // effect's URL from it.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        CameraApplication.appContext = activity.getApplicationContext();
        adapter = new FxAdapter(activity);
        // The listener stores the reported effect so the tests can wait until it is non-null.
        adapter.setOnEffectChangeListener(effect -> chosen = effect);
        adapter.setData(Collections.singletonList(server.url("/effects/glasses_7.zip").toString()),
                Collections.singletonList(new File(activity.getCacheDir(), "glasses_7.png").getPath()));
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // Without a fixed size, measure and layout, the list would have no children and
        // findViewHolderForAdapterPosition(0) would return null.
        activity.setContentView(list, new FrameLayout.LayoutParams(400, 400));
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 400);
    }

    @After
    public void close() throws Exception {
        server.shutdown();
    }

    /**
     * Reads the download state kept under the key "glasses_1". Null means no state is stored.
     */
    private String state() {
        return PreferenceManager.getDefaultSharedPreferences(activity).getString("glasses_1", null);
    }

    @Test
    public void aTapDownloadsTheEffectUnzipsItAndChoosesIt() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        ZipOutputStream out = new ZipOutputStream(zip);
        out.putNextEntry(new ZipEntry("params.txt"));
        out.write("{}".getBytes());
        out.closeEntry();
        out.close();
        server.enqueue(new MockResponse().setBody(new Buffer().write(zip.toByteArray())));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The state is expected to read "downloading" right after the click, before any waiting,
        // so it is written before the response arrives.
        assertEquals("downloading", state());
        CameraMi14UltraFunnyBgActivityTest.waitFor(() -> chosen != null);
        assertEquals("/effects/glasses_7.zip", server.takeRequest().getPath());
        assertEquals("downloaded", state());
        // The effect's id is expected to be the zip's file name without ".zip", taken from
        // "/effects/glasses_7.zip".
        assertEquals("glasses_7", chosen.id);
        assertTrue(new File(FilterPaths.getSecondaryDir(), "glasses_7/params.txt").exists());
        assertFalse(adapter.dialog.isShowing());
    }

    @Test
    public void aFailedDownloadLeavesTheEffectToDownloadAgain() throws Exception {
        // A 500 reply makes the download fail. The state is expected to return to null, so the row
        // can be tapped again, and the dialog is expected to close.
        server.enqueue(new MockResponse().setResponseCode(500));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        CameraMi14UltraFunnyBgActivityTest.waitFor(() -> state() == null);
        CameraMi14UltraFunnyBgActivityTest.waitFor(() -> !adapter.dialog.isShowing());
        assertNull(chosen);
    }
}
