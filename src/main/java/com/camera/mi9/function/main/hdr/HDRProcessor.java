package com.camera.mi9.function.main.hdr;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.List;

/**
 * Merges a burst of differently exposed frames of one scene into one picture: each frame's
 * exposure is taken from its mean brightness against the first frame's, each pixel's radiance is
 * the frames' colours over their exposures, weighted by how well exposed they are there (near mid
 * grey weighs most), and the merged luminance is tone mapped with Reinhard's global operator. The result replaces
 * the first bitmap of the list.
 */
public class HDRProcessor {
    public enum TonemappingAlgorithm {
        TONEMAPALGORITHM_REINHARD
    }

    /** The screen it works for; the merge itself needs nothing from it. */
    public HDRProcessor(Context context) {
    }

    public void processHDR(List<Bitmap> bitmaps, TonemappingAlgorithm algorithm) throws HDRProcessorException {
        int n = bitmaps.size();
        if (n < 2) {
            throw new HDRProcessorException(HDRProcessorException.INVALID_N_IMAGES);
        }
        int width = bitmaps.get(0).getWidth();
        int height = bitmaps.get(0).getHeight();
        for (Bitmap bitmap : bitmaps) {
            if (bitmap.getWidth() != width || bitmap.getHeight() != height) {
                throw new HDRProcessorException(HDRProcessorException.UNEQUAL_SIZES);
            }
        }
        int size = width * height;
        int[][] pixels = new int[n][size];
        for (int i = 0; i < n; i++) {
            bitmaps.get(i).getPixels(pixels[i], 0, width, 0, 0, width, height);
        }
        float[] exposure = new float[n];
        for (int i = 0; i < n; i++) {
            long sum = 0;
            for (int c : pixels[i]) {
                sum += ((c >> 16) & 0xFF) + ((c >> 8) & 0xFF) + (c & 0xFF);
            }
            exposure[i] = Math.max(sum, 1L);
        }
        float[] red = new float[size];
        float[] green = new float[size];
        float[] blue = new float[size];
        float[] luminance = new float[size];
        double logSum = 0.0;
        for (int p = 0; p < size; p++) {
            float r = 0.0F, g = 0.0F, b = 0.0F, weights = 0.0F;
            for (int i = 0; i < n; i++) {
                int c = pixels[i][p];
                float cr = ((c >> 16) & 0xFF) / 255.0F;
                float cg = ((c >> 8) & 0xFF) / 255.0F;
                float cb = (c & 0xFF) / 255.0F;
                float l = 0.299F * cr + 0.587F * cg + 0.114F * cb;
                float w = (float) Math.exp(-(l - 0.5F) * (l - 0.5F) / 0.08F) + 1.0E-4F;
                float scale = exposure[0] / exposure[i];
                r += w * cr * scale;
                g += w * cg * scale;
                b += w * cb * scale;
                weights += w;
            }
            red[p] = r / weights;
            green[p] = g / weights;
            blue[p] = b / weights;
            luminance[p] = 0.299F * red[p] + 0.587F * green[p] + 0.114F * blue[p];
            logSum += Math.log(1.0E-4 + luminance[p]);
        }
        // Reinhard: the scene key (log-average luminance) is mapped to 0.18, and the brightest
        // scaled luminance to white.
        float key = (float) Math.exp(logSum / size);
        float white = 0.0F;
        for (int p = 0; p < size; p++) {
            white = Math.max(white, 0.18F / key * luminance[p]);
        }
        float white2 = Math.max(white * white, 1.0E-6F);
        int[] out = new int[size];
        for (int p = 0; p < size; p++) {
            float scaled = 0.18F / key * luminance[p];
            float mapped = scaled * (1.0F + scaled / white2) / (1.0F + scaled);
            float gain = luminance[p] > 0.0F ? mapped / luminance[p] : 0.0F;
            out[p] = 0xFF000000 | (clamp(red[p] * gain) << 16) | (clamp(green[p] * gain) << 8) | clamp(blue[p] * gain);
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(out, 0, width, 0, 0, width, height);
        bitmaps.set(0, result);
    }

    private static int clamp(float value) {
        return Math.max(0, Math.min(255, Math.round(value * 255.0F)));
    }
}
