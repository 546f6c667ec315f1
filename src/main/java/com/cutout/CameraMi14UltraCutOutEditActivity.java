package com.cutout;

import android.graphics.Bitmap;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The cut-out editor. The screens that segment a picture hand it the source, the cut-out, its
 * rotation and whether segmentation succeeded through these fields.
 */
public class CameraMi14UltraCutOutEditActivity extends AppCompatActivity {
    public static Bitmap sourceBitmap;
    public static Bitmap cutoutBitmap;
    public static int rotation;
    public static boolean cutoutSucceeded;
    public static boolean maskSuccess;
}
