package app.camera.main.core.effect.gl.graph.node;

import app.effect.node.ParamEffectNode;

/** The node that draws the frame unchanged: the "no effect" choice and the end of every chain. */
public class PassthroughEffectNode extends ParamEffectNode {
}
