/*
 * Builds the row from the given items and passes nine fixed colour effect names, "none" through
 * "aqua", to the OptionPicker constructor.
 */
package com.camera.mi9.function.main.ui.adapter;

import android.content.Context;

import java.util.List;

/** The pro mode's colour effect row. */
public class ModePicker extends OptionPicker {
    public interface Listener extends OptionPicker.Listener {
    }

    public ModePicker(Context context, List<String> items) {
        super(context, items, "none", "mono", "negative", "solarize", "sepia", "posterize", "whiteboard",
                "blackboard", "aqua");
    }
}
