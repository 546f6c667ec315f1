package lib.camera.kit.core.gl.filter.node.chain;

import org.json.JSONException;

import java.io.File;
import java.io.IOException;

import app.camera.main.core.effect.gl.graph.filter.EffectFilterChain;
import lib.camera.kit.core.gl.filter.node.beauty.BeautyEffectNode;
import lib.camera.kit.core.gl.filter.node.common.EffectParamsLoader;
import lib.camera.kit.core.gl.filter.node.lut.LutEffectNode;
import lib.camera.kit.core.gl.filter.node.lut.NoLutEffectNode;
import lib.camera.kit.core.gl.filter.node.lut.ResetLutEffectNode;
import lib.camera.kit.core.gl.filter.node.skin.SkinEffectNode;
import lib.camera.kit.core.gl.filter.node.tone.ToneEffectNode;

/**
 * An effect made of other effects (say big eyes with a slimmer face): one node per part, drawn in
 * the order the parameters list them. Part types are those of the single effects: 0 shader, 1
 * tone, 2 colour table, 4 skin, 5 no colour table, 6 colour table reset.
 */
public class EffectFilterWrapper extends EffectFilterChain {
    public EffectFilterWrapper(String path, EffectFilterParams params) throws IOException, JSONException {
        for (EffectFilterParams.Part part : params.parts) {
            String partPath = new File(path, part.folder).getPath();
            switch (part.type) {
                case 0:
                    addFilter(new BeautyEffectNode(partPath, EffectParamsLoader.loadBeautyParams(partPath)));
                    break;
                case 1:
                    addFilter(new ToneEffectNode(partPath, EffectParamsLoader.loadToneParams(partPath)));
                    break;
                case 2:
                    addFilter(new LutEffectNode(partPath, EffectParamsLoader.loadLutParams(partPath)));
                    break;
                case 4:
                    addFilter(new SkinEffectNode(partPath, EffectParamsLoader.loadSkinParams(partPath)));
                    break;
                case 5:
                    addFilter(new NoLutEffectNode());
                    break;
                case 6:
                    addFilter(new ResetLutEffectNode());
                    break;
                default:
                    break;
            }
        }
    }
}
