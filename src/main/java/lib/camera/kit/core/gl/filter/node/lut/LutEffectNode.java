package lib.camera.kit.core.gl.filter.node.lut;

import com.camera.mi9.function.main.filter.lookup.LookupFilter;

import java.io.File;

import app.effect.node.ParamEffectNode;

/** Gives the frame the colours of the effect's lookup image (see LookupFilter). */
public class LutEffectNode extends ParamEffectNode {
    public LutEffectNode(String path, LutParams params) {
        LookupFilter lookup = new LookupFilter(context(), new File(path, params.lut).getPath());
        // A table that fails to load keeps LookupFilter's intensity 0: the frame stays unchanged.
        lookup.intensity = Math.min(lookup.intensity, params.intensity);
        filter = lookup;
    }
}
