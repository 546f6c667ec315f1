package com.camera.mi9.function.main.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.camera.mi9.function.main.effect.data.EffectCatalog;
import com.camera.mi9.function.main.effect.data.bean.EffectConfig;
import com.camera.mi9.function.main.effect.render.filter.group.ParamFilterGroup;
import com.camera.mi9.function.main.effect.store.FilterPaths;
import com.camera.mi9.function.main.ui.CameraApplication;
import com.camera.mi9.function.main.ui.MainMixActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class EffectFolderTest {
    /**
     * A face-shape effect put where the screen's copy step puts the bundled effects is listed as a
     * filter, and the screen's loader reads it from there as its group, not the plain default.
     */
    @Test
    public void aBundledEffectFolderIsListedAndLoadedAsItsGroup() throws Exception {
        CameraApplication.appContext = RuntimeEnvironment.getApplication();
        File folder = new File(FilterPaths.getPrimaryDir(), "eyes2face3");
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, "params.txt"))) {
            out.write("{\"effectIndex\": 2, \"filters\": [{\"type\": 6, \"folder\": \"end\"}]}"
                    .getBytes(StandardCharsets.UTF_8));
        }
        EffectCatalog.loadFilters();
        EffectConfig listed = EffectCatalog.filters.get(0);
        assertEquals("eyes2face3", listed.name);

        // The same folder MainMixActivity.applyEffect(EffectConfig) hands to its filter chain.
        Method createFilterChain = MainMixActivity.class.getDeclaredMethod("createFilterChain", int.class, String.class);
        createFilterChain.setAccessible(true);
        Object chain = createFilterChain.invoke(null, listed.type, FilterPaths.getPrimaryDir() + "/" + listed.fileName);
        assertTrue(chain instanceof ParamFilterGroup);
    }
}
