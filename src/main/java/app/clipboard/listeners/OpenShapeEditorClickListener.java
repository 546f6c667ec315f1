/*
 * Opens the shape screen for the selected sticker. Data reaches the shape activity through its
 * static fields: the editor image and the sticker's bitmap are set before it starts. The sticker
 * view's selected shape position travels as an intent extra. Any failure outside the bitmap lookup
 * shows an error toast and the screen is not opened.
 */
package app.clipboard.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import app.clipboard.sticker.StickerView2;
import com.display.toolkit.toast.ToastHelper;

import com.bramerel.clipboard.CameraMi14UltraClipboardActivity;
import com.bramerel.clipboard.CameraMi14UltraClipboardShapeActivity;

public class OpenShapeEditorClickListener implements View.OnClickListener {
    private final CameraMi14UltraClipboardActivity activity;

    public OpenShapeEditorClickListener(CameraMi14UltraClipboardActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        try {
            CameraMi14UltraClipboardShapeActivity.editorImage = activity.getEditorImage();
            Bitmap bitmap = null;
            // If no sticker is selected or its extra data is not a StickerDrawable, the exception
            // is caught here and the bitmap stays null; the screen still opens.
            try {
                bitmap = ((StickerDrawable) ((StickerView2) activity.stickerView.getCurrentSticker()).extraData).bitmap;
            } catch (Exception e) {
            }
            CameraMi14UltraClipboardShapeActivity.stickerBitmap = bitmap;

            Intent i = new Intent(activity, CameraMi14UltraClipboardShapeActivity.class);
            i.putExtra("select_position", activity.stickerView.getShapeItemSelectPosition());
            activity.startActivity(i);
            activity.overridePendingTransition(AnimationResIds.clipboard_scale_in, 0);
        } catch (Exception e) {
            ToastHelper.makeText(activity, StringRes.error, Toast.LENGTH_SHORT).show();
        }
    }
}
