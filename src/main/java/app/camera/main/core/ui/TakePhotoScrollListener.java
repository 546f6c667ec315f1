package app.camera.main.core.ui;

import com.camera.mi9.main.ui.MainCameraMi14UltraActivity;
import com.camera.mi9.function.main.ui.module.TakePhotoButton;

/** A swipe across the shutter moves the mode strip one mode on, to either side. */
public class TakePhotoScrollListener implements TakePhotoButton.ScrollListener {
    final MainCameraMi14UltraActivity activity;

    public TakePhotoScrollListener(MainCameraMi14UltraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(boolean toNext) {
        if (toNext) {
            activity.indicatorView.scrollToNext(true);
        } else {
            activity.indicatorView.scrollToPrevious(true);
        }
    }
}
