/*
 * Wraps a SeekBar so that one setter installs a change listener that passes every progress value
 * to a single-method callback; the touch start and stop callbacks do nothing.
 */
package com.camera.mi9.function.main.ui.module;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * The pro mode's colour temperature slider: tells its listener each value the user or the screen
 * sets.
 */
public class ColorTemperatureSeekBar extends SeekBar {
    public interface ColorTemperatureChangeListener {
        void onColorTemperatureChanged(int value);
    }

    public ColorTemperatureSeekBar(Context context) {
        super(context);
    }

    public ColorTemperatureSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This replaces any OnSeekBarChangeListener set earlier, since a SeekBar holds only one.
     */
    public void setOnProgressChangedListener(final ColorTemperatureChangeListener listener) {
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is not checked, so values set from code arrive here as well as drags.
                listener.onColorTemperatureChanged(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }
}
