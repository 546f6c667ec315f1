package app.camera.main.core.ui;

import com.camera.mi9.main.flyu.EffectAdapter;
import com.camera.mi9.main.ui.MainCameraMi14UltraActivity;

import app.effect.resource.EffectRegistry;

/** A chosen bundled effect goes on the preview as the screen's style effect. */
public class EffectChangeListener implements EffectAdapter.OnEffectChangeListener {
    public final MainCameraMi14UltraActivity activity;

    public EffectChangeListener(MainCameraMi14UltraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEffectChanged(EffectRegistry.EffectResource effect) {
        activity.applyStyleFilter(effect);
    }
}
