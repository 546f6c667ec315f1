/*
 * Builds the group's filters from parsed GroupParams in list order. Each filter's class is chosen
 * by its entry type, and the entry's params are cast to the class the parser made for that type.
 * Beyond FilterGroup, it adds only the effect index report in setListener; path and params are
 * kept for subclasses.
 */
package com.camera.mi9.function.main.effect.render.filter.group;

import com.camera.mi9.function.main.effect.render.filter.configured.ConfiguredFilter;
import com.camera.mi9.function.main.effect.render.filter.configured.ConfiguredParams;
import com.camera.mi9.function.main.effect.render.filter.custom.CustomFilter;
import com.camera.mi9.function.main.effect.render.filter.custom.CustomParams;
import com.camera.mi9.function.main.effect.render.filter.custom.NoParamFilter;
import com.camera.mi9.function.main.effect.render.filter.custom.PlainFilter;
import com.camera.mi9.function.main.effect.render.filter.param.FilterParams;
import com.camera.mi9.function.main.effect.render.filter.param.ParamFilter;
import com.camera.mi9.function.main.effect.render.filter.shader.ShaderFilter;
import com.camera.mi9.function.main.effect.render.filter.shader.ShaderParams;

/**
 * An effect of several filters, added in the order its params list them; the screen is told the
 * effect index and face requirement the params give when it listens.
 */
public class ParamFilterGroup extends FilterGroup {
    protected final String path;
    protected final GroupParams params;

    public ParamFilterGroup(String path, GroupParams params) {
        this.path = path;
        this.params = params;
        for (GroupParams.Entry entry : params.filters) {
            // The casts rely on ParamsParser having stored the matching class: ShaderParams for 0,
            // FilterParams for 1, CustomParams for 2 and ConfiguredParams for 4; any other object
            // would throw ClassCastException here.
            switch (entry.type) {
                case 0:
                    addFilter(new ShaderFilter(entry.path, (ShaderParams) entry.params));
                    break;
                case 1:
                    addFilter(new ParamFilter(entry.path, (FilterParams) entry.params));
                    break;
                case 2:
                    addFilter(new CustomFilter(entry.path, (CustomParams) entry.params));
                    break;
                case 4:
                    addFilter(new ConfiguredFilter(entry.path, (ConfiguredParams) entry.params));
                    break;
                // Type 5 carries null params and needs none.
                case 5:
                    addFilter(new NoParamFilter());
                    break;
                // This covers type 6 and any type ParamsParser did not check; type 3 does not
                // arrive from ParamsParser, which rejects it.
                default:
                    addFilter(new PlainFilter());
                    break;
            }
        }
    }

    @Override
    public void setListener(EffectListener listener) {
        super.setListener(listener);
        // This overload takes an EffectListener, which super stores in effectListener. The
        // listener is told only when the params gave an index, so the default -1 reports nothing;
        // faceRequirement may be null when "face" was absent.
        if (listener != null && params.effectIndex >= 0) {
            listener.setEffectValue(params.effectIndex, params.faceRequirement);
        }
    }
}
