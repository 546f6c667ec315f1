/*
 * Applies the color chosen in the activity's color picker to either the background or the current
 * border, then closes the picker. Two default shared-preference flags choose the target, and the
 * background flag is checked first. If neither flag is set, no color is applied, but the picker
 * still closes. The four panel-shown flags on the activity are cleared at the end.
 */
package app.clipboard.listeners;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.preference.PreferenceManager;
import android.view.View;

import com.bramerel.clipboard.CameraMi14UltraClipboardActivity;

public class ApplyColorClickListener implements View.OnClickListener {
    private final CameraMi14UltraClipboardActivity activity;
    
    public ApplyColorClickListener(CameraMi14UltraClipboardActivity a) {
        this.activity = a;
    }
    
    @Override
    public void onClick(View v) {
        int color = activity.colorPickerView.getColor();
        try {
            if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("clipboard_bg_pick_color", false)) {
                RectF r = activity.backgroundImageView.getBitmapRect();
                if (r != null) {
                    // Makes a solid bitmap the size of the background image's bitmap rect,
                    // truncated to whole pixels: a 1080.6 by 720.2 rect gives 1080 by 720. RGB_565
                    // stores no alpha.
                    Bitmap bmp = Bitmap.createBitmap((int) r.width(), (int) r.height(), Bitmap.Config.RGB_565);
                    bmp.eraseColor(color);
                    activity.setBackgroundBitmap(bmp);
                }
                // Set even when the rect is null and no bitmap was made.
                activity.backgroundFragment.usePickedColor = true;
            } else if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("clipboard_border_pick_color", false)) {
                // A zero width or alpha is replaced by a default of 25 or 150. The matching seek
                // bar, when it exists, is moved to that value so the controls agree with what
                // applyBorder receives.
                if (CameraMi14UltraClipboardActivity.borderWidth == 0) {
                    CameraMi14UltraClipboardActivity.borderWidth = 25;
                    if (activity.borderFragment != null && activity.borderFragment.borderWidthSeekBar != null) activity.borderFragment.borderWidthSeekBar.setProgress(25);
                }
                if (CameraMi14UltraClipboardActivity.borderAlpha == 0) {
                    CameraMi14UltraClipboardActivity.borderAlpha = 150;
                    if (activity.borderFragment != null && activity.borderFragment.borderAlphaSeekBar != null) activity.borderFragment.borderAlphaSeekBar.setProgress(150);
                }
                // Style and pattern come unchanged from the activity's static fields, so only the
                // color is new here.
                activity.applyBorder(CameraMi14UltraClipboardActivity.borderWidth, CameraMi14UltraClipboardActivity.borderAlpha, CameraMi14UltraClipboardActivity.borderStyle, color, CameraMi14UltraClipboardActivity.borderPattern);
            }
        } catch (Exception e) {}
        
        // Runs after the try, so the picker closes even if applying the color threw.
        activity.colorPickerView.setVisibility(View.GONE);
        activity.colorPickerLayout.setVisibility(View.GONE);
        activity.firstPanelShown = false;
        activity.backgroundPanelShown = false;
        activity.borderPanelShown = false;
        activity.fourthPanelShown = false;
    }
}
