/*
 * Tests the group parser and the group built from its result. The parser reads a group effect's
 * params.txt and, for each listed filter, the params and files in that filter's own folder. The
 * group reports its effect index and face requirement to a listener. The files are written under
 * the app's files directory at effect/local/glow before parsing.
 */
package com.camera.mi9.function.main.effect.render.filter.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;

import com.camera.mi9.function.main.effect.render.filter.base.ParamsParser;
import com.camera.mi9.function.main.effect.render.filter.param.FilterParams;
import com.camera.mi9.function.main.effect.render.filter.shader.ShaderParams;
import com.camera.mi9.function.main.ui.CameraApplication;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class ParamFilterGroupTest {
    private final File effect = new File(RuntimeEnvironment.getApplication().getFilesDir(), "effect/local/glow");

    /**
     * Writes text as UTF-8 to a file under the effect folder, making the parent folders first so
     * nested paths such as "soft/glsl" work.
     */
    private void write(String name, String text) throws IOException {
        File file = new File(effect, name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    @Test
    public void aGroupEffectReadsItsFiltersFoldersAndTellsTheScreenItsIndex() throws Exception {
        CameraApplication.appContext = RuntimeEnvironment.getApplication();
        // Three filters: type 0 reads a shader from soft/glsl with uniforms from soft/params.txt,
        // type 1 reads a lookup from warm/params.txt, and type 6 has no folder written for it.
        write("params.txt", "{\"effectIndex\": 3, \"face\": \"need_face\", \"filters\": ["
                + "{\"type\": 0, \"folder\": \"soft\"}, {\"type\": 1, \"folder\": \"warm\"}, {\"type\": 6, \"folder\": \"end\"}]}");
        write("soft/params.txt", "{\"uniforms\": {\"strength\": 0.25}}");
        write("soft/glsl", "void main() { gl_FragColor = vec4(1.0); }");
        write("warm/params.txt", "{\"lookup\": \"lut.png\", \"intensity\": 0.5}");
        // The lookup image named in warm/params.txt, written as an 8x8 blank PNG.
        try (FileOutputStream out = new FileOutputStream(new File(effect, "warm/lut.png"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        GroupParams params = ParamsParser.parseGroupParams(effect.getPath(),
                new String(java.nio.file.Files.readAllBytes(new File(effect, "params.txt").toPath()), StandardCharsets.UTF_8));
        assertEquals(3, params.filters.size());
        ShaderParams soft = (ShaderParams) params.filters.get(0).params;
        assertEquals("void main() { gl_FragColor = vec4(1.0); }", soft.shader);
        assertEquals(0.25f, soft.uniforms.get("strength"), 0f);
        assertEquals("lut.png", ((FilterParams) params.filters.get(1).params).lookup);
        // Each filter's path is expected to be the group folder joined with that filter's "folder"
        // value.
        assertEquals(new File(effect, "warm").getPath(), params.filters.get(1).path);

        int[] index = new int[1];
        String[] face = new String[1];
        // The listener's values are checked right after setListener, so the group is expected to
        // call it during setListener with effectIndex 3 and face "need_face".
        new ParamFilterGroup(effect.getPath(), params).setListener((effectIndex, faceRequirement) -> {
            index[0] = effectIndex;
            face[0] = faceRequirement;
        });
        assertEquals(3, index[0]);
        assertEquals("need_face", face[0]);
    }

    @Test
    public void anUnknownFilterKindIsAParamsError() throws Exception {
        // The type 4 filter's folder lists kinds by name, one of them unknown. Parsing the group
        // is expected to throw JSONException, and fail() runs only if it does not.
        write("mix/params.txt", "{\"filters\": [\"VIGNETTE_FILTER\", \"NO_SUCH_KIND\"]}");
        try {
            ParamsParser.parseGroupParams(effect.getPath(), "{\"filters\": [{\"type\": 4, \"folder\": \"mix\"}]}");
            fail();
        } catch (JSONException expected) {
        }
    }
}
