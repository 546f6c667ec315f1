/*
 * Reacts to sticker view events through the StickerView.b_2 callback. Only f and i do any work;
 * the other callbacks are empty. f shows the selection border and icons, closes one flagged panel
 * and shows the sticker edit bar. i closes that bar through its close button, but only while the
 * bar is visible.
 */
package app.clipboard.listeners;

import android.view.View;

import androidx.annotation.NonNull;

import app.clipboard.sticker.Sticker;

import com.bramerel.clipboard.CameraMi14UltraClipboardActivity;
import com.bramerel.sticker.StickerView;

public class StickerEventListener implements StickerView.b_2 {
    private final CameraMi14UltraClipboardActivity activity;
    
    public StickerEventListener(CameraMi14UltraClipboardActivity a) { this.activity = a; }
    
    @Override public void a(@NonNull Sticker s) {}
    
    @Override
    public void f(@NonNull Sticker s) {
        activity.stickerView.setShowBorder(true);
        activity.stickerView.setShowIcons(true);
        // Only the first flagged panel in this order is closed. The border panel flag is not
        // checked here.
        if (activity.firstPanelShown) activity.firstPanelButton.performClick();
        else if (activity.backgroundPanelShown) activity.backgroundPanelButton.performClick();
        else if (activity.fourthPanelShown) activity.fourthPanelButton.performClick();
        activity.stickerEditLayout.setVisibility(View.VISIBLE);
    }
    
    @Override public void g(@NonNull Sticker s) {}
    @Override public void h(@NonNull Sticker s) {}
    
    @Override
    public void i(@NonNull Sticker s) {
        try { if (activity.stickerEditLayout.getVisibility() == View.VISIBLE) activity.stickerEditCloseButton.performClick(); } catch (Exception e) {}
    }
    
    @Override public void b(@NonNull Sticker s) {}
    @Override public void c(@NonNull Sticker s) {}
    @Override public void d(@NonNull Sticker s) {}
    @Override public void e(@NonNull Sticker s) {}
}
