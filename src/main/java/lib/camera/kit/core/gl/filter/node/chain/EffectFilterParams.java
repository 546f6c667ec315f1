package lib.camera.kit.core.gl.filter.node.chain;

import java.util.ArrayList;
import java.util.List;

/** An effect made of other effects: each part's type and its folder inside the effect's folder. */
public class EffectFilterParams {
    public static class Part {
        public int type;
        public String folder;
    }

    public final List<Part> parts = new ArrayList<>();
}
