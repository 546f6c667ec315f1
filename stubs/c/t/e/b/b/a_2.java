package c.t.e.b.b;

import java.util.List;

/** Stand-in for ML Kit's Face (obfuscated; ML Kit is not served): a() is getAllContours(). */
public class a_2 {
    private final List<b_2> contours;

    public a_2(List<b_2> contours) {
        this.contours = contours;
    }

    public List<b_2> a() {
        return contours;
    }
}
