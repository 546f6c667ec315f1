/*
 * Loads a background from a local MockWebServer into the web-detail screen and checks its size and
 * its save, save-and-close and close buttons. openLoaded serves a 50×30 PNG once at "/bg/web.png"
 * and passes that URL in the "bg_url" extra. It then waits for the save layout to become visible,
 * which the tests take as the sign that loading has finished. Each test starts the server inside
 * openLoaded, and @After shuts it down.
 */
package com.funnyBg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.camera.mi9.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class CameraMi14UltraBgWebDetailActivityTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void close() throws Exception {
        server.shutdown();
    }

    private CameraMi14UltraBgWebDetailActivity openLoaded() throws Exception {
        File background = CameraMi14UltraFunnyBgActivityTest.writePicture("web.png", 50, 30);
        // The single response is queued before the server starts, so the one image request is
        // answered with the PNG bytes and an image content type.
        server.enqueue(new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(Files.readAllBytes(background.toPath()))));
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraMi14UltraBgWebDetailActivity.class)
                .putExtra("bg_url", server.url("/bg/web.png").toString());
        CameraMi14UltraBgWebDetailActivity activity = Robolectric.buildActivity(CameraMi14UltraBgWebDetailActivity.class, intent).setup().get();
        // Loading is asynchronous, so waitFor drives the looper until the save layout appears, for
        // up to ten seconds.
        CameraMi14UltraFunnyBgActivityTest.waitFor(() -> activity.saveLayout.getVisibility() == View.VISIBLE);
        return activity;
    }

    @Test
    public void loadsTheBackgroundAtTwiceItsSize() throws Exception {
        CameraMi14UltraBgWebDetailActivity activity = openLoaded();
        // A 50×30 image is served and a 100×60 bitmap results, so each side is doubled.
        assertEquals(100, activity.bitmap.getWidth());
        assertEquals(60, activity.bitmap.getHeight());
        assertEquals(View.VISIBLE, activity.shareLayout.getVisibility());
        assertEquals(View.GONE, activity.loadingView.getVisibility());
    }

    @Test
    public void savePutsTheBackgroundInTheGallery() throws Exception {
        CameraMi14UltraBgWebDetailActivity activity = openLoaded();
        activity.saveLayout.performClick();
        assertEquals("Image Saved in Gallery", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveAndCloseHandsTheBackgroundToTheFunnyBackgroundScreen() throws Exception {
        CameraMi14UltraBgWebDetailActivity activity = openLoaded();
        final boolean[] closed = {false};
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                closed[0] = true;
            }
        }, new IntentFilter("close_activity"));
        // The share layout stores the saved file's path under "web_bg_path", which the
        // funny-background tests read on resume, and it sends "close_activity" before finishing.
        activity.shareLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // If no path was stored, getString returns null and new File(null) throws
        // NullPointerException, so the test fails at that point.
        String path = PreferenceManager.getDefaultSharedPreferences(activity).getString("web_bg_path", null);
        assertTrue(new File(path).length() > 0);
        assertTrue(closed[0]);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closeFinishes() throws Exception {
        CameraMi14UltraBgWebDetailActivity activity = openLoaded();
        activity.findViewById(R.id.bg_web_detail_close).performClick();
        assertTrue(activity.isFinishing());
    }
}
