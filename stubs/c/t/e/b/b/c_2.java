package c.t.e.b.b;

import java.util.concurrent.Executor;

/**
 * Stand-in for ML Kit's FaceDetectorOptions (obfuscated name; ML Kit is not served): landmark,
 * contour, classification and performance modes, tracking, minimum face size, executor.
 */
public class c_2 {
    public final int landmarkMode;
    public final int contourMode;
    public final int classificationMode;
    public final int performanceMode;
    public final boolean tracking;
    public final float minFaceSize;
    public final Executor executor;

    public c_2(int landmarkMode, int contourMode, int classificationMode, int performanceMode, boolean tracking, float minFaceSize, Executor executor) {
        this.landmarkMode = landmarkMode;
        this.contourMode = contourMode;
        this.classificationMode = classificationMode;
        this.performanceMode = performanceMode;
        this.tracking = tracking;
        this.minFaceSize = minFaceSize;
        this.executor = executor;
    }
}
