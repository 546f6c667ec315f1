package app.camera.main.core.ui;

import com.camera.mi9.main.indicator.IndicatorView;
import com.camera.mi9.main.ui.MainCameraMi14UltraActivity;

/** A tapped mode label selects that mode on the strip. */
public class ScrollerStatusListener implements IndicatorView.OnScrollerViewStausChange {
    final MainCameraMi14UltraActivity activity;

    public ScrollerStatusListener(MainCameraMi14UltraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollerViewStausChange(int index, boolean animate) {
        activity.indicatorView.selectItem(index);
    }
}
