package lib.camera.kit.core.gl.filter.node.beauty;

/** A shader effect over the face: its fragment shader (the folder's "glsl") and its strength. */
public class BeautyParams {
    public String shader;
    public float intensity = 1.0f;
}
