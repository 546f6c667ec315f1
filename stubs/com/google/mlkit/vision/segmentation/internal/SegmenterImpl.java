package com.google.mlkit.vision.segmentation.internal;

import com.google.android.gms.tasks.Task;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Stand-in for ML Kit's selfie segmenter (not served): l(options) is Segmentation.getClient,
 * a(image) is process. It answers a mask the size of the input with full confidence everywhere,
 * and fails once the segmenter is closed or the image has no bitmap.
 */
public class SegmenterImpl {
    private boolean closed;

    public static SegmenterImpl l(c.t.e.b.d.c.a_2 options) {
        return new SegmenterImpl();
    }

    public Task<c.t.e.b.d.a_2> a(c.t.e.b.a.a_2 image) {
        if (closed || image == null || image.bitmap == null) {
            return new Task<>(null, new IllegalStateException("segmenter closed or no image"));
        }
        int width = image.bitmap.getWidth();
        int height = image.bitmap.getHeight();
        ByteBuffer buffer = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
        for (int i = 0; i < width * height; i++) {
            buffer.putFloat(1.0f);
        }
        buffer.rewind();
        return new Task<>(new c.t.e.b.d.a_2(buffer, width, height), null);
    }

    public void close() {
        closed = true;
    }
}
