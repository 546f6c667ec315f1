package app.camera.main.core.ui;

import app.effect.resource.EffectRegistry;
import app.render.EffectResetH;
import com.camera.mi9.main.ui.MainCameraMi14UltraActivity;

/** A chosen online frame (on the device by then) goes on the preview. */
public class FrameEffectChangeListener implements EffectResetH {
    public final MainCameraMi14UltraActivity activity;

    public FrameEffectChangeListener(MainCameraMi14UltraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEffectSelected(EffectRegistry.EffectItem item) {
        activity.applyGlassesEffect(item);
    }
}
