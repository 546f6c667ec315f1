package com.funnyBg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.base.common.CameraMi14UltraShareActivity;
import com.camera.mi9.R;
import com.cutout.CameraMi14UltraCutOutEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import com.google.mlkit.vision.segmentation.internal.SegmenterImpl;

@RunWith(RobolectricTestRunner.class)
public class CameraMi14UltraFunnyBgActivityTest {

    static File writePicture(String name, int width, int height) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private ActivityController<CameraMi14UltraFunnyBgActivity> openMasked() throws Exception {
        File picture = writePicture("person.png", 40, 30);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraMi14UltraFunnyBgActivity.class)
                .putExtra("file_path", picture.getAbsolutePath());
        ActivityController<CameraMi14UltraFunnyBgActivity> controller = Robolectric.buildActivity(CameraMi14UltraFunnyBgActivity.class, intent).setup();
        CameraMi14UltraFunnyBgActivity activity = controller.get();
        waitFor(() -> activity.optionsLayout.getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        return controller;
    }

    @Test
    public void masksThePersonAndAddsTheCutOutAsTheOnlySticker() throws Exception {
        CameraMi14UltraFunnyBgActivity activity = openMasked().get();
        assertTrue(CameraMi14UltraCutOutEditActivity.maskSuccess);
        assertEquals(40, activity.resultBitmap.getWidth());
        assertEquals(30, activity.resultBitmap.getHeight());
        assertNotNull(activity.backupBitmap);
        assertEquals(1, activity.stickerView.getStickers().size());
        assertEquals(View.GONE, activity.loadingView.getVisibility());
    }

    @Test
    public void failedMaskKeepsTheWholePictureAsTheSticker() throws Exception {
        SegmenterImpl.available = false;
        try {
            CameraMi14UltraFunnyBgActivity activity = openMasked().get();
            assertFalse(CameraMi14UltraCutOutEditActivity.maskSuccess);
            assertSame(activity.sourceBitmap, activity.resultBitmap);
            assertEquals(1, activity.stickerView.getStickers().size());
        } finally {
            SegmenterImpl.available = true;
        }
    }

    @Test
    public void webBackgroundBecomesTheBackgroundOnResume() throws Exception {
        ActivityController<CameraMi14UltraFunnyBgActivity> controller = openMasked();
        File background = writePicture("web_bg.png", 60, 80);
        PreferenceManager.getDefaultSharedPreferences(controller.get()).edit().putString("web_bg_path", background.getAbsolutePath()).commit();
        controller.pause().resume();
        assertEquals(60, controller.get().backgroundBitmap.getWidth());
        assertEquals(80, controller.get().zoomView.getDrawable().getIntrinsicHeight());
    }

    @Test
    public void saveWritesThePictureAndOpensTheShareScreen() throws Exception {
        CameraMi14UltraFunnyBgActivity activity = openMasked().get();
        activity.findViewById(R.id.funnybg_save).performClick();
        waitFor(() -> activity.loadingTask == null);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(CameraMi14UltraShareActivity.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("extra_output"));
        assertTrue(saved.length() > 0);
        assertFalse(share.getBooleanExtra("enter_from_camera", true));
    }

    @Test
    public void photoTabAsksTheHomePageForANewBackground() throws Exception {
        CameraMi14UltraFunnyBgActivity activity = openMasked().get();
        final boolean[] asked = {false};
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(activity).registerReceiver(new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(android.content.Context context, Intent intent) {
                asked[0] = true;
            }
        }, new android.content.IntentFilter("funnybg_replace_bg_photo"));
        activity.tabItem1.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(asked[0]);
    }
}
