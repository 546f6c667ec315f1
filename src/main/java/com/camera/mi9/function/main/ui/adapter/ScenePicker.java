package com.camera.mi9.function.main.ui.adapter;

import android.content.Context;

import java.util.List;

/** The pro mode's scene row. */
public class ScenePicker extends OptionPicker {
    public interface Listener extends OptionPicker.Listener {
    }

    public ScenePicker(Context context, List<String> items) {
        super(context, items, "auto", "action", "portrait", "landscape", "night", "night-portrait", "theatre",
                "beach", "snow", "sunset", "steadyphoto", "fireworks", "sports", "party", "candlelight", "barcode", "hdr");
    }
}
