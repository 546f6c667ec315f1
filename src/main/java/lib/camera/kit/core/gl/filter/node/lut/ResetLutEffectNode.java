package lib.camera.kit.core.gl.filter.node.lut;

import app.camera.main.core.effect.gl.graph.node.PassthroughEffectNode;

/** Puts back the plain colours after a colour table: the frame is drawn unchanged. */
public class ResetLutEffectNode extends PassthroughEffectNode {
}
