package com.camera.mi9.function.main.effect.render.filter.param;

/** A colour-look effect: its lookup picture in the effect's folder and how strongly it applies (0 to 1). */
public class FilterParams {
    public String lookup;
    public float intensity = 1.0f;
}
