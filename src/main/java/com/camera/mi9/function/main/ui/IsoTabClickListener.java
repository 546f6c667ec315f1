/*
 * Opens and closes the ISO panel. A click on the selected tab only resets it and hides the hint
 * and the content line. Otherwise the tab is selected, the ISO list is shown and the saved value's
 * label goes in the hint. The other five panels are then reset before the ISO timer starts.
 */
package com.camera.mi9.function.main.ui;

import android.content.SharedPreferences;
import android.view.View;

import com.camera.mi9.R;
import com.camera.mi9.function.main.util.CameraPermissionChecker;

final class IsoTabClickListener implements View.OnClickListener {
    final MainMixActivity owner;
    final SharedPreferences preferences;

    IsoTabClickListener(MainMixActivity main, SharedPreferences preferences) {
        this.preferences = preferences;
        this.owner = main;
    }

    @Override
    public final void onClick(View view) {
        // When the tab is already selected the click only closes the panel and returns before any
        // of the opening steps.
        if (this.owner.isoLayout.isSelected()) {
            this.owner.resetIsoControls();
            this.owner.hintText2.setVisibility(View.INVISIBLE);
            this.owner.proModeContentLine.setVisibility(View.INVISIBLE);
            return;
        }

        this.owner.isoLayout.setSelected(true);
        this.owner.isoButton.setImageResource(R.drawable.ic_iso_slt);
        this.owner.locationIcon.setVisibility(View.GONE);
        this.owner.isoList.setVisibility(View.VISIBLE);
        this.owner.proModeContentLine.setVisibility(View.VISIBLE);
        this.owner.isoLabel.setTextColor(this.owner.getResources().getColor(R.color.primary_color_blue));
        this.owner.hintText2.setVisibility(View.INVISIBLE);
        // When no ISO is saved, the hint shows the label for "auto".
        String iso = this.preferences.getString("preference_iso", "auto");
        iso = CameraPermissionChecker.getLabel(iso);
        this.owner.hintText2.setText(iso);
        // ISO is not in this list; the other five panels close so only one panel is open at a
        // time.
        this.owner.resetSceneControls();
        this.owner.resetColorControls();
        this.owner.resetWhiteBalanceControls();
        this.owner.resetExposureControls();
        this.owner.resetFocusControls();

        this.owner.startCollageTimer(this.owner.new IsoEffect((byte) 0));
    }
}
