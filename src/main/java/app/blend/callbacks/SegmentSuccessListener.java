/*
 * Success callback that turns the segmentation result into a cutout bitmap. Each pixel of the
 * source keeps its color when its float from the result buffer is above 0.3, and is set to 0
 * (fully transparent) otherwise; pixels outside the result's width and height are also 0. On a
 * null result, an exception or running out of memory, the source bitmap is stored instead.
 * cutoutFinished is set last on every path, which releases the loop that waits for it.
 */
package app.blend.callbacks;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.cutout.CameraMi14UltraCutOutEditActivity;
import com.google.android.gms.tasks.OnSuccessListener;

import java.nio.ByteBuffer;

/**
 * 抠图过程中的成功回调
 */
public class SegmentSuccessListener implements OnSuccessListener {

    public final int[] targetPixels;
    public final int width;
    public final int height;
    public final int[] sourcePixels;
    public final Bitmap sourceBitmap;

    public final SegmentationTask segmentTask;

    /**
     * targetPixels and sourcePixels must each hold width*height entries in row-major order, as
     * SegmentationTask allocates them.
     */
    public SegmentSuccessListener(SegmentationTask segmentTask, int height, int width, int[] targetPixels, int[] sourcePixels, Bitmap sourceBitmap) {
        this.segmentTask = segmentTask;
        this.height = height;
        this.width = width;
        this.targetPixels = targetPixels;
        this.sourcePixels = sourcePixels;
        this.sourceBitmap = sourceBitmap;
    }

    @Override
    public void onSuccess(Object obj) {
        c.t.e.b.d.a_2 mask = (c.t.e.b.d.a_2) obj;
        try {
            if (mask != null) {
                ByteBuffer buffer = mask.a;
                int maskWidth = mask.b;
                int maskHeight = mask.c;
                // The buffer is read in order, one float per contained pixel. For example, with a
                // result 4 wide inside an 8-wide image, row 0 reads 4 floats for x 0..3 and sets x
                // 4..7 to 0, since RectF.contains excludes the right edge.
                RectF maskBounds = new RectF(((float) 0), ((float) 0), ((float) maskWidth), ((float) maskHeight));

                // 按行读取掩码的置信度，只有掩码范围内的像素才会消耗缓冲区
                for (int y = 0; y < this.height; ++y) {
                    for (int x = 0; x < this.width; ++x) {
                        int index = this.width * y + x;
                        if (maskBounds.contains((float) x, (float) y)) {
                            if (((double) buffer.getFloat()) > 0.3) {
                                this.targetPixels[index] = this.sourcePixels[index];
                            } else {
                                this.targetPixels[index] = 0;
                            }
                        } else {
                            this.targetPixels[index] = 0;
                        }
                    }
                }
                // setPixels with stride width copies the filled array into a new ARGB_8888 bitmap
                // the size of the source.
                this.segmentTask.task.activity.cutoutBitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888);
                this.segmentTask.task.activity.cutoutBitmap.setPixels(this.targetPixels, 0, this.width, 0, 0, this.width, this.height);
                CameraMi14UltraCutOutEditActivity.cutoutSucceeded = true;
            } else {
                this.segmentTask.task.activity.cutoutBitmap = this.sourceBitmap;
                CameraMi14UltraCutOutEditActivity.cutoutSucceeded = false;
            }
        } catch (Exception e) {
            this.segmentTask.task.activity.cutoutBitmap = this.sourceBitmap;
            CameraMi14UltraCutOutEditActivity.cutoutSucceeded = false;
        } catch (OutOfMemoryError error) {
            this.segmentTask.task.activity.cutoutBitmap = this.sourceBitmap;
            CameraMi14UltraCutOutEditActivity.cutoutSucceeded = false;
        }
        this.segmentTask.task.activity.cutoutFinished = true;
    }
}
