package c.t.e.b.d.c;

/**
 * Stand-in for ML Kit's SelfieSegmenterOptions (obfuscated c.t.e.b.d.c.a; ML Kit is not served);
 * a_3 is its Builder, whose field a is the detector mode.
 */
public class a_2 {
    public final int mode;

    public a_2(a_3 builder) {
        this.mode = builder.a;
    }

    public static class a_3 {
        public int a;
    }
}
