package com.camera.mi9.main.ui.adapter;

import android.content.Context;

import java.util.ArrayList;

/** The scene modes of the pro mode; a tap stores the pick as preference_scene. */
public class SceneAdapter extends ProModeAdapter {
    public SceneAdapter(Context context, ArrayList<String> items) {
        super(context, items, "preference_scene");
    }
}
