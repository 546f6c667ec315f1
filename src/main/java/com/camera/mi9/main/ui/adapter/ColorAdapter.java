package com.camera.mi9.main.ui.adapter;

import android.content.Context;

import java.util.ArrayList;

/** The colour effects of the pro mode; a tap stores the pick as preference_color. */
public class ColorAdapter extends ProModeAdapter {
    public ColorAdapter(Context context, ArrayList<String> items) {
        super(context, items, "preference_color");
    }
}
