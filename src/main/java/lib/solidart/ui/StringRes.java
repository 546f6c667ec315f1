package lib.solidart.ui;

import app.editor.ids.ResourceIds;

/**
 * Strings of the solid colour art screen; the numbers are those of ResourceIds.
 */
public final class StringRes {
    public static final int error = ResourceIds.error;
    public static final int exit_or_save = ResourceIds.exit_or_save;
    public static final int no_choose = ResourceIds.no_choose;
}
