package com.camera.mi9.function.main.effect.render.program.basic;

import com.camera.mi9.function.main.effect.render.program.base.ActiveController;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/** The controller with no effect: draws the preview unchanged. */
public class DefaultActiveController extends ActiveController {
    public DefaultActiveController() {
        super(GPUImageFilter.NO_FILTER_VERTEX_SHADER, GPUImageFilter.NO_FILTER_FRAGMENT_SHADER);
    }
}
