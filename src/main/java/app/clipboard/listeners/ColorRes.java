package app.clipboard.listeners;

import com.camera.mi9.R;

/** Colour ids the clipboard listeners read by name. */
public final class ColorRes {
    public static final int accent_color = R.color.accent_color;
    public static final int white_text_color = R.color.white_text_color;
}
