package lib.camera.kit.core.gl.filter.node.tone;

import com.camera.mi9.function.main.filter.beauty.ToneFilter;

import app.effect.node.ParamEffectNode;

/** Brightens and warms the frame's tone by the effect's intensity (see ToneFilter). */
public class ToneEffectNode extends ParamEffectNode {
    public ToneEffectNode(String path, ToneParams params) {
        ToneFilter tone = new ToneFilter(context());
        tone.intensity = params.intensity;
        filter = tone;
    }
}
