/*
 * Tests the display names of filter kinds and which kinds count as downloaded.
 */
package com.camera.mi9.function.main.filter.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FilterNamesTest {
    @Test
    public void namesAreTitleCasedAndKindsAfterTheBuiltInOnesAreDownloaded() {
        assertEquals("Skin Whiten", FilterNames.getName(FilterType.SKIN_WHITEN));
        // PIXAR is expected to display as "Oslo", not as its title-cased enum name.
        assertEquals("Oslo", FilterTypeHelper.getFilterName(FilterType.PIXAR));
        assertFalse(FilterNames.isDownloaded(FilterType.EDGE_DETECTION_FILTER));
        assertTrue(FilterNames.isDownloaded(FilterType.OUTSIDE_R1));
    }
}
