package com.camera.mi9.function.main.effect.render.filter.param;

import com.camera.mi9.function.main.filter.lookup.LookupFilter;
import com.camera.mi9.function.main.ui.CameraApplication;

import java.io.File;

/** A colour look from the lookup picture in the effect's folder, at the strength its params give. */
public class ParamFilter extends LookupFilter {
    public ParamFilter(String path, FilterParams params) {
        super(CameraApplication.getContext(), new File(path, params.lookup).getPath());
        if (intensity > 0.0f) {
            intensity = params.intensity;
        }
    }
}
