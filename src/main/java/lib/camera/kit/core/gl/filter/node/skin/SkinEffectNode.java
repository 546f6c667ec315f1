/*
 * Chooses one of five skin-smoothing filters from the effect's level and hands it to the node.
 */
package lib.camera.kit.core.gl.filter.node.skin;

import com.camera.mi9.function.main.filter.beauty.BeautyLevel1Filter;
import com.camera.mi9.function.main.filter.beauty.BeautyLevel2Filter;
import com.camera.mi9.function.main.filter.beauty.BeautyLevel3Filter;
import com.camera.mi9.function.main.filter.beauty.BeautyLevel4Filter;
import com.camera.mi9.function.main.filter.beauty.BeautyLevel5Filter;

import app.effect.node.ParamEffectNode;

/** Smooths the skin at the effect's level, through the beauty filter of that level. */
public class SkinEffectNode extends ParamEffectNode {
    public SkinEffectNode(String path, SkinParams params) {
        // Only levels 2 to 5 pick their own filter.
        switch (params.level) {
            case 5:
                filter = new BeautyLevel5Filter(context());
                break;
            case 4:
                filter = new BeautyLevel4Filter(context());
                break;
            case 3:
                filter = new BeautyLevel3Filter(context());
                break;
            case 2:
                filter = new BeautyLevel2Filter(context());
                break;
            // Any other level falls back to the level-1 filter: 1, 0, negative numbers, or
            // anything above 5 (say 7).
            default:
                filter = new BeautyLevel1Filter(context());
                break;
        }
    }
}
