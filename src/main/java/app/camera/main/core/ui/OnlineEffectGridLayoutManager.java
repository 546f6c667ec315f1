package app.camera.main.core.ui;

import android.content.Context;

import com.camera.mi9.function.main.ui.CameraStaggeredGridLayoutManager;

/** The grid of the camera screen's online effects. */
public class OnlineEffectGridLayoutManager extends CameraStaggeredGridLayoutManager {
    public OnlineEffectGridLayoutManager(Context context, int spanCount, int orientation) {
        super(spanCount, orientation);
    }
}
