/*
 * Builds the row from the given items and passes eight fixed focus-mode strings, from
 * "focus_mode_auto" to "focus_mode_continuous_video", to the OptionPicker constructor.
 */
package com.camera.mi9.function.main.ui.adapter;

import android.content.Context;

import java.util.List;

/** The pro mode's focus row. */
public class ExposurePicker extends OptionPicker {
    public interface Listener extends OptionPicker.Listener {
    }

    public ExposurePicker(Context context, List<String> items) {
        super(context, items, "focus_mode_auto", "focus_mode_infinity", "focus_mode_macro", "focus_mode_locked",
                "focus_mode_fixed", "focus_mode_edof", "focus_mode_continuous_picture", "focus_mode_continuous_video");
    }
}
