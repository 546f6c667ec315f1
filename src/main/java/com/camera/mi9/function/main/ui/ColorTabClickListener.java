/*
 * Opens and closes the color panel of the pro-mode strip. A click on the selected tab resets it
 * and hides the hint and the content line. Otherwise the tab is selected, the color list is shown
 * and the hint gets the saved color's label. The other five panels are then reset so only this one
 * stays open, and the color timer starts.
 */
package com.camera.mi9.function.main.ui;

import android.content.SharedPreferences;
import android.view.View;

import com.camera.mi9.R;
import com.camera.mi9.function.main.util.CameraPermissionChecker;

final class ColorTabClickListener implements View.OnClickListener {
    final MainMixActivity owner;
    final SharedPreferences preferences;

    ColorTabClickListener(MainMixActivity main, SharedPreferences preferences) {
        this.preferences = preferences;
        this.owner = main;
    }

    @Override
    public final void onClick(View view) {
        // The selection state of colorLayout decides whether this click closes the panel or opens
        // it.
        if (this.owner.colorLayout.isSelected()) {
            this.owner.resetColorControls();
            this.owner.hintText2.setVisibility(View.INVISIBLE);
            this.owner.proModeContentLine.setVisibility(View.INVISIBLE);
            return;
        }

        this.owner.colorLayout.setSelected(true);
        this.owner.colorButton.setImageResource(R.drawable.ic_color_slt);
        this.owner.locationIcon.setVisibility(View.GONE);
        this.owner.colorList.setVisibility(View.VISIBLE);
        this.owner.proModeContentLine.setVisibility(View.VISIBLE);
        this.owner.colorLabel.setTextColor(this.owner.getResources().getColor(R.color.primary_color_blue));
        this.owner.hintText2.setVisibility(View.INVISIBLE);
        // With nothing saved this falls back to "none", which is shown as the label for
        // "standard", just as in the select listener.
        String color = this.preferences.getString("preference_color", "none");
        if (color.equals("none")) color = "standard";
        color = CameraPermissionChecker.getLabel(color);
        this.owner.hintText2.setText(color);
        // Each of the other panel groups is reset, so at most one panel is open at a time.
        this.owner.resetIsoControls();
        this.owner.resetSceneControls();
        this.owner.resetWhiteBalanceControls();
        this.owner.resetExposureControls();
        this.owner.resetFocusControls();

        this.owner.startCollageTimer(this.owner.new ColorEffect((byte) 0));
    }
}
