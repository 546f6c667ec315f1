package app.camera.main.core.ui;

import android.view.View;
import android.widget.ImageView;

import com.camera.mi9.R;
import com.camera.mi9.main.ui.MainCameraMi14UltraActivity;

import app.camera.controller.CameraHolder;

/** The rear camera's 1x lens button: zooms out fully and marks the button. */
public class RearZoom1xClickListener implements View.OnClickListener {
    final MainCameraMi14UltraActivity activity;

    public RearZoom1xClickListener(MainCameraMi14UltraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        zoomTo(activity, 1.0f, null);
    }

    /**
     * Sets the zoom step whose magnification is nearest to ratio, and marks icon (the screen's
     * icons are reset first; a null icon leaves the reset state, which marks 1x).
     */
    static void zoomTo(MainCameraMi14UltraActivity activity, float ratio, ImageView icon) {
        activity.resetZoomIcons();
        if (icon != null) {
            activity.rearZoom1xIcon.setBackgroundResource(0);
            activity.frontZoom1xIcon.setBackgroundResource(0);
            icon.setBackgroundResource(R.drawable.ic_camera_focus_btn_bg);
        }
        CameraHolder holder = activity.cameraController2;
        if (holder == null || holder.cameraPreview == null) {
            return;
        }
        int best = holder.minZoomIndex;
        for (int i = holder.minZoomIndex; i <= holder.maxZoomIndex; i++) {
            if (Math.abs(holder.zoomValueAt(i) - ratio) < Math.abs(holder.zoomValueAt(best) - ratio)) {
                best = i;
            }
        }
        holder.cameraPreview.setZoom(best);
    }
}
