package com.camera.mi9.main.ui.adapter;

import android.content.Context;

import java.util.ArrayList;

/** The ISO values of the pro mode; a tap stores the pick as preference_iso. */
public class ISOAdapter extends ProModeAdapter {
    public ISOAdapter(Context context, ArrayList<String> items) {
        super(context, items, "preference_iso");
    }
}
