/*
 * Names a fixed set of image filter choices as a plain enum with no fields or methods, so each
 * constant is known only by its name and its place in the declaration.
 */
package com.camera.mi9.function.main.filter.helper;

/**
 * Constants keep declaration order: ordinal() and values() follow it, so inserting, removing or
 * moving one shifts the index of every constant after it, and valueOf() needs an exact,
 * case-sensitive match of these names or throws IllegalArgumentException.
 */
public enum FilterType {

    /**
     * STORE is declared first, so it has ordinal 0 and NONE has ordinal 1.
     */
    STORE,

    NONE,

    NOSTALGIA,

    PINK,

    PIXAR,

    ROCOCO,

    RISE,

    ROSY,

    ROMANCE,

    SKIN_WHITEN,

    SWEETS,

    SAKURA,

    REFRACTION_FILTER,

    SUNSET,

    SUNSET2,

    PAST_TIME_FILTER,

    PIXELIZE_FILTER,

    PRINTING_FILTER,

    REMINISCENCE_FILTER,

    SHIFT_COLOR_FILTER,

    SIERRA,

    SKETCH,

    SUNNY_FILTER,

    SUNRISE,

    SUTRO,

    SWEETY,

    TENDER,

    TOASTER,

    TOY_FILTER,

    TRIANGLES_MOSAIC_FILTER,

    URBAN,

    VALENCIA,

    VALENCIA2,

    VIGNETTE_FILTER,

    VINTAGE,

    VIVID,

    WALDEN,

    WALDEN2,

    WARM,

    WHITE_CAT,

    XPROII,

    LOLITA,

    LOMO,

    MOON_LIGHT_FILTER,

    MULTIPLY_FILTER,

    MX_FACE_BEAUTY_FILTER,

    MX_LOMO_FILTER,

    MX_PRO_FILTER,

    N1977,

    NASHVILLE,

    NATURE,

    FREUD,

    FUORIGIN,

    GRASS,

    GRAY_SCALE,

    GREEN_HOUSE_FILTER,

    HEALTHY,

    HEFE,

    HUDSON,

    INKWELL,

    KEVIN,

    LATTE,

    COOL,

    CORAL,

    CRAYON,

    CRISP,

    CROSSHATCH_FILTER,

    EARLY_BIRD,

    EM_INTERFERENCE_FILTER,

    EMERALD,

    EVERGREEN,

    FAST_BLUR_FILTER,

    FILL_LIGHT_FILTER,

    FRESH,

    AMARO,

    ANTIQUE,

    BASICDEFORM_FILTER,

    BEACH,

    BLACK_CAT,

    BLACK_WHITE_FILTER,

    BRANNAN,

    BRIGHTNESS_FILTER,

    BROOKLYN,

    CALM,

    CLEAN,

    CONTRAST_FILTER,

    FAIRY_TALE,

    INVERT_COLOR,

    LEGOFIED_FILTER,

    TILE_MOSAIC_FILTER,

    BLUEORANGE_FILTER,

    LICHTENSTEINESQUE_FILTER,

    ASCII_ART_FILTER,

    MONEY_FILTER,

    EDGE_DETECTION_FILTER,

    /**
     * From here on the names pair a group word with a letter and number, such as PORTRAIT_M1 to
     * PORTRAIT_M10; nothing in the enum links members of a group beyond their shared name prefix.
     */
    OUTSIDE_R1,

    OUTSIDE_R2,

    OUTSIDE_R3,

    BLACKWHITE_C1,

    BLACKWHITE_C2,

    BLACKWHITE_C3,

    LIFE_F1,

    LIFE_F2,

    PORTRAIT_B1,

    PORTRAIT_B2,

    PORTRAIT_B3,

    PORTRAIT_M1,

    PORTRAIT_M2,

    PORTRAIT_M3,

    PORTRAIT_M4,

    PORTRAIT_M5,

    PORTRAIT_M6,

    PORTRAIT_M7,

    PORTRAIT_M8,

    PORTRAIT_M9,

    PORTRAIT_M10,

    SEASIDE_A1,

    SEASIDE_A2,

    FOODIE_A1,

    FOODIE_A2,

    FOODIE_A3,

    STILLLIFE_C1,

    STILLLIFE_C2,

    STILLLIFE_C3,

    STILLLIFE_C4,

    STILLLIFE_C5,

    STILLLIFE_C6,

    ARCHITECTURE_M1,

    ARCHITECTURE_M2,

    ARCHITECTURE_M3,

    ARCHITECTURE_M4,

    OUTSIDE_V1,

    OUTSIDE_V2,

    OUTSIDE_V3,

    OUTSIDE_S1,

    OUTSIDE_S2,

    OUTSIDE_S3,

    OUTSIDE_S4,

    OUTSIDE_S5,

    OUTSIDE_S6,

    OUTSIDE_S7,

    OUTSIDE_S8,

    OUTSIDE_S9,

    OUTSIDE_S10,

    /**
     * OUTSIDE_S11 is the last constant, so its ordinal is values().length - 1.
     */
    OUTSIDE_S11
}
