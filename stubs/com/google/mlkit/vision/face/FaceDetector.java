package com.google.mlkit.vision.face;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ML Kit's face detector (not served). With no model it finds no face: each
 * process call succeeds with an empty list, so the callers go on as they do for a faceless picture.
 */
public class FaceDetector {
    public final c.t.e.b.b.c_2 options;

    public FaceDetector(c.t.e.b.b.c_2 options) {
        this.options = options;
    }

    /** FaceDetector.process(image). */
    public Task<List<c.t.e.b.b.a_2>> a(c.t.e.b.a.a_2 image) {
        return new Task<List<c.t.e.b.b.a_2>>(new ArrayList<c.t.e.b.b.a_2>(), null);
    }

    public void close() {
    }
}
