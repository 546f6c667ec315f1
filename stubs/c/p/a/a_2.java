package c.p.a;

import com.google.mlkit.vision.face.FaceDetector;

/** Stand-in for ML Kit's FaceDetection (obfuscated name; ML Kit is not served). */
public class a_2 {
    /** FaceDetection.getClient(options). */
    public static FaceDetector X(c.t.e.b.b.c_2 options) {
        return new FaceDetector(options);
    }
}
