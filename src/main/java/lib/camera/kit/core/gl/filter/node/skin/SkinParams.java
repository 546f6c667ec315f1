package lib.camera.kit.core.gl.filter.node.skin;

/** A skin-smoothing effect: its level, 1 (least) to 5. */
public class SkinParams {
    public int level = 1;
}
