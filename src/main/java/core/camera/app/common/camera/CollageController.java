/*
 * Frames read from the GL preview pass through captureFrame into addPhoto, which holds them in
 * photos until their count reaches rows times columns of the controller's collageType. The last
 * frame triggers the join, the JPEG write and, on the UI thread, the picture review.
 * startCountdown only posts future captureFrame calls on the collage view, so frames keep arriving
 * through the same path.
 */
package core.camera.app.common.camera;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.widget.Toast;

import com.camera.mi9.main.ui.MainCameraMi14UltraActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import lib.camera.app.base.ui.CollagePlaceholderController;

/**
 * Gathers the frames of a collage (the camera's collage layout, rows by columns) and, once each
 * cell has one, joins them into one JPEG in the screen's folder and opens it for review. A countdown
 * takes the cells one after another at the given interval.
 */
public class CollageController {
    public final MainCameraMi14UltraActivity activity;
    public final View collageView;
    /**
     * Frames of the collage in progress in capture order, which is also cell order; addPhoto both
     * fills and empties this list.
     */
    public final List<Bitmap> photos = new ArrayList<>();
    /**
     * Set only after a successful write, so a failed save leaves the previous collage here.
     */
    public File lastCollage;

    public CollageController(MainCameraMi14UltraActivity activity, View collageView) {
        this.activity = activity;
        this.collageView = collageView;
    }

    int cellCount() {
        int[] grid = CollagePlaceholderController.grid(activity.cameraController2.collageType);
        // grid[0] is the row count and grid[1] the column count, as the canvas sizing below shows;
        // a 2 x 3 grid needs 6 frames.
        return grid[0] * grid[1];
    }

    /** Takes a frame from the preview (on the GL thread) into the next cell. */
    void captureFrame() {
        activity.glRender.queueRenderTask(new Runnable() {
            @Override
            public void run() {
                // The snapshot is prepared and the frame read on the GL thread, and the frame is
                // flipped before addPhoto sees it.
                activity.glRender.prepareSnapshot();
                addPhoto(activity.glRender.flipBitmap(activity.glRender.readFrameBitmap()));
            }
        });
    }

    /** Takes the collage's remaining cells one after another, intervalMs apart. */
    public void startCountdown(final long intervalMs) {
        // Counted once, at call time: with 1 of 4 cells filled, three captures are posted at
        // intervalMs, 2 x intervalMs and 3 x intervalMs; with all cells filled, none are.
        final int remaining = cellCount() - photos.size();
        for (int i = 1; i <= remaining; i++) {
            collageView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    captureFrame();
                }
            }, intervalMs * i);
        }
    }

    /**
     * Synchronized because frames come in from the GL thread. A null frame is dropped and does not
     * count toward the collage.
     */
    public synchronized void addPhoto(Bitmap photo) {
        if (photo == null) {
            return;
        }
        photos.add(photo);
        if (photos.size() < cellCount()) {
            return;
        }
        int[] grid = CollagePlaceholderController.grid(activity.cameraController2.collageType);
        int cellWidth = photos.get(0).getWidth();
        int cellHeight = photos.get(0).getHeight();
        // Every cell takes the first frame's size: four frames of 1080 x 1440 in a 2 x 2 grid give
        // a 2160 x 2880 canvas, and any frame of another size is scaled into its cell.
        Bitmap collage = Bitmap.createBitmap(cellWidth * grid[1], cellHeight * grid[0], Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(collage);
        for (int i = 0; i < photos.size(); i++) {
            // Cells fill row by row: with 2 columns, frame i = 3 lands in column 1, row 1, which
            // is left 1080 and top 1440 in the example above.
            int left = (i % grid[1]) * cellWidth;
            int top = (i / grid[1]) * cellHeight;
            canvas.drawBitmap(photos.get(i), null, new Rect(left, top, left + cellWidth, top + cellHeight), null);
        }
        // Cleared before saving, so the next collage starts empty even if the save fails.
        photos.clear();
        File folder = new File(activity.storagePath);
        folder.mkdirs();
        // Named by the current millisecond inside the screen's storagePath; the mkdirs above has
        // no effect when the folder already exists.
        final File file = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // When compress reports false, it is turned into an exception so that it takes the
            // same cleanup path as a write error.
            if (!collage.compress(Bitmap.CompressFormat.JPEG, 95, out)) {
                throw new IOException("JPEG compression failed");
            }
        } catch (Exception e) {
            // The partly written file is removed, and the toast is posted to the UI thread because
            // addPhoto may be running on the GL thread.
            file.delete();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, "Could not save the collage", Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }
        lastCollage = file;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.openPictureReview(file.getAbsolutePath());
            }
        });
    }
}
