package com.camera.mi9.function.main.ui.adapter;

import android.content.Context;

import java.util.List;

/** The pro mode's ISO row: every value the camera offers. */
public class IsoPicker extends OptionPicker {
    public interface Listener extends OptionPicker.Listener {
    }

    public IsoPicker(Context context, List<String> items) {
        super(context, items);
    }
}
