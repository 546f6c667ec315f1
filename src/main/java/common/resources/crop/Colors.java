/*
 * Gives the crop screen's colour resource ids static names here, each equal to the R.color id of
 * the same name.
 */
package common.resources.crop;

import com.camera.mi9.R;

/** Colour resources of the crop and rotate screen. */
public final class Colors {
    public static final int accent_color = R.color.accent_color;
    public static final int art_cam_editor_accent_color = R.color.art_cam_editor_accent_color;
    public static final int poster_maker_accent_color = R.color.poster_maker_accent_color;
    public static final int top_and_bottom_bar_color = R.color.top_and_bottom_bar_color;
}
