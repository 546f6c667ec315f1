package c.t.e.b.b;

import android.graphics.PointF;

import java.util.List;

/** Stand-in for ML Kit's FaceContour (obfuscated name; ML Kit is not served): b = its points. */
public class b_2 {
    public final List<PointF> b;

    public b_2(List<PointF> points) {
        this.b = points;
    }
}
