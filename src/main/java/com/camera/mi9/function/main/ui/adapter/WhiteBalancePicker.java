/*
 * OptionPicker with its known values fixed to the white balance strings; its listener type only
 * renames OptionPicker.Listener, so it goes to the inherited setter.
 */
package com.camera.mi9.function.main.ui.adapter;

import android.content.Context;

import java.util.List;

/** The pro mode's white balance row. */
public class WhiteBalancePicker extends OptionPicker {
    public interface OptionSelectListener extends OptionPicker.Listener {
    }

    public WhiteBalancePicker(Context context, List<String> items) {
        super(context, items, "auto", "incandescent", "fluorescent", "warm-fluorescent", "daylight",
                "cloudy-daylight", "twilight", "shade");
    }
}
