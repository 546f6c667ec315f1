package app.camera.main.core.ui;

import android.view.View;

import com.camera.mi9.main.ui.MainCameraMi14UltraActivity;
import com.camera.mi9.main.ui.adapter.MoreAdapter;

/**
 * A cell of the more panel, by its place in the screen's setting values: HDR, grid, timer, shutter
 * sound, tilt shift, noise reduction, straighten, zoom lens, night scene and video speed. The
 * settings screen (cell 0) is another screen's job.
 */
public class MoreItemClickListener implements MoreAdapter.OnItemClickListener {
    final MainCameraMi14UltraActivity activity;

    public MoreItemClickListener(MainCameraMi14UltraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (position) {
            case 1:
                // HDR takes bracketed shots: tilt shift and noise reduction are turned off first.
                if (activity.isHdrOn()) {
                    activity.disableHdr();
                } else if (activity.settingValues.get(1).equals("hdr_off")) {
                    if (activity.isTiltShiftOn() || activity.isTiltLineShift()) {
                        activity.disableTiltShift();
                    }
                    if (activity.filtersActive) {
                        activity.disableNoiseReduction();
                    }
                    activity.settingValues.set(1, "hdr_on");
                    activity.refreshEffects();
                }
                break;
            case 2:
                MainCameraMi14UltraActivity.toggleGrid(activity);
                break;
            case 4:
                MainCameraMi14UltraActivity.cycleTimer(activity);
                break;
            case 5:
                MainCameraMi14UltraActivity.toggleShutterSound(activity);
                break;
            case 7:
                MainCameraMi14UltraActivity.toggleTiltShift(activity);
                break;
            case 8:
                if (activity.settingValues.get(8).equals("reduction_on")) {
                    activity.disableNoiseReduction();
                } else {
                    activity.enableReduction();
                }
                break;
            case 10:
                MainCameraMi14UltraActivity.toggleStraighten(activity);
                break;
            case 11:
                MainCameraMi14UltraActivity.toggleZoomLens(activity);
                break;
            case 12:
                MainCameraMi14UltraActivity.toggleNightScene(activity);
                break;
            case 13:
                MainCameraMi14UltraActivity.toggleVideoSpeed(activity);
                break;
            default:
                break;
        }
    }
}
