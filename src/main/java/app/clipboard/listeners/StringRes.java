package app.clipboard.listeners;

import com.camera.mi9.R;

/** String ids the clipboard listeners read by name. */
public final class StringRes {
    public static final int error = R.string.error;
}
