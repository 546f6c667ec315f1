/*
 * Forwards any tap on the view it is attached to into a click on the given activity's
 * cutoutButton.
 */
package com.camera.mi9.main.ui;

import android.view.View;

public class CutoutClickProxy implements View.OnClickListener {

    public final CameraMi14UltraHomePageActivity activity;

    public CutoutClickProxy(CameraMi14UltraHomePageActivity parent) {
        this.activity = parent;
    }

    @Override
    public void onClick(View v) {
        this.activity.cutoutButton.performClick();
    }
}
