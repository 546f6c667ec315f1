package c.t.e.b.d.c;

/** Stand-in for ML Kit's SelfieSegmenterOptions (obfuscated name; ML Kit is not served). */
public class a_2 {
    public final int detectorMode;

    public a_2(a_3 builder) {
        this.detectorMode = builder.a;
    }

    /** SelfieSegmenterOptions.Builder: a = detector mode. */
    public static class a_3 {
        public int a;
    }
}
