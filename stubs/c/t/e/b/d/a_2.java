package c.t.e.b.d;

import java.nio.ByteBuffer;

/** Stand-in for ML Kit's SegmentationMask (obfuscated name; ML Kit is not served): a = confidences, b = width, c = height. */
public class a_2 {
    public final ByteBuffer a;
    public final int b;
    public final int c;

    public a_2(ByteBuffer buffer, int width, int height) {
        this.a = buffer;
        this.b = width;
        this.c = height;
    }
}
