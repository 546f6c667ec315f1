package com.camera.mi9.main.ui.adapter;

import android.content.Context;

import java.util.ArrayList;

/** The focus modes of the pro mode; a tap stores the pick as preference_focus_mode. */
public class FocusAdapter extends ProModeAdapter {
    public FocusAdapter(Context context, ArrayList<String> items) {
        super(context, items, "preference_focus_mode");
    }
}
