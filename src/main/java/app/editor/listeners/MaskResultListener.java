/*
 * Builds the cut-out bitmap from a successful mask result: pixels inside the mask bounds keep
 * their maskPixels colour when their mask float passes the threshold, and all others become 0. The
 * output overwrites pixels and becomes the owning activity's resultBitmap; a null result or a
 * failure inside the try block falls back to sourceBitmap.
 */
package app.editor.listeners;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.cutout.CameraMi14UltraCutOutEditActivity;
import com.funnyBg.CameraMi14UltraFunnyBgActivity;
import com.google.android.gms.tasks.OnSuccessListener;

import java.nio.ByteBuffer;

import c.t.e.b.d.a_2;

public class MaskResultListener implements OnSuccessListener {
    private final CameraMi14UltraFunnyBgActivity.MaskTask owner;
    private final int height;
    private final int width;
    private final int[] pixels;
    private final int[] maskPixels;

    public MaskResultListener(CameraMi14UltraFunnyBgActivity.MaskTask owner, int height, int width, int[] pixels, int[] maskPixels) {
        this.owner = owner;
        this.height = height;
        this.width = width;
        this.pixels = pixels;
        this.maskPixels = maskPixels;
    }

    @Override
    public void onSuccess(Object obj) {
        a_2 result = (a_2) obj;
        try {
            if (result != null) {
                ByteBuffer buffer = result.a;
                int maskW = result.b;
                int maskH = result.c;
                // RectF.contains is false for a zero-width or zero-height rect, so an empty mask
                // makes every pixel 0.
                RectF rect = new RectF(0.0f, 0.0f, maskW, maskH);
                for (int y = 0; y < this.height; y++) {
                    for (int x = 0; x < this.width; x++) {
                        // Row-major index: width 100, x 3, y 2 gives 203.
                        int index = x + (this.width * y);
                        // One float is consumed per pixel inside the rect, in row-major order, so
                        // the buffer must hold them in that order; running short throws into the
                        // catch.
                        if (rect.contains(x, y)) {
                            // Keep only pixels whose mask confidence is above the threshold
                            if (buffer.getFloat() > 0.3) {
                                this.pixels[index] = this.maskPixels[index];
                            } else {
                                this.pixels[index] = 0;
                            }
                        } else {
                            this.pixels[index] = 0;
                        }
                    }
                }
                // ARGB_8888 keeps an alpha channel, so pixels set to 0 come out fully transparent.
                owner.owner.resultBitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888);
                owner.owner.resultBitmap.setPixels(this.pixels, 0, this.width, 0, 0, this.width, this.height);
                CameraMi14UltraCutOutEditActivity.maskSuccess = true;
                owner.owner.maskDone = true;
                return;
            }
            CameraMi14UltraCutOutEditActivity.maskSuccess = false;
            owner.owner.resultBitmap = owner.owner.sourceBitmap;
        } catch (Exception | OutOfMemoryError e) {
            CameraMi14UltraCutOutEditActivity.maskSuccess = false;
            owner.owner.resultBitmap = owner.owner.sourceBitmap;
        }
        // Reached by the null and catch paths; the success path sets this flag itself and returns
        // early.
        owner.owner.maskDone = true;
    }
}
