/*
 * Follows the older camera screen's more menu into the settings screen and checks the extras it
 * hands over, then checks the rate dialog shown after long first use. The menu list is laid out by
 * hand before each tap so its cells exist. Cell 0 starts the settings screen and cell 9 opens the
 * collage picker. Settings screens are built from the recorded intent to see the extras reach
 * their preference list. The rate case seeds the first-open time and permissions, then pauses and
 * resumes the screen to stand for a quick return from the store.
 */
package com.camera.mi9.function.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.hardware.Camera;
import android.content.Intent;
import android.os.Environment;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.camera.mi9.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

/** The older camera screen's menu, its settings routes and its rate dialog. */
@RunWith(RobolectricTestRunner.class)
public class MixCameraMenuTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void menuSettingsCellOpensSettingsWithTheCameraFacingAndCollageMode() {
        // Only camera info is registered, a back id 0 and a front id 1, so the switch button has a
        // front camera to open.
        for (int id = 0; id < 2; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = id;
            ShadowCamera.addCameraInfo(id, info);
        }
        MainMixActivity activity = MixCameraCaptureTest.open(100000);
        activity.findViewById(R.id.switch_camera).performClick();
        // What the GL thread does while the preview runs: a surface, then frames.
        activity.glRender.onSurfaceChanged(null, 90, 160);
        for (int i = 0; i < 3; i++) {
            activity.glRender.onDrawFrame(null);
            MixCameraCaptureTest.idle(1000);
        }
        activity.findViewById(R.id.ib_more).performClick();
        MixCameraCaptureTest.idle(500);
        RecyclerView menu = activity.findViewById(R.id.rv_more);
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 1080, 1000);
        // The menu has one cell per entry in settingStates.
        assertEquals(activity.settingStates.size(), menu.getAdapter().getItemCount());
        menu.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsCamMixActivity.class.getName(), started.getComponent().getClassName());
        // The getBooleanExtra defaults are set opposite to the expected values, so a missing extra
        // fails the check instead of passing by default.
        assertTrue(started.getBooleanExtra("isCameraFacingFront", false));
        assertFalse(started.getBooleanExtra("isCollageMode", true));
        // The front camera's settings keep the mirror option.
        SettingsCamMixActivity settings = Robolectric.buildActivity(SettingsCamMixActivity.class, started).setup().get();
        MixCameraCaptureTest.idle(500);
        // The settings screen adds its preference list under the tag PREFERENCE_FRAGMENT, and the
        // mirror entry is looked up there.
        PreferenceFragment list = (PreferenceFragment) settings.getFragmentManager().findFragmentByTag("PREFERENCE_FRAGMENT");
        assertNotNull(list.findPreference("preference_f_camera_mirror"));
    }

    @Test
    public void settingsCellAfterACollageLayoutIsPickedHandsOnCollageMode() {
        MainMixActivity activity = MixCameraCaptureTest.open(100000);
        // The list is looked up once. Each round reopens the panel, then measures and lays it out
        // again at 1080x1000 before the tap.
        RecyclerView menu = activity.findViewById(R.id.rv_more);
        // Cell 9 comes first, where 2x2 is picked, then the settings cell, so the settings intent
        // is started while collage mode is on.
        for (int cell : new int[] {9, 0}) {
            activity.findViewById(R.id.ib_more).performClick();
            MixCameraCaptureTest.idle(500);
            menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
            menu.layout(0, 0, 1080, 1000);
            menu.findViewHolderForAdapterPosition(cell).itemView.performClick();
            if (cell == 9) {
                activity.getFragmentManager().findFragmentById(R.id.fragment_collage).getView().findViewById(R.id.ib_collage_2x2).performClick();
            }
        }

        Intent started = shadowOf(activity).getNextStartedActivity();
        // Default false, so only a present, true extra passes.
        assertTrue(started.getBooleanExtra("isCollageMode", false));
        // The settings screen hands the flag on to its preference list.
        SettingsCamMixActivity settings = Robolectric.buildActivity(SettingsCamMixActivity.class, started).setup().get();
        MixCameraCaptureTest.idle(500);
        assertTrue(settings.getFragmentManager().findFragmentByTag("PREFERENCE_FRAGMENT").getArguments().getBoolean("isCollageMode"));
    }

    @Test
    public void rateDialogOpensTheStorePageAndAQuickReturnRestartsItsWait() {
        // Storage reports 100000 blocks, all of them free and available.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        // The app was first opened 13 hours ago: the rate dialog waits 12.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("first_set_enter_app_time", false).putBoolean("show_permission_dialog", false)
                .putLong("first_record_enter_app_time", System.currentTimeMillis() - 13 * 3600 * 1000L).commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        // The first-open time is 13 hours, or 46,800,000 ms, before now, and the permission dialog
        // flag is already off.
        ActivityController<MainMixActivity> controller = Robolectric.buildActivity(MainMixActivity.class).setup();
        MainMixActivity activity = controller.get();
        // Window focus is reported by hand, and the dialog is looked for only after it and a
        // second of looper time.
        controller.windowFocusChanged(true);
        MixCameraCaptureTest.idle(1000);
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        // The positive button starts ACTION_VIEW on a market URI built from the app's package
        // name.
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MixCameraCaptureTest.idle(100);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());

        // The dialog count is taken before the return; an equal count after it shows that no new
        // dialog appeared.
        int shown = ShadowDialog.getShownDialogs().size();
        // Pause, resume and focus follow the store intent after only 100 ms of looper time. This
        // marks the return as quick, sets the under-ten-seconds flag and keeps the dialog from
        // showing again.
        controller.pause().resume().windowFocusChanged(true);
        MixCameraCaptureTest.idle(1000);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("click_btn_to_rate_back_time_less_10_s", false));
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }
}
