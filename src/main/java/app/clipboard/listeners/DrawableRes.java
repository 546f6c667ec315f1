/*
 * Copies seven drawable ids from the app's generated R class into constants of this package, so
 * the clipboard listeners can name them without importing R.
 */
package app.clipboard.listeners;

import com.camera.mi9.R;

/** Drawable ids the clipboard listeners read by name. */
public final class DrawableRes {
    /**
     * Each value is fixed when the class loads and equals the R id of the same name.
     */
    public static final int art_ic_clipboard_add_select = R.drawable.art_ic_clipboard_add_select;
    public static final int poster_ic_clipboard_add_select = R.drawable.poster_ic_clipboard_add_select;
    public static final int ic_clipboard_add_select = R.drawable.ic_clipboard_add_select;
    public static final int ic_clipboard_scale = R.drawable.ic_clipboard_scale;
    public static final int ic_clipboard_background = R.drawable.ic_clipboard_background;
    public static final int ic_clipboard_border = R.drawable.ic_clipboard_border;
    public static final int ic_clipboard_frame = R.drawable.ic_clipboard_frame;
}
