/*
 * Fixes OptionPicker's known values to the camera scene-mode strings and adapts its position
 * callback to a scene-specific listener interface.
 */
package com.camera.mi9.function.main.ui.adapter;

import android.content.Context;

import java.util.List;

/** The pro mode's scene row: tells its listener the scene tapped. */
public class ScenePicker extends OptionPicker {
    public interface SceneSelectListener {
        void onSceneSelected(int position);
    }

    public ScenePicker(Context context, List<String> items) {
        super(context, items, "auto", "action", "portrait", "landscape", "night", "night-portrait", "theatre",
                "beach", "snow", "sunset", "steadyphoto", "fireworks", "sports", "party", "candlelight", "barcode", "hdr");
    }

    /**
     * Overloads the base setter: the wrapper passes each tapped position on unchanged and replaces
     * any listener set earlier through either setter.
     */
    public void setOnItemClickListener(final SceneSelectListener listener) {
        setOnItemClickListener(new OptionPicker.Listener() {
            @Override
            public void onSelected(int position) {
                listener.onSceneSelected(position);
            }
        });
    }
}
