package lib.camera.kit.core.gl.filter.node.lut;

import app.camera.main.core.effect.gl.graph.node.PassthroughEffectNode;

/** The effect without a colour table: the frame's colours stay as they are. */
public class NoLutEffectNode extends PassthroughEffectNode {
}
