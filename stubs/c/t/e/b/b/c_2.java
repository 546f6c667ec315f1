package c.t.e.b.b;

import java.util.concurrent.Executor;

/**
 * Stand-in for ML Kit's FaceDetectorOptions (obfuscated; ML Kit is not served): landmark, contour,
 * classification and performance modes, face tracking, minimum face size and executor.
 */
public class c_2 {
    public final int landmarkMode, contourMode, classificationMode, performanceMode;
    public final boolean trackingEnabled;
    public final float minFaceSize;
    public final Executor executor;

    public c_2(int landmarkMode, int contourMode, int classificationMode, int performanceMode,
               boolean trackingEnabled, float minFaceSize, Executor executor) {
        this.landmarkMode = landmarkMode;
        this.contourMode = contourMode;
        this.classificationMode = classificationMode;
        this.performanceMode = performanceMode;
        this.trackingEnabled = trackingEnabled;
        this.minFaceSize = minFaceSize;
        this.executor = executor;
    }
}
