package app.render;

import com.camera.mi9.main.flyu.OnlineScenesEffectAdapter;

import app.effect.resource.EffectRegistry;

/**
 * Takes up the effect chosen in an effect list, once it is on the device.
 */
public interface EffectResetH extends OnlineScenesEffectAdapter.EffectListener {
    void onEffectSelected(EffectRegistry.EffectItem item);
}
