package c.t.e.b.b;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for ML Kit's Face (obfuscated name; ML Kit is not served): a() = all contours. */
public class a_2 {
    private final ArrayList<b_2> contours;

    public a_2(ArrayList<b_2> contours) {
        this.contours = contours;
    }

    public List<b_2> a() {
        return contours;
    }
}
