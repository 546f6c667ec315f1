/*
 * Blurs in two box passes: the pixels are read into an int array, averaged along rows into a
 * scratch array, then averaged along columns back into the first array. The result is written into
 * a mutable ARGB_8888 copy, so the source bitmap keeps its pixels.
 */
package com.camera.mi9.function.main.util;

import android.graphics.Bitmap;

/** Blurs a (small) bitmap with a box blur, run horizontally and then vertically. */
public class BlurUtil {
    public static Bitmap blur(Bitmap source, int radius) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] pass = new int[pixels.length];
        // Horizontal pass: neighbours are 1 apart, and each line (a row) starts width further on.
        boxBlur(pixels, pass, width, height, radius, 1, width);
        // The vertical pass reuses boxBlur with the roles swapped: a step of width walks down a
        // column, and each line (a column) starts 1 further on.
        boxBlur(pass, pixels, height, width, radius, width, 1);
        Bitmap blurred = source.copy(Bitmap.Config.ARGB_8888, true);
        blurred.setPixels(pixels, 0, width, 0, 0, width, height);
        return blurred;
    }

    /** Averages each pixel with its neighbours along one direction (step apart), line by line. */
    private static void boxBlur(int[] in, int[] out, int length, int lines, int radius, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is cut off at the edges, and n counts the pixels it really held, so
                // edge pixels average fewer neighbours; radius 2 at i 0 averages 3 pixels.
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int c = in[base + k * step];
                    // >>> keeps alpha unsigned; a signed shift would make it negative for any
                    // alpha of 128 or more.
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                // Integer division truncates each channel's average before the channels are packed
                // back into one ARGB int.
                out[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | b / n;
            }
        }
    }
}
