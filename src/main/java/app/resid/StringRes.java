package app.resid;

import app.editor.ids.ResourceIds;

/**
 * Strings of the solid colour art screen; the numbers are those of ResourceIds.
 */
public final class StringRes {
    public static final int error = ResourceIds.error;
}
