package c.p.a;

import com.google.mlkit.vision.face.FaceDetector;

import c.t.e.b.b.c_2;

/** Stand-in for ML Kit's FaceDetection (obfuscated; ML Kit is not served): X is getClient(options). */
public class a_2 {
    public static FaceDetector X(c_2 options) {
        return new FaceDetector(options);
    }
}
