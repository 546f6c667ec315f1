package app.camera.main.core.effect.gl.sensor;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * How the device is held, for the effects drawn over the preview: the last sensor angle rounded to
 * 0, 90, 180 or 270 degrees. The owner enables orientationListener and sets started and state (1
 * while listening).
 */
public class DeviceOrientation {
    public boolean started;
    public int state;
    /** True where the device's natural orientation is landscape (the angle is then turned by 90). */
    public final boolean landscape;
    public int orientation;
    public final OrientationEventListener orientationListener;

    public DeviceOrientation(Context context, boolean landscape) {
        this.landscape = landscape;
        this.orientationListener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int angle) {
                if (angle != ORIENTATION_UNKNOWN) {
                    orientation = ((Math.round(angle / 90.0F) * 90) + (DeviceOrientation.this.landscape ? 90 : 0)) % 360;
                }
            }
        };
    }
}
