package com.cutout;

import android.graphics.Bitmap;

/**
 * The cut-out state that the segmentation and mask listeners share: the source picture, the
 * cut-out made from it, its rotation and whether the segmentation and the mask succeeded.
 */
public class CameraMi14UltraCutOutEditActivity {
    public static Bitmap sourceBitmap;
    public static Bitmap cutoutBitmap;
    public static int rotation;
    public static boolean cutoutSucceeded;
    public static boolean maskSuccess;
}
