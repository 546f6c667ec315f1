package lib.editor.common.util;

/** State shared by the editors. */
public final class EditorUtils {
    /** True while an editor screen was opened from the photo editor's tools, so back returns there. */
    public static boolean launchedFromEditor;
}
