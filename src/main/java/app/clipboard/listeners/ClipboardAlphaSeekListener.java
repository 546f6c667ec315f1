/*
 * Applies the SeekBar position as the opacity of the clipboard background image once the user
 * releases the thumb, unless the transparent-background preference is on.
 */
package app.clipboard.listeners;

import android.preference.PreferenceManager;
import android.widget.SeekBar;

import com.bramerel.clipboard.CameraMi14UltraClipboardActivity;

public class ClipboardAlphaSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final CameraMi14UltraClipboardActivity activity;

    public ClipboardAlphaSeekListener(CameraMi14UltraClipboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        try {
            boolean isSelect = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("is_select_transparent_bg", false);
            if (!isSelect) {
                // Integer division by 4: progress 255 gives 63 and progress 3 gives 0. Each
                // release starts again from originalBitmap, not from the previous adjustedBitmap.
                activity.adjustedBitmap = activity.applyAlpha(activity.originalBitmap, seekBar.getProgress() / 4);
                activity.backgroundImageView.setImageBitmap(activity.adjustedBitmap);
            }
        } catch (Exception | OutOfMemoryError e) {}
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}
}
