/*
 * Each click zooms through RearZoom1xClickListener.zoomTo with a ratio of 1.0 and a null icon. The
 * 2x button passes frontZoom2xIcon instead.
 */
package app.camera.main.core.ui;

import android.view.View;

import com.camera.mi9.main.ui.MainCameraMi14UltraActivity;

/** The front camera's 1x lens button. */
public class FrontZoom1xClickListener implements View.OnClickListener {
    final MainCameraMi14UltraActivity activity;

    public FrontZoom1xClickListener(MainCameraMi14UltraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RearZoom1xClickListener.zoomTo(activity, 1.0f, null);
    }
}
