package c.t.e.b.a;

import android.graphics.Bitmap;

/** Stand-in for ML Kit's InputImage (obfuscated; ML Kit is not served): a(bitmap, rotation) is fromBitmap. */
public class a_2 {
    public final Bitmap bitmap;
    public final int rotationDegrees;

    private a_2(Bitmap bitmap, int rotationDegrees) {
        this.bitmap = bitmap;
        this.rotationDegrees = rotationDegrees;
    }

    public static a_2 a(Bitmap bitmap, int rotationDegrees) {
        return new a_2(bitmap, rotationDegrees);
    }
}
