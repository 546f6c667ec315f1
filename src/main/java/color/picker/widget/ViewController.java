/*
 * Dialog whose four bars hold the channels of one ARGB colour; getColor rebuilds the colour from
 * the bars on each call, so the bars are the only place it is kept. The constructor loads the
 * starting colour into the bars before it becomes their listener, then paints the preview once
 * itself. After that, every bar change repaints the preview.
 */
package color.picker.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.SeekBar;

import com.camera.mi9.R;

/**
 * Colour picker dialog: red, green, blue and (when the slider is shown) alpha bars with a preview;
 * OK hands the colour to the listener.
 */
public class ViewController extends Dialog implements SeekBar.OnSeekBarChangeListener {

    public interface ColorPickListener {
        void onColorPicked(int color);
    }

    public ColorPickListener listener;
    public final SeekBar redBar;
    public final SeekBar greenBar;
    public final SeekBar blueBar;
    public final SeekBar alphaBar;
    public final View preview;

    public ViewController(Context context, int color) {
        super(context);
        setContentView(R.layout.dialog_color_picker);
        redBar = findViewById(R.id.picker_red);
        greenBar = findViewById(R.id.picker_green);
        blueBar = findViewById(R.id.picker_blue);
        alphaBar = findViewById(R.id.picker_alpha);
        preview = findViewById(R.id.picker_preview);
        // The bars are filled before the listener is attached, so these calls do not repaint the
        // preview; it is painted once below instead.
        redBar.setProgress(Color.red(color));
        greenBar.setProgress(Color.green(color));
        blueBar.setProgress(Color.blue(color));
        // The alpha bar keeps the colour's alpha even while it is hidden, and getColor still reads
        // it.
        alphaBar.setProgress(Color.alpha(color));
        for (SeekBar bar : new SeekBar[]{redBar, greenBar, blueBar, alphaBar}) {
            bar.setOnSeekBarChangeListener(this);
        }
        preview.setBackgroundColor(getColor());
        findViewById(R.id.picker_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the listener runs; with no listener set, OK only closes
                // it.
                dismiss();
                if (listener != null) {
                    listener.onColorPicked(getColor());
                }
            }
        });
    }

    public int getColor() {
        return Color.argb(alphaBar.getProgress(), redBar.getProgress(), greenBar.getProgress(), blueBar.getProgress());
    }

    public void setOnColorChangedListener(ColorPickListener listener) {
        this.listener = listener;
    }

    /**
     * Shows or hides the alpha bar.
     */
    public void setSliderVisible(boolean visible) {
        // GONE also frees the bar's space in the layout, unlike INVISIBLE.
        alphaBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Any bar change repaints the preview, whether it came from the user or from code.
        preview.setBackgroundColor(getColor());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
