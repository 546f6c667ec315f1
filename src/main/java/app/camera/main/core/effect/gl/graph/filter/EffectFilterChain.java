package app.camera.main.core.effect.gl.graph.filter;

import app.effect.node.ParamEffectNode;

/** Effect nodes drawn one after another, each from the output of the one before. */
public class EffectFilterChain extends ParamEffectNode {
    public void addFilter(ParamEffectNode filter) {
        addTarget(filter);
    }
}
