/*
 * Decodes the tapped sticker into a bitmap and adds it to the sticker view. The adapter's
 * showWatermark flag chooses the source: an asset named in watermarkStickers, or a file path from
 * the adapter.
 */
package app.camera.main.core.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.camera.mi9.main.ui.MainCameraMi14UltraActivity;
import com.camera.mi9.main.ui.StickerAdapter;

import java.io.InputStream;
import java.util.List;

/**
 * A tapped sticker (a bundled watermark sticker, or a folder's sticker file) goes on the preview;
 * the remove-all button shows.
 */
public class StickerItemClickListener implements StickerAdapter.OnItemClickListener {
    final MainCameraMi14UltraActivity activity;
    final List<String> watermarkStickers;

    public StickerItemClickListener(MainCameraMi14UltraActivity activity, List<String> watermarkStickers) {
        this.activity = activity;
        this.watermarkStickers = watermarkStickers;
    }

    @Override
    public void onItemClick(int position) {
        StickerAdapter adapter = activity.stickerAdapter;
        Bitmap bitmap = null;
        if (adapter.showWatermark) {
            // The try-with-resources block closes the asset stream, and a missing asset or a bad
            // position leaves bitmap null.
            try (InputStream in = activity.getAssets().open(watermarkStickers.get(position))) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception ignored) {
            }
        } else {
            // decodeFile returns null when the file is missing or is not an image.
            bitmap = BitmapFactory.decodeFile(adapter.getPath(position));
        }
        // A failed decode adds nothing and leaves the remove button as it was.
        if (bitmap != null) {
            activity.stickerView.addSticker(bitmap);
            activity.removeStickerEffect.setVisibility(View.VISIBLE);
        }
    }
}
