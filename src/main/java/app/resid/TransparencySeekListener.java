package app.resid;

import android.widget.SeekBar;
import com.bramerel.solidcolorart.CameraMi14UltraSolidColorArtActivity;

/**
 * Transparency bar (0 to 255): when the user lets go, the colour layer is redrawn at that strength with the brush strokes kept.
 */
public class TransparencySeekListener implements SeekBar.OnSeekBarChangeListener {
    public final CameraMi14UltraSolidColorArtActivity activity;

    public TransparencySeekListener(CameraMi14UltraSolidColorArtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            activity.transparencyChanged = true;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.solidColorArtView.setTransparency(seekBar.getProgress());
        activity.solidColorArtView.restorePaths();
        activity.solidColorArtView.invalidate();
    }
}
