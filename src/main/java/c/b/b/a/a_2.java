package c.b.b.a;

/** Percentage helper of the download callbacks. */
public final class a_2 {
    /** Rounds a / b * c * d, e.g. the share of bytes received scaled to 100. */
    public static int f(float a, float b, float c, float d) {
        return Math.round(((a / b) * c) * d);
    }
}
