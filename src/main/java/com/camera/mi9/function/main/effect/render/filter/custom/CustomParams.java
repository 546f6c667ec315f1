package com.camera.mi9.function.main.effect.render.filter.custom;

import com.camera.mi9.function.main.effect.render.filter.shader.ShaderParams;

import java.util.LinkedHashMap;
import java.util.Map;

/** A shader effect that also samples pictures of its folder: sampler uniform name to file name. */
public class CustomParams extends ShaderParams {
    public final Map<String, String> textures = new LinkedHashMap<>();
}
