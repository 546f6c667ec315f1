package com.camera.mi9.function.main.effect.render.filter.shader;

import java.util.LinkedHashMap;
import java.util.Map;

/** A shader effect: its fragment shader (the folder's "glsl") and the float uniforms it is drawn with. */
public class ShaderParams {
    public String shader;
    public final Map<String, Float> uniforms = new LinkedHashMap<>();
}
