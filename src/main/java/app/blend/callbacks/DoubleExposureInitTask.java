/*
 * Copies the layer and background bitmaps out of the activity's camera container into static
 * fields of the double-exposure activity. Layer 1 becomes the top layer and layer 0 the base
 * layer. The background source bitmap is passed through the container's getFittedBitmap and the
 * fitted width and height are recorded. An exception part way through leaves earlier assignments
 * in place and skips the rest.
 */
package app.blend.callbacks;

import android.graphics.Bitmap;

import com.example.blendexposure.CameraMi14UltraDoubleExposureActivity;

/**
 * 从容器中取出各图层和背景图
 */
public class DoubleExposureInitTask implements Runnable {

    public final CameraMi14UltraDoubleExposureActivity.LoadBitmapTask task;

    public DoubleExposureInitTask(CameraMi14UltraDoubleExposureActivity.LoadBitmapTask loadBitmapTask) {
        this.task = loadBitmapTask;
    }

    @Override
    public void run() {
        try {
            CameraMi14UltraDoubleExposureActivity.topLayerBitmap = task.activity.cameraContainer.getLayerBitmap(1);
            Bitmap bgSource = task.activity.bgSourceBitmap;
            CameraMi14UltraDoubleExposureActivity.baseLayerBitmap = task.activity.cameraContainer.getLayerBitmap(0);
            CameraMi14UltraDoubleExposureActivity.bgBitmap = task.activity.cameraContainer.getFittedBitmap(bgSource);
            CameraMi14UltraDoubleExposureActivity.bgWidth = task.activity.cameraContainer.getFittedBitmap(bgSource).getWidth();
            CameraMi14UltraDoubleExposureActivity.bgHeight = task.activity.cameraContainer.getFittedBitmap(bgSource).getHeight();
        } catch (Exception e) {

        }
    }
}
