/*
 * Opens and closes the focus panel of the pro-mode strip. A click on the selected tab resets it
 * and hides the hint and the content line. A click on an unselected tab selects it and shows the
 * focus list. It then puts the label of the saved mode, without its prefix, in the hint and resets
 * the other five panels before the focus timer starts.
 */
package com.camera.mi9.function.main.ui;

import android.content.SharedPreferences;
import android.view.View;

import com.camera.mi9.R;
import com.camera.mi9.function.main.util.CameraPermissionChecker;

final class FocusTabClickListener implements View.OnClickListener {
    final MainMixActivity owner;
    final SharedPreferences preferences;

    FocusTabClickListener(MainMixActivity main, SharedPreferences preferences) {
        this.preferences = preferences;
        this.owner = main;
    }

    @Override
    public final void onClick(View view) {
        if (this.owner.focusLayout.isSelected()) {
            this.owner.resetFocusControls();
            this.owner.hintText2.setVisibility(View.INVISIBLE);
            this.owner.proModeContentLine.setVisibility(View.INVISIBLE);

        } else {
            this.owner.focusLayout.setSelected(true);
            this.owner.focusButton.setImageResource(R.drawable.ic_focus_slt);
            this.owner.locationIcon.setVisibility(View.GONE);
            this.owner.focusList.setVisibility(View.VISIBLE);
            this.owner.proModeContentLine.setVisibility(View.VISIBLE);
            this.owner.focusLabel.setTextColor(this.owner.getResources().getColor(R.color.primary_color_blue));
            this.owner.hintText2.setVisibility(View.INVISIBLE);

            // The default "focus_mode_auto" keeps the 11-character cut below working when nothing
            // is saved, and it yields "auto".
            String focusMode = this.preferences.getString("preference_focus_mode", "focus_mode_auto");
            // strip the "focus_mode_" prefix
            focusMode = focusMode.substring(11, focusMode.length());
            // getLabel turns the bare mode name into display text, for example getLabel("auto")
            // for the default.
            focusMode = CameraPermissionChecker.getLabel(focusMode);
            this.owner.hintText2.setText(focusMode);
            // Focus is not in this list; the other panels close so focus is the only one open.
            this.owner.resetIsoControls();
            this.owner.resetSceneControls();
            this.owner.resetColorControls();
            this.owner.resetWhiteBalanceControls();
            this.owner.resetExposureControls();

            this.owner.startCollageTimer(this.owner.new FocusEffect((byte) 0));
        }
    }
}
