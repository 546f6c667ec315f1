/*
 * Reopens the border panel by clicking its button, then loads the current sticker's border
 * settings into it after a delay. The sticker's extra data is cast to a StickerDrawable. Its
 * width, alpha and option-hiding flag drive the seek bars and the option row. Each fragment view
 * is null-checked, so views not yet created are skipped rather than set.
 */
package app.clipboard.listeners;

import android.view.View;

import app.clipboard.sticker.StickerView2;

import com.bramerel.clipboard.CameraMi14UltraClipboardActivity;

public class BorderPanelRestoreClickListener implements View.OnClickListener {
    private final CameraMi14UltraClipboardActivity activity;
    
    public BorderPanelRestoreClickListener(CameraMi14UltraClipboardActivity a) {
        this.activity = a;
    }
    
    @Override
    public void onClick(View v) {
        activity.borderPanelButton.performClick();
        // Wait for the border panel to open before syncing its controls with the current sticker
        activity.getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Without a selected sticker the seek bars keep their old values, and only the
                // adjust layout below is shown.
                if (activity.stickerView != null && activity.stickerView.getCurrentSticker() != null) {
                    StickerDrawable drawable = (StickerDrawable) ((StickerView2) activity.stickerView.getCurrentSticker()).extraData;
                    if (drawable != null) {
                        if (activity.borderFragment != null) {
                            if (activity.borderFragment.borderWidthSeekBar != null) {
                                activity.borderFragment.borderWidthSeekBar.setProgress(drawable.borderWidth);
                            }
                            if (activity.borderFragment.borderAlphaSeekBar != null) {
                                activity.borderFragment.borderAlphaSeekBar.setProgress(drawable.borderAlpha);
                            }
                        }
                        // Hides the option row for drawables that flag it and otherwise forces it
                        // visible, so the row always matches the sticker just loaded.
                        if (drawable.hidesBorderOptions) {
                            if (activity.borderFragment != null && activity.borderFragment.borderOptionLayout != null) {
                                activity.borderFragment.borderOptionLayout.setVisibility(View.GONE);
                            }
                        } else {
                            if (activity.borderFragment != null && activity.borderFragment.borderOptionLayout != null) {
                                activity.borderFragment.borderOptionLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                // Shown whenever the fragment and layout exist, whether or not a sticker was
                // found.
                if (activity.borderFragment != null && activity.borderFragment.borderAdjustLayout != null) {
                    activity.borderFragment.borderAdjustLayout.setVisibility(View.VISIBLE);
                }
            }
        }, 200L);
    }
}
