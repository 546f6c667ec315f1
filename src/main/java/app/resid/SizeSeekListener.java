/*
 * Passes each change of the brush size bar to the art view as the paint size: the raw progress
 * with no scaling, whether the change came from the user or from code.
 */
package app.resid;

import android.widget.SeekBar;
import com.bramerel.solidcolorart.CameraMi14UltraSolidColorArtActivity;

/**
 * Brush size bar.
 */
public class SizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final CameraMi14UltraSolidColorArtActivity activity;

    public SizeSeekListener(CameraMi14UltraSolidColorArtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.solidColorArtView.setPaintSize(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
