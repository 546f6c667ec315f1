/*
 * Hands preview frames from the camera callback to a worker thread through one shared slot guarded
 * by lock. onPreviewFrame fills the slot only when it is empty. run takes the frame, turns it into
 * a small upright bitmap, runs FaceDetector and stores each face's middle point as a fraction of
 * that bitmap's size, then empties the slot and asks for a redraw. detectFaces reads those
 * fractions under the same lock and scales them to the view. setMode and reset drop the pending
 * frame and the found faces, and release also interrupts the thread.
 */
package com.camera.mi9.function.main.effect.tracker;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.FaceDetector;

import com.camera.mi9.function.main.constant.Rotation;
import com.camera.mi9.function.main.effect.CameraRenderer;

import java.io.ByteArrayOutputStream;

/**
 * Finds up to five faces in the NV21 preview frames with Android's FaceDetector, on its own
 * thread, one frame at a time (frames coming while one is searched are dropped). The detector
 * gives each face the point between its eyes, so every point of a face stands there.
 */
public class FaceTracker extends CameraRenderer implements Runnable {
    private static final int MAX_FACES = 5;
    private final DrawListener drawListener;
    private final Object lock = new Object();
    private byte[] frame;
    private int frameWidth;
    private int frameHeight;
    private Rotation frameRotation = Rotation.NORMAL;
    private boolean frameFlipY;
    /**
     * Fractions of the searched bitmap's width and height for the first faceCount faces; entries
     * past faceCount keep older values and are not read.
     */
    private final PointF[] centres = new PointF[MAX_FACES];
    private int faceCount;
    private int mode;
    private Thread thread;

    public FaceTracker(DrawListener drawListener) {
        this.drawListener = drawListener;
    }

    @Override
    public void start() {
        // Only one thread runs per tracker; after release sets it to null, start makes a new one.
        if (this.thread == null) {
            this.thread = new Thread(this, "FaceTracker");
            this.thread.start();
        }
    }

    @Override
    public void reset() {
        synchronized (this.lock) {
            this.frame = null;
            this.faceCount = 0;
        }
    }

    @Override
    public void release() {
        reset();
        if (this.thread != null) {
            this.thread.interrupt();
            this.thread = null;
        }
    }

    @Override
    public void setMode(int mode) {
        if (this.mode != mode) {
            this.mode = mode;
            reset();
        }
    }

    @Override
    public void onPreviewFrame(int width, int height, Rotation rotation, boolean flipY, byte[] data) {
        synchronized (this.lock) {
            // While the slot is full the new frame is dropped; the data is cloned so the worker
            // holds its own copy.
            if (this.frame != null) {
                return;
            }
            this.frame = data.clone();
            this.frameWidth = width;
            this.frameHeight = height;
            this.frameRotation = rotation;
            this.frameFlipY = flipY;
            this.lock.notifyAll();
        }
    }

    @Override
    public int detectFaces(PointF[][] faces, int viewportHeight, int viewWidth, int viewHeight) {
        synchronized (this.lock) {
            // At most as many faces as the caller has arrays for. Every point of face i gets the
            // same centre, e.g. (0.5, 0.4) in a 1080x1920 view gives (540, 768).
            int count = Math.min(this.faceCount, faces.length);
            for (int i = 0; i < count; i++) {
                for (PointF point : faces[i]) {
                    point.set(this.centres[i].x * viewWidth, this.centres[i].y * viewHeight);
                }
            }
            return count;
        }
    }

    @Override
    public void run() {
        while (true) {
            byte[] data;
            int width;
            int height;
            Rotation rotation;
            boolean flipY;
            synchronized (this.lock) {
                // An interrupt while waiting ends the thread; one that arrives during a search
                // stays set and ends it at the next wait.
                while (this.frame == null) {
                    try {
                        this.lock.wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                // The slot stays full during the search, so frames arriving meanwhile are dropped.
                data = this.frame;
                width = this.frameWidth;
                height = this.frameHeight;
                rotation = this.frameRotation;
                flipY = this.frameFlipY;
            }
            Bitmap upright = uprightFrame(data, width, height, rotation, flipY);
            FaceDetector.Face[] found = new FaceDetector.Face[MAX_FACES];
            // The count is 0 when conversion failed; findFaces returns at most MAX_FACES.
            int count = upright == null ? 0
                    : new FaceDetector(upright.getWidth(), upright.getHeight(), MAX_FACES).findFaces(upright, found);
            synchronized (this.lock) {
                PointF mid = new PointF();
                for (int i = 0; i < count; i++) {
                    found[i].getMidPoint(mid);
                    // For example, a middle point at (160, 90) in a 320x180 bitmap is stored as
                    // (0.5, 0.5).
                    this.centres[i] = new PointF(mid.x / upright.getWidth(), mid.y / upright.getHeight());
                }
                this.faceCount = count;
                this.frame = null;
            }
            // The redraw is requested after the lock is released, so the draw side can read the
            // faces at once.
            this.drawListener.requestDraw();
        }
    }

    /** The frame as an RGB_565 bitmap of even width, a quarter of its size, turned upright. */
    private static Bitmap uprightFrame(byte[] data, int width, int height, Rotation rotation, boolean flipY) {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // The frame is compressed as JPEG at quality 80; if that fails there is no bitmap, and no
        // faces are found.
        if (!new YuvImage(data, ImageFormat.NV21, width, height, null).compressToJpeg(new Rect(0, 0, width, height), 80, jpeg)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        // A sample size of 4 decodes a 1280x720 frame as 320x180; RGB_565 is the format
        // FaceDetector takes.
        options.inSampleSize = 4;
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg.toByteArray(), 0, jpeg.size(), options);
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        // The turn is the rotation's ordinal times 90 degrees, e.g. ordinal 1 turns 90; the flip
        // applied after it mirrors top to bottom.
        matrix.postRotate(rotation.ordinal() * 90);
        if (flipY) {
            matrix.postScale(1.0F, -1.0F);
        }
        Bitmap turned = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // FaceDetector needs an even width, so & ~1 drops the last column of an odd width, e.g.
        // 181 becomes 180; the copy is made as RGB_565.
        return Bitmap.createBitmap(turned, 0, 0, turned.getWidth() & ~1, turned.getHeight()).copy(Bitmap.Config.RGB_565, false);
    }
}
