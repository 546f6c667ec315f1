/*
 * Tests that building an effect wrapper from a folder of params.txt files gives one filter node
 * per listed part, and that a listed part lacking its own params.txt fails the whole build with an
 * IOException. Each test writes JSON into a fresh temporary folder, loads the top-level parameters
 * with EffectParamsLoader, then passes the same path and those parameters to the
 * EffectFilterWrapper constructor.
 */
package lib.camera.kit.core.gl.filter.node.chain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import lib.camera.kit.core.gl.filter.node.common.EffectParamsLoader;
import lib.camera.kit.core.gl.filter.node.lut.NoLutEffectNode;
import lib.camera.kit.core.gl.filter.node.skin.SkinEffectNode;
import lib.camera.kit.core.gl.filter.node.tone.ToneEffectNode;

@RunWith(RobolectricTestRunner.class)
public class EffectFilterWrapperTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Creates the folder and any parents first, so nested part folders need no separate setup; the
     * file is always named params.txt.
     */
    private static void write(File dir, String json) throws IOException {
        dir.mkdirs();
        try (FileWriter writer = new FileWriter(new File(dir, "params.txt"))) {
            writer.write(json);
        }
    }

    @Test
    public void aCombinedEffectsFolderBuildsOneNodePerPart() throws Exception {
        File effect = folder.newFolder("eyes1face2");
        // Per this test, types 1, 4 and 5 must yield tone, skin and no-LUT nodes in list order;
        // the plain part gets no params.txt, so that type needs none.
        write(effect, "{\"filters\": [{\"type\": 1, \"folder\": \"tone\"}, {\"type\": 4, \"folder\": \"skin\"},"
                + " {\"type\": 5, \"folder\": \"plain\"}]}");
        write(new File(effect, "tone"), "{\"intensity\": 0.4}");
        write(new File(effect, "skin"), "{\"level\": 3}");

        EffectFilterParams params = EffectParamsLoader.loadEffectFilterParams(effect.getPath());
        EffectFilterWrapper wrapper = new EffectFilterWrapper(effect.getPath(), params);

        assertEquals(3, wrapper.filters.size());
        assertTrue(wrapper.filters.get(0) instanceof ToneEffectNode);
        assertTrue(wrapper.filters.get(1) instanceof SkinEffectNode);
        assertTrue(wrapper.filters.get(2) instanceof NoLutEffectNode);
        assertEquals(0.4f, EffectParamsLoader.loadToneParams(new File(effect, "tone").getPath()).intensity, 0.0001f);
        assertEquals(3, EffectParamsLoader.loadSkinParams(new File(effect, "skin").getPath()).level);
    }

    @Test
    public void aPartWithoutItsParametersFailsTheWholeEffect() throws Exception {
        File effect = folder.newFolder("eyes0face1");
        // Only the top-level file is written; the tone folder is never created.
        write(effect, "{\"filters\": [{\"type\": 1, \"folder\": \"tone\"}]}");
        try {
            // The IOException may come from loading or from construction; any other exception type
            // fails the test.
            new EffectFilterWrapper(effect.getPath(), EffectParamsLoader.loadEffectFilterParams(effect.getPath()));
            fail("a missing params.txt must fail the effect");
        } catch (IOException expected) {
        }
    }
}
