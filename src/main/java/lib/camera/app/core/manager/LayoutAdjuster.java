package lib.camera.app.core.manager;

import com.camera.mi9.main.ui.MainCameraMi14UltraActivity;

/** Lays the preview's ratio masks out again when the screen's height changes. */
public class LayoutAdjuster {
    final MainCameraMi14UltraActivity activity;

    public LayoutAdjuster(MainCameraMi14UltraActivity activity) {
        this.activity = activity;
    }

    public void adjust() {
        activity.refreshPreviewLayout();
    }
}
