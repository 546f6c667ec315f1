package app.camera.main.core.ui;

import com.camera.mi9.function.main.indicator.IndicatorScroller;
import com.camera.mi9.function.main.indicator.IndicatorState;
import com.camera.mi9.main.ui.MainCameraMi14UltraActivity;

/** Once the mode strip has slid to the chosen mode, the strip takes the next choice. */
public class ScrollerStatusListener implements IndicatorScroller.ScrollStatusListener {
    final MainCameraMi14UltraActivity activity;

    public ScrollerStatusListener(MainCameraMi14UltraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollFinished() {
        IndicatorState.isSwitching = false;
    }
}
