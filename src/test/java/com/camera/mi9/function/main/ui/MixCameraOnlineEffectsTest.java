/*
 * Serves a one-entry zip from a local MockWebServer and points the screen's online-effect base URL
 * preference at it. It then checks that the effect panel lists the online effects and that tapping
 * a row downloads, unpacks and applies one. The preferences, including new_count 3 and
 * sticker_tab_click_index 4, are committed before the screen opens. The test then waits for the
 * new list to fill before tapping anything. The package-visible row helper lays out a list so a
 * holder exists at a position.
 */
package com.camera.mi9.function.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.camera.mi9.R;
import com.camera.mi9.function.main.effect.store.FilterPaths;
import com.camera.mi9.function.main.util.OnlineEffectLists;
import com.funnyBg.CameraMi14UltraFunnyBgActivityTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/** The older camera screen's online effect tabs, served from this machine. */
@RunWith(RobolectricTestRunner.class)
public class MixCameraOnlineEffectsTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own server, shut down again in
     * close.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void close() throws Exception {
        server.shutdown();
    }

    /** Lays a list out so its rows exist to be tapped, as on a screen. */
    static View row(RecyclerView list, int position) {
        // Nothing lays views out here, so the list is sized by hand to 2000×400.
        // findViewHolderForAdapterPosition returns null for a position with no bound holder, and
        // itemView would then throw a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 400);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theNewTabListsTheOnlineEffectsAndADownloadedOneApplies() throws Exception {
        // Builds the zip in memory with a single entry, params.txt holding "{}", which the last
        // assertion finds after unpacking.
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("params.txt"));
            out.write("{}".getBytes());
            out.closeEntry();
        }
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only the path /effects/new_2.zip gets the zip; every other request gets a 404.
                return request.getPath().equals("/effects/new_2.zip")
                        ? new MockResponse().setBody(new Buffer().write(zip.toByteArray()))
                        : new MockResponse().setResponseCode(404);
            }
        });
        // Port 0 lets the system pick a free port, and server.url then carries that port into the
        // base URL.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        // commit writes synchronously, so the values are in place before the activity starts
        // reading them.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("online_effect_base_url", server.url("/effects/").toString()).putInt("new_count", 3)
                .putInt("sticker_tab_click_index", 4).commit();
        MainMixActivity activity = MixCameraCaptureTest.open(100000);
        // Polls until the new list holds three URLs, the count set by new_count.
        CameraMi14UltraFunnyBgActivityTest.waitFor(() -> OnlineEffectLists.newEffectUrls.size() == 3);

        // The panel opens on the tab last chosen, Glasses, with its list.
        activity.findViewById(R.id.ib_sticker).performClick();
        RecyclerView effects = activity.findViewById(R.id.online_effect_list);
        // assertSame checks that the adapter is the colorController object itself, not just an
        // equal one.
        assertSame(activity.colorController, effects.getAdapter());
        assertTrue(OnlineEffectLists.glassesUrls.size() > 0);
        assertEquals(OnlineEffectLists.glassesUrls.size(), effects.getAdapter().getItemCount());

        // Position 2 on the tab strip switches the list to the new effects, three of them as
        // new_count says.
        row(activity.findViewById(R.id.sticker_tab_list), 2).performClick();
        assertEquals(3, effects.getAdapter().getItemCount());

        // Row 1 is the effect with id new_2, the only one the server answers.
        row(effects, 1).performClick();
        // The download completes asynchronously, so the test polls until currentEffect2 is set.
        CameraMi14UltraFunnyBgActivityTest.waitFor(() -> activity.currentEffect2 != null);
        assertEquals("new_2", activity.currentEffect2.id);
        assertTrue(new File(FilterPaths.getSecondaryDir(), "new_2/params.txt").exists());
    }
}
