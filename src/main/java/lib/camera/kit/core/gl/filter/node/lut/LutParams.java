package lib.camera.kit.core.gl.filter.node.lut;

/** A colour-table effect: the lookup image's file name in the effect's folder, and how strong it is. */
public class LutParams {
    public String lut;
    public float intensity = 1.0f;
}
