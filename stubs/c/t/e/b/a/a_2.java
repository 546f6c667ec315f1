package c.t.e.b.a;

import android.graphics.Bitmap;

/** Stand-in for ML Kit's InputImage (obfuscated name; ML Kit is not served): a bitmap and its rotation. */
public class a_2 {
    public final Bitmap bitmap;
    public final int rotation;

    private a_2(Bitmap bitmap, int rotation) {
        this.bitmap = bitmap;
        this.rotation = rotation;
    }

    /** InputImage.fromBitmap(bitmap, rotationDegrees). */
    public static a_2 a(Bitmap bitmap, int rotation) {
        return new a_2(bitmap, rotation);
    }
}
