/*
 * Each test opens the screen on a camera whose parameters offer a few white balance, ISO, scene
 * and focus values. It switches to pro mode by tapping the manual label and fills the pro layout
 * by calling setProModeLayout directly. It then picks a value and reads it back from the camera
 * the screen holds. pick opens a row through its tab, lays the value list out by hand and clicks a
 * position. Colour temperature is checked on a renderer filter and a preference instead of the
 * camera.
 */
package com.camera.mi9.function.main.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.camera.mi9.R;
import com.camera.mi9.function.main.indicator.IndicatorState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MixCameraProModeTest {

    /**
     * Set by openProMode; each test calls that first, since parameters and pick both read it.
     */
    private MainMixActivity activity;

    @After
    public void backToPhotoMode() {
        IndicatorState.setSelectIndex(3);
        // These static flags are cleared so a switch whose GL task never ran leaves nothing set
        // for the next test.
        IndicatorState.isSwitching = false;
        IndicatorState.isSwitchPending = false;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    private Camera.Parameters parameters() {
        // Reads from the camera the screen's controller holds, so the assertions see what the
        // screen applied.
        return activity.glController.camera.camera.getParameters();
    }

    /**
     * Opens the screen on a camera that offers a few pro values and picks the pro mode on the
     * indicator. The switch hands a task to the renderer's GL thread, which can't run here; what
     * that task ends with on the UI thread (the pro layout filled from the camera's values) is
     * then run as it would be.
     */
    private void openProMode() {
        // Camera 0 is opened, given its value lists and released before the screen opens, so the
        // screen finds those lists when it opens the camera.
        Camera camera = Camera.open(0);
        Camera.Parameters offered = camera.getParameters();
        // Positions line up with the picks: daylight at 1, 800 at 2, night at 1, macro at 1.
        offered.set("whitebalance-values", "auto,daylight");
        offered.set("iso-values", "auto,100,800");
        offered.set("scene-mode-values", "auto,night");
        offered.set("focus-mode-values", "auto,macro");
        camera.setParameters(offered);
        camera.release();
        activity = Robolectric.buildActivity(MainMixActivity.class).setup().get();
        idle();
        activity.indicatorView.manualText.performClick();
        idle();
        assertEquals(1, IndicatorState.getCurrentMode());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pro_mode).getVisibility());
        MainMixActivity.setProModeLayout(activity);
    }

    /** Opens a picker's row and taps the value at position. */
    private void pick(int tab, int list, int position) {
        activity.findViewById(tab).performClick();
        RecyclerView values = activity.findViewById(list);
        assertEquals(View.VISIBLE, values.getVisibility());
        // The values list is sized by hand so holders exist for the positions tapped.
        values.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        values.layout(0, 0, 2000, 200);
        values.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void aWhiteBalanceReachesTheCamera() {
        openProMode();
        pick(R.id.ll_white_balance, R.id.rv_white_balance, 1);
        assertEquals("daylight", parameters().getWhiteBalance());
    }

    @Test
    public void anIsoReachesTheCamera() {
        openProMode();
        pick(R.id.ll_iso, R.id.rv_iso, 2);
        assertEquals("800", parameters().get("iso"));
    }

    @Test
    public void aSceneReachesTheCamera() {
        openProMode();
        pick(R.id.ll_scene, R.id.rv_scene, 1);
        assertEquals("night", parameters().getSceneMode());
    }

    @Test
    public void aFocusModeReachesTheCamera() {
        openProMode();
        pick(R.id.ll_focus, R.id.rv_focus, 1);
        assertEquals("macro", parameters().getFocusMode());
    }

    @Test
    public void anExposureStepReachesTheCamera() {
        openProMode();
        activity.findViewById(R.id.ll_exposure).performClick();
        View bar = activity.findViewById(R.id.bsb_exposure);
        assertEquals(View.VISIBLE, bar.getVisibility());
        bar.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 600, 60);
        long now = SystemClock.uptimeMillis();
        // A touch down at x = 599, the last pixel of the 600-wide bar, is expected to land on the
        // top step, so the camera's compensation must equal its maximum.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 599, 30, 0));
        assertEquals(parameters().getMaxExposureCompensation(), parameters().getExposureCompensation());
    }

    @Test
    public void theColourTemperatureReachesTheRenderer() {
        openProMode();
        activity.findViewById(R.id.ib_color_temperature).performClick();
        SeekBar bar = activity.findViewById(R.id.sb_color_temperature);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Progress 100 must give the filter a strength of 0.6 and be stored as 100; the default of
        // 50 makes a missing key fail the check.
        bar.setProgress(100);
        Object filter = ReflectionHelpers.getField(activity.glRender, "whiteBalanceFilter");
        assertEquals(0.6F, (float) ReflectionHelpers.getField(filter, "strength"), 0.001F);
        assertEquals(100, PreferenceManager.getDefaultSharedPreferences(activity).getInt("preference_color_temperature_value", 50));
    }
}
