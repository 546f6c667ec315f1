package lib.editor.common.util;

/** State the editor screens share. */
public final class EditorUtils {
    /** Whether the next menu shown slides in; refresh() sets it again after a tool is opened. */
    public static boolean shouldAnimate = true;
    /** How many times the menu has slid in during this run. */
    public static int animCount;
    /** Whether an editor screen is in the background. */
    public static boolean paused;

    public static void refresh() {
        shouldAnimate = true;
    }

    public static void pause() {
        paused = true;
    }

    public static void resume() {
        paused = false;
    }
}
