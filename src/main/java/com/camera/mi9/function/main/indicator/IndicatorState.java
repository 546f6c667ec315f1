package com.camera.mi9.function.main.indicator;

/**
 * The camera mode that the mode indicator has selected, shared by the camera screen, its
 * listeners and the renderer: 0 food, 1 pro (manual), 2 square, 3 photo (the start), 4 video,
 * 5 short video; with the flags of a mode switch in progress.
 */
public class IndicatorState {
    private static int selectIndex = 3;
    public static long lastSwitchTime;
    public static boolean clickEnabled = true;
    public static boolean isScrolling;
    public static boolean isSettling;
    public static boolean isSwitching;
    public static boolean isSwitchPending;
    public static boolean animating;
    /** While set, the preview's aspect ratio does not change. */
    public static boolean ratioSwitchDisabled;

    public static void setSelectIndex(int index) {
        selectIndex = index;
    }

    public static int getSelectedIndex() {
        return selectIndex;
    }

    public static int getIndex() {
        return selectIndex;
    }

    public static int getCurrentMode() {
        return selectIndex;
    }

    public static int getMode() {
        return selectIndex;
    }

    public static int getState() {
        return selectIndex;
    }

    public static int getCameraIndex() {
        return selectIndex;
    }
}
