package com.google.mlkit.vision.segmentation.internal;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.Task;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Stand-in for ML Kit's selfie segmenter (not served). With no model, it answers with one mask the
 * size of the (upright) input that keeps every pixel, so the callers' own blending runs on it.
 * While {@link #available} is false it fails as ML Kit does when its model can't be had.
 */
public class SegmenterImpl {
    public static volatile boolean available = true;

    private boolean closed;

    private SegmenterImpl() {
    }

    /** Segmentation.getClient(options). */
    public static SegmenterImpl l(c.t.e.b.d.c.a_2 options) {
        return new SegmenterImpl();
    }

    /** Segmenter.process(image). */
    public Task<c.t.e.b.d.a_2> a(c.t.e.b.a.a_2 image) {
        if (closed || !available) {
            return new Task<>(null, new IllegalStateException("segmentation model unavailable"));
        }
        Bitmap bitmap = image.bitmap;
        boolean turned = image.rotation == 90 || image.rotation == 270;
        int width = turned ? bitmap.getHeight() : bitmap.getWidth();
        int height = turned ? bitmap.getWidth() : bitmap.getHeight();
        ByteBuffer buffer = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
        while (buffer.hasRemaining()) {
            buffer.putFloat(1f);
        }
        buffer.rewind();
        return new Task<>(new c.t.e.b.d.a_2(buffer, width, height), null);
    }

    public void close() {
        closed = true;
    }
}
