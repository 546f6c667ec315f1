/*
 * Keeps the art view's finger offset in step with the offset bar.
 */
package app.resid;

import android.widget.SeekBar;

import app.display.metrics.util.DensityUtils;
import com.bramerel.solidcolorart.CameraMi14UltraSolidColorArtActivity;

/**
 * Brush offset bar: how far above the finger the brush draws, 0 to 100 % of 65 dp.
 */
public class OffsetSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final CameraMi14UltraSolidColorArtActivity activity;

    public OffsetSeekListener(CameraMi14UltraSolidColorArtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The 65 dp maximum is converted to pixels before it is scaled, so the offset looks the
        // same at any density; e.g. at 3 px per dp, progress 50 gives round(195 * 50 / 100) =
        // round(97.5) = 98 px.
        activity.solidColorArtView.setFingerOffset(Math.round(DensityUtils.dpToPx(65f) * progress / 100f));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
