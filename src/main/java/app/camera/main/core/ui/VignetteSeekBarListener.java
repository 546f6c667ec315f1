/*
 * Converts the bar's integer progress to a float strength on glRender every time it changes,
 * whether the user or code moved it.
 */
package app.camera.main.core.ui;

import android.widget.SeekBar;

import com.camera.mi9.main.ui.MainCameraMi14UltraActivity;

/** The vignette bar (0 to 10) sets how strong the renderer's vignette is. */
public class VignetteSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final MainCameraMi14UltraActivity activity;

    public VignetteSeekBarListener(MainCameraMi14UltraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Before the renderer exists, moves of the bar are ignored and not kept.
        if (activity.glRender != null) {
            // Progress 7 gives 0.7, so a bar running 0 to 10 covers 0.0 to 1.0.
            activity.glRender.vignetteStrength = progress / 10.0f;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
