/*
 * Lists six more filter choices as a bare enum with no members.
 */
package com.camera.mi9.function.main.filter.helper;

public enum FilterTypeExt {

    SCALING,
    BOX_BLUR,
    GAUSSIAN_BLUR,
    RANDOM_BLUR,
    FAST_BLUR,
    BLURRED_FRAME
}
