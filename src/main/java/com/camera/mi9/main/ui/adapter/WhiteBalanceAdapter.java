package com.camera.mi9.main.ui.adapter;

import android.content.Context;

import java.util.ArrayList;

/** The white-balance presets of the pro mode; a tap stores the pick as preference_white_balance. */
public class WhiteBalanceAdapter extends ProModeAdapter {
    public WhiteBalanceAdapter(Context context, ArrayList<String> items) {
        super(context, items, "preference_white_balance");
    }
}
