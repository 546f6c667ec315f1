package app.camera.helper;

import android.hardware.Camera;

import java.util.List;

/**
 * Picks a picture size from the sizes of one aspect ratio by quality: the largest, the one in
 * the middle, or the smallest.
 */
public class ResolutionPicker {
    public static boolean faceDetectionSupported;

    public static Camera.Size pickHigh(List<Camera.Size> sizes) {
        Camera.Size best = null;
        for (Camera.Size s : sizes) {
            if (best == null || s.width * s.height > best.width * best.height) {
                best = s;
            }
        }
        return best;
    }

    public static Camera.Size pickLow(List<Camera.Size> sizes) {
        Camera.Size best = null;
        for (Camera.Size s : sizes) {
            if (best == null || s.width * s.height < best.width * best.height) {
                best = s;
            }
        }
        return best;
    }

    /** The size whose pixel count is nearest the mean of the largest and smallest. */
    public static Camera.Size pickMedium(List<Camera.Size> sizes) {
        Camera.Size high = pickHigh(sizes);
        Camera.Size low = pickLow(sizes);
        if (high == null) {
            return null;
        }
        long target = ((long) high.width * high.height + (long) low.width * low.height) / 2;
        Camera.Size best = null;
        for (Camera.Size s : sizes) {
            if (best == null || Math.abs((long) s.width * s.height - target) < Math.abs((long) best.width * best.height - target)) {
                best = s;
            }
        }
        return best;
    }
}
