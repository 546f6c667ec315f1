package app.camera.main.core.ui;

import app.effect.resource.EffectRegistry;
import app.render.EffectResetH;
import com.camera.mi9.main.ui.MainCameraMi14UltraActivity;

/** A chosen new effect (on the device by then) goes on the preview. */
public class NewEffectChangeListener implements EffectResetH {
    public final MainCameraMi14UltraActivity activity;

    public NewEffectChangeListener(MainCameraMi14UltraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEffectSelected(EffectRegistry.EffectItem item) {
        activity.applyGlassesEffect(item);
    }
}
