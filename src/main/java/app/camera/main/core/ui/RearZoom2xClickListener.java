/*
 * Taps on the rear 2x button go to the shared zoomTo with 2.0, which selects the zoom step closest
 * to 2x and highlights rearZoom2xIcon after resetting the other icons.
 */
package app.camera.main.core.ui;

import android.view.View;

import com.camera.mi9.main.ui.MainCameraMi14UltraActivity;

/** The rear camera's 2x lens button. */
public class RearZoom2xClickListener implements View.OnClickListener {
    final MainCameraMi14UltraActivity activity;

    public RearZoom2xClickListener(MainCameraMi14UltraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RearZoom1xClickListener.zoomTo(activity, 2.0f, activity.rearZoom2xIcon);
    }
}
