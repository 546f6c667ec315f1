/*
 * Cuts the subject out of the activity's main bitmap and then opens the exposure-change screen.
 * onPreExecute clears cutoutFinished. doInBackground starts the segmenter with the success and
 * failure listeners and polls every 500 ms until one of them sets cutoutFinished, then returns the
 * activity's cutoutBitmap. onPostExecute closes the segmenter and stores the original, the cutout
 * and the rotation in static fields of the cut-out edit activity. It then makes the cutout the
 * container's main bitmap, rebuilds the layer and background bitmaps and launches the next
 * activity, showing a recognition-failure toast when the result is null or any step throws.
 */
package app.blend.callbacks;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

import app.ui.common.launch.LaunchHelper;
import com.display.toolkit.toast.ToastHelper;

import com.cutout.CameraMi14UltraCutOutEditActivity;
import com.example.blendexposure.CameraMi14UltraDoubleExposureActivity;
import com.example.blendexposure.CameraMi14UltraExposureChangeActivity;
import com.google.mlkit.vision.segmentation.internal.SegmenterImpl;

/**
 * 抠图
 */
public class SegmentationTask extends AsyncTask<Void, Void, Bitmap> {

    public final CameraMi14UltraDoubleExposureActivity.LoadBitmapTask task;

    public SegmentationTask(CameraMi14UltraDoubleExposureActivity.LoadBitmapTask loadBitmapTask) {
        this.task = loadBitmapTask;
    }

    @Override
    public Bitmap doInBackground(Void[] params) {
        Bitmap dstBitmap = null;
        try {
            // source is also handed to both listeners, which store it as the cutout when
            // segmentation gives no usable result.
            Bitmap source = Bitmap.createBitmap(this.task.activity.mainBitmap);
            c.t.e.b.d.c.a_2.a_3 optionsBuilder = new c.t.e.b.d.c.a_2.a_3();
            optionsBuilder.a = 2;
            c.t.e.b.d.c.a_2 options = new c.t.e.b.d.c.a_2(optionsBuilder);
            this.task.activity.segmenter = SegmenterImpl.l(options);
            c.t.e.b.a.a_2 inputImage = c.t.e.b.a.a_2.a(source, this.task.activity.rotation);
            int width = source.getWidth();
            int height = source.getHeight();
            // Two int arrays of width*height are allocated, one for source colors and one for the
            // output; running out of memory here is caught below and yields a null result.
            int[] sourcePixels = new int[(width*height)];
            source.getPixels(sourcePixels, 0, width, 0, 0, width, height);
            int[] targetPixels = new int[(width*height)];
            // The listeners run later, so this call returns at once and the loop below is what
            // makes the method wait for a result.
            this.task.activity.segmenter.a(inputImage).addOnSuccessListener(new SegmentSuccessListener(this, height, width, targetPixels, sourcePixels, source))
                    .addOnFailureListener(new SegmentFailureListener(this, source));
            // 等待抠图回调结束
            while(!this.task.activity.cutoutFinished) {
                try {
                    Thread.sleep(500);
                }catch (InterruptedException e) {}
            }
            // By this point a listener has set cutoutBitmap, either to the cutout or to source.
            return this.task.activity.cutoutBitmap;
        } catch (Exception e) {

        }catch (OutOfMemoryError error) {
            ;
        }
        return dstBitmap;
    }

    @Override
    public void onPostExecute(Bitmap result) {
        super.onPostExecute(result);
        // The segmenter is closed on every outcome, before the result is checked.
        if (this.task.activity.segmenter != null) {
            this.task.activity.segmenter.close();
        }
        if (result != null) {
            try {
                CameraMi14UltraCutOutEditActivity.sourceBitmap = Bitmap.createBitmap(this.task.activity.mainBitmap);
                CameraMi14UltraCutOutEditActivity.cutoutBitmap = Bitmap.createBitmap(this.task.activity.cutoutBitmap);
                CameraMi14UltraCutOutEditActivity.rotation = this.task.activity.rotation;

                // The cutout becomes mainBitmap and the container's matrix is reset, so the layers
                // fetched below are built from the cutout with no earlier transform.
                this.task.activity.mainBitmap = Bitmap.createBitmap(this.task.activity.cutoutBitmap);
                this.task.activity.cameraContainer.setMainBitmap(this.task.activity.mainBitmap);
                this.task.activity.cameraContainer.matrix.reset();
                CameraMi14UltraDoubleExposureActivity.topLayerBitmap = this.task.activity.cameraContainer.getLayerBitmap(1);
                Bitmap bgSource = this.task.activity.bgSourceBitmap;
                CameraMi14UltraDoubleExposureActivity.baseLayerBitmap = this.task.activity.cameraContainer.getLayerBitmap(0);
                CameraMi14UltraDoubleExposureActivity.bgBitmap = this.task.activity.cameraContainer.getFittedBitmap(bgSource);
                CameraMi14UltraDoubleExposureActivity.bgWidth = this.task.activity.cameraContainer.getFittedBitmap(bgSource).getWidth();
                CameraMi14UltraDoubleExposureActivity.bgHeight = this.task.activity.cameraContainer.getFittedBitmap(bgSource).getHeight();
                LaunchHelper.beforeLaunch();
                this.task.activity.startActivity(new Intent(this.task.activity, CameraMi14UltraExposureChangeActivity.class).putExtra(
                        "input_file_path", this.task.activity.inputFilePath));
                this.task.activity.overridePendingTransition(AnimIds.activity_alpha_in, AnimIds.activity_alpha_out);
            } catch (Exception e) {
                ToastHelper.makeText(this.task.activity, StringIds.recognition_failure, Toast.LENGTH_SHORT).show();
            }
        } else{
            ToastHelper.makeText(this.task.activity, StringIds.recognition_failure, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        this.task.activity.cutoutFinished = false;
    }

    @Override
    public void onProgressUpdate(Void[] values) {
        super.onProgressUpdate(values);
    }
}
