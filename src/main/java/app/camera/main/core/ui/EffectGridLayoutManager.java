package app.camera.main.core.ui;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/** The grid of the camera screen's local effects. */
public class EffectGridLayoutManager extends GridLayoutManager {
    public EffectGridLayoutManager(Context context, int spanCount, int orientation) {
        super(context, spanCount, orientation, false);
    }
}
