package com.camera.mi9.main.util;

import android.content.res.Resources;

/**
 * Screen size in pixels.
 */
public class ScreenUtil {
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
