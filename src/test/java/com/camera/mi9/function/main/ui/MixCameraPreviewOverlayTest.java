/*
 * Tests the overlay drawn over the preview and some cells of the more menu. The overlay view is
 * rendered into a bitmap and single pixels are sampled. tapMenuCell opens the more menu, lays out
 * its RecyclerView by hand and clicks the holder at a position. The tests use positions 2, 10, 5
 * and 11. Tilting is simulated through a shadow accelerometer that is registered before the screen
 * opens. After each test, the static state in IndicatorState and ClickGuard is set back so it does
 * not carry into the next test.
 */
package com.camera.mi9.function.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaActionSound;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.camera.mi9.R;
import com.camera.mi9.function.main.indicator.IndicatorState;
import com.camera.mi9.function.main.util.ClickGuard;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaActionSound;
import org.robolectric.shadows.ShadowSensor;

/** The older camera screen's menu cells for the grid, the shutter sound, straighten and the zoom lens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MixCameraPreviewOverlayTest {

    @After
    public void backToPhotoMode() {
        IndicatorState.setSelectIndex(3);
        ClickGuard.isRapidClick(0);
    }

    /** A cell of the more menu, tapped as on the screen. */
    static void tapMenuCell(MainMixActivity activity, int position) {
        activity.findViewById(R.id.ib_more).performClick();
        // The idle lets the menu finish showing before it is measured.
        MixCameraCaptureTest.idle(500);
        RecyclerView menu = activity.findViewById(R.id.rv_more);
        // Laid out by hand, as nothing else does it here; without a layout,
        // findViewHolderForAdapterPosition returns null.
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 1080, 2000);
        menu.findViewHolderForAdapterPosition(position).itemView.performClick();
        MixCameraCaptureTest.idle(500);
    }

    private static Bitmap drawOverlay(MainMixActivity activity) {
        View overlay = activity.glController.canvasView;
        // createBitmap throws IllegalArgumentException for a width or height of 0, so the overlay
        // must already be laid out.
        assertTrue(overlay.getWidth() > 0 && overlay.getHeight() > 0);
        Bitmap drawn = Bitmap.createBitmap(overlay.getWidth(), overlay.getHeight(), Bitmap.Config.ARGB_8888);
        overlay.draw(new Canvas(drawn));
        return drawn;
    }

    /** Whether a pixel shows the colour, where a line crosses it at least in part. */
    private static boolean lit(int pixel, int colour) {
        // Alpha above 60 accepts partly covered antialiased edge pixels. OR-ing 0xFF000000 forces
        // full alpha so only RGB is compared. For example, 0x80FFFF00 becomes 0xFFFFFF00, which
        // equals Color.YELLOW.
        return Color.alpha(pixel) > 60 && (pixel | 0xFF000000) == colour;
    }

    /** The device held with the given roll, as its accelerometer tells the screen. */
    private static void tilt(SensorManager sensors, Sensor accelerometer, double degrees) {
        // Splits gravity of 9.81 over x and y by the roll. At 0° this gives x = 0 and y = 9.81; at
        // 30° it gives x = −4.905 and y ≈ 8.496.
        float x = (float) (-9.81 * Math.sin(Math.toRadians(degrees)));
        float y = (float) (9.81 * Math.cos(Math.toRadians(degrees)));
        // The same reading is sent 60 times in a row, so listeners end on a steady run of that one
        // angle.
        for (int i = 0; i < 60; i++) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(accelerometer).setValues(new float[]{x, y, 0}).build());
        }
    }

    @Test
    public void gridAndLevelLineAreDrawnOverThePreviewAndTheLevelTurnsWithTheTilt() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // The accelerometer is added before the screen opens, so it exists when the screen looks
        // one up.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        MainMixActivity activity = MixCameraCaptureTest.open(100000);
        Bitmap plain = drawOverlay(activity);
        int w = plain.getWidth();
        int h = plain.getHeight();
        // With nothing turned on, the pixel on the left third line is fully transparent, 0.
        assertEquals(0, plain.getPixel(w / 3, h / 6));

        tapMenuCell(activity, 2);
        tapMenuCell(activity, 10);
        tilt(sensors, accelerometer, 0);
        Bitmap level = drawOverlay(activity);
        // (w/3, h/6) lies on a vertical third line and (w/6, h/3) on a horizontal one.
        assertTrue(lit(level.getPixel(w / 3, h / 6), Color.WHITE));
        assertTrue(lit(level.getPixel(w / 6, h / 3), Color.WHITE));
        // r = w/8 is the distance from centre sampled on the flat level line; a width of 1080
        // gives r = 135, sampled at x = 675.
        int r = w / 8;
        assertTrue(lit(level.getPixel(w / 2 + r, h / 2), Color.YELLOW));

        tilt(sensors, accelerometer, 30);
        Bitmap tilted = drawOverlay(activity);
        // Once turned 30°, the line no longer passes the flat-line point.
        assertEquals(0, tilted.getPixel(w / 2 + r, h / 2));
        // The turned point sits at r·cos30 and r·sin30; for r = 135 that is dx = 117 and dy = 68
        // (67.5 rounded). Either sign of dy is accepted.
        int dx = (int) Math.round(r * Math.cos(Math.toRadians(30)));
        int dy = (int) Math.round(r * Math.sin(Math.toRadians(30)));
        assertTrue(lit(tilted.getPixel(w / 2 + dx, h / 2 - dy), Color.YELLOW) || lit(tilted.getPixel(w / 2 + dx, h / 2 + dy), Color.YELLOW));
    }

    @Test
    public void theShutterSoundPlaysOnAShotOnceTurnedOn() {
        MainMixActivity activity = MixCameraCaptureTest.open(100000);
        // After cell 5, one tap on the shutter must give exactly one SHUTTER_CLICK play.
        tapMenuCell(activity, 5);
        activity.findViewById(R.id.tpb).performClick();
        MixCameraCaptureTest.idle(1000);
        assertEquals(1, ShadowMediaActionSound.getPlayCount(MediaActionSound.SHUTTER_CLICK));
    }

    @Test
    public void zoomLensOffHidesTheZoomButtons() {
        MainMixActivity activity = MixCameraCaptureTest.open(100000);
        // isShown is true only if the view and all its ancestors are visible, so hiding a parent
        // also counts.
        assertTrue(activity.findViewById(R.id.rear_zoom_1x).isShown());
        tapMenuCell(activity, 11);
        assertFalse(activity.findViewById(R.id.rear_zoom_1x).isShown());
        assertFalse(activity.findViewById(R.id.front_zoom_1x).isShown());
    }
}
