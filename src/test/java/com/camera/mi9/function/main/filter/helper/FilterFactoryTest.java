/*
 * Tests that each built-in filter kind made by the factory is a look filter whose settings no
 * other kind shares and is not a lookup kind. Downloaded kinds are expected to be lookups.
 */
package com.camera.mi9.function.main.filter.helper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.camera.mi9.function.main.filter.image.effect.LookFilter;
import com.camera.mi9.function.main.filter.image.effect.VignetteFilter;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class FilterFactoryTest {
    @Test
    public void eachBuiltInKindHasALookOfItsOwnAndOnlyDownloadedKindsAreLookups() {
        Set<String> looks = new HashSet<>();
        for (FilterType type : FilterType.values()) {
            // Skips the first two kinds, the downloaded kinds and the vignette; the vignette and
            // NONE are checked on their own below.
            if (type.ordinal() < 2 || FilterNames.isDownloaded(type) || type == FilterType.VIGNETTE_FILTER) {
                continue;
            }
            LookFilter look = (LookFilter) FilterFactory.createFilter(type);
            // HashSet.add returns false for a settings string already seen, which fails the check
            // with the kind's name.
            assertTrue(type.name(), looks.add(Arrays.toString(look.matrix) + look.warp + look.block + look.blur
                    + look.shift + look.edge));
            assertFalse(type.name(), FilterNames.isLookupFilter(type));
        }
        assertTrue(FilterFactory.createFilter(FilterType.VIGNETTE_FILTER) instanceof VignetteFilter);
        assertFalse(FilterFactory.createFilter(FilterType.NONE) instanceof LookFilter);
        assertTrue(FilterNames.isLookupFilter(FilterType.OUTSIDE_R1));
        assertTrue(FilterNames.isLookupFilter(FilterType.STORE));
    }
}
