package lib.image.base.util.bitmap;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/** Bitmap and archive helpers. */
public final class BitmapUtils {
    /** Draws the view as it stands into a new bitmap of its size. */
    public static Bitmap getBitmapFromView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /** The part of the bitmap at x, y of width by height, kept inside it; the source is recycled if asked. */
    public static Bitmap cropBitmap(Bitmap source, int x, int y, int width, int height, boolean recycle) {
        x = Math.max(0, x);
        y = Math.max(0, y);
        Bitmap out = Bitmap.createBitmap(source, x, y, Math.max(1, Math.min(width, source.getWidth() - x)), Math.max(1, Math.min(height, source.getHeight() - y)));
        if (recycle && out != source) source.recycle();
        return out;
    }

    /** Extracts every entry of the zip file into outDir; entries leaving outDir are refused. */
    public static void unzip(String zipPath, String outDir) throws IOException {
        File dir = new File(outDir);
        try (ZipFile zip = new ZipFile(zipPath)) {
            java.util.Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(dir, entry.getName());
                if (!out.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                    throw new IOException("bad entry " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (InputStream in = zip.getInputStream(entry); FileOutputStream os = new FileOutputStream(out)) {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) os.write(buffer, 0, len);
                }
            }
        }
    }
}
