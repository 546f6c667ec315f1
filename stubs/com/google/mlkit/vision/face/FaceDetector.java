package com.google.mlkit.vision.face;

import com.google.android.gms.tasks.Task;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;

import c.t.e.b.a.a_2;
import c.t.e.b.b.c_2;

/**
 * Stand-in for ML Kit's FaceDetector (ML Kit is not served; a(image) is process(image)). No face
 * model is at hand, so every image comes back with no faces; a closed detector fails its task.
 */
public class FaceDetector implements Closeable {
    public final c_2 options;
    private boolean closed;

    public FaceDetector(c_2 options) {
        this.options = options;
    }

    public Task<List<c.t.e.b.b.a_2>> a(a_2 image) {
        if (closed || image == null) {
            return Task.forException(new IllegalStateException(closed ? "detector closed" : "no image"));
        }
        return Task.forResult(new ArrayList<c.t.e.b.b.a_2>());
    }

    @Override
    public void close() {
        closed = true;
    }
}
