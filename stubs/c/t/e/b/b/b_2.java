package c.t.e.b.b;

import android.graphics.PointF;

import java.util.List;

/** Stand-in for ML Kit's FaceContour (obfuscated; ML Kit is not served): b is its points. */
public class b_2 {
    public final int a;
    public final List<PointF> b;

    public b_2(int type, List<PointF> points) {
        this.a = type;
        this.b = points;
    }
}
