package app.camera.core.lib.task;

import com.camera.mi9.main.ui.MainCameraMi14UltraActivity;

import core.util.AppUtils;

/** A video just saved: the gallery learns of its file and the screen's gallery thumbnail shows it. */
public class WatermarkHelper implements Runnable {
    public final MainCameraMi14UltraActivity activity;
    public final String path;

    public WatermarkHelper(MainCameraMi14UltraActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void run() {
        AppUtils.scanFile(activity, path);
        activity.loadLastThumbnail();
    }
}
