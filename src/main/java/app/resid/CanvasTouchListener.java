package app.resid;

import android.view.MotionEvent;
import android.view.View;
import com.bramerel.solidcolorart.CameraMi14UltraSolidColorArtActivity;

/**
 * Keeps touches on the picture from moving it; the art view above does the drawing.
 */
public class CanvasTouchListener implements View.OnTouchListener {
    public final CameraMi14UltraSolidColorArtActivity activity;

    public CanvasTouchListener(CameraMi14UltraSolidColorArtActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
