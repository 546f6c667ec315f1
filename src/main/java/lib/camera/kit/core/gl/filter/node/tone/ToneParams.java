package lib.camera.kit.core.gl.filter.node.tone;

/** A skin-tone effect: how much the frame is brightened and warmed (0 to 1). */
public class ToneParams {
    public float intensity;
}
