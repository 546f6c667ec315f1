/*
 * Failure callback for the segmentation task. It stores the unmodified source bitmap as the
 * activity's cutout and sets cutoutFinished so the waiting loop in doInBackground can return. It
 * also sets the static flag to record that the cutout did not succeed.
 */
package app.blend.callbacks;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.cutout.CameraMi14UltraCutOutEditActivity;
import com.google.android.gms.tasks.OnFailureListener;

/**
 * 抠图过程中的失败回调
 * 如果抠图失败，那就传递原始数据进去
 */
public class SegmentFailureListener implements OnFailureListener {

    public final Bitmap originBitmap;

    public final SegmentationTask segmentTask;

    public SegmentFailureListener(SegmentationTask segmentTask, Bitmap originBitmap) {
        this.segmentTask = segmentTask;
        this.originBitmap = originBitmap;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        this.segmentTask.task.activity.cutoutBitmap = this.originBitmap;
        this.segmentTask.task.activity.cutoutFinished = true;
        CameraMi14UltraCutOutEditActivity.cutoutSucceeded = false;
    }
}
