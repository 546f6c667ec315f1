/*
 * Tests that the catalog builds its lists from the folders in the primary effect directory, sorted
 * by name.
 */
package com.camera.mi9.function.main.effect.data;

import static org.junit.Assert.assertEquals;

import com.camera.mi9.function.main.effect.store.FilterPaths;
import com.camera.mi9.function.main.ui.CameraApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class EffectCatalogTest {
    @Test
    public void theListsAreTheLocalEffectFoldersOnTheDevice() {
        CameraApplication.appContext = RuntimeEnvironment.getApplication();
        new File(FilterPaths.getPrimaryDir(), "b_glow").mkdirs();
        new File(FilterPaths.getPrimaryDir(), "a_mist").mkdirs();
        EffectCatalog.loadEffects();
        EffectCatalog.loadFilters();
        // Two folders give three local effects: a "none" entry of type -1 comes first, then
        // "a_mist" before "b_glow", although "a_mist" was made second. The filter list holds only
        // the two folders.
        assertEquals(3, EffectCatalog.localEffects.size());
        assertEquals("none", EffectCatalog.localEffects.get(0).name);
        assertEquals(-1, EffectCatalog.localEffects.get(0).type);
        assertEquals("a_mist", EffectCatalog.localEffects.get(1).fileName);
        assertEquals(2, EffectCatalog.filters.size());
        assertEquals("a_mist", EffectCatalog.filters.get(0).id);
    }
}
