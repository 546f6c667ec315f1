/*
 * Opens and closes the white balance panel. Closing resets it and hides the hint and the content
 * line. Opening shows the list, puts the saved value's label in the hint, and resets the other
 * five panels before the white balance timer starts. On either path the strip then scrolls right
 * by this tab's width unless focusLocked is already set, and the flag is set afterwards.
 */
package com.camera.mi9.function.main.ui;

import android.content.SharedPreferences;
import android.view.View;

import com.camera.mi9.R;
import com.camera.mi9.function.main.util.CameraPermissionChecker;

final class WhiteBalanceTabClickListener implements View.OnClickListener {
    final MainMixActivity owner;
    final SharedPreferences preferences;

    WhiteBalanceTabClickListener(MainMixActivity main, SharedPreferences preferences) {
        this.preferences = preferences;
        this.owner = main;
    }

    @Override
    public final void onClick(View view) {
        // No early return: the scroll and the focusLocked mark below run both when closing and
        // when opening.
        if (this.owner.whiteBalanceLayout.isSelected()) {
            this.owner.resetWhiteBalanceControls();
            this.owner.hintText2.setVisibility(View.INVISIBLE);
            this.owner.proModeContentLine.setVisibility(View.INVISIBLE);
        } else {
            this.owner.whiteBalanceLayout.setSelected(true);
            this.owner.whiteBalanceButton.setImageResource(R.drawable.ic_white_balance_slt);
            this.owner.locationIcon.setVisibility(View.GONE);
            this.owner.whiteBalanceList.setVisibility(View.VISIBLE);
            this.owner.proModeContentLine.setVisibility(View.VISIBLE);
            this.owner.whiteBalanceLabel.setTextColor(this.owner.getResources().getColor(R.color.primary_color_blue));
            this.owner.hintText2.setVisibility(View.INVISIBLE);
            // When no white balance is saved, the hint shows the label for "auto".
            String whiteBalance = preferences.getString("preference_white_balance", "auto");
            whiteBalance = CameraPermissionChecker.getLabel(whiteBalance);
            this.owner.hintText2.setText(whiteBalance);
            // White balance is not in this list; the other panels close, which leaves it as the
            // only open one.
            this.owner.resetIsoControls();
            this.owner.resetSceneControls();
            this.owner.resetColorControls();
            this.owner.resetExposureControls();
            this.owner.resetFocusControls();

            // The timer starts only when the panel opens; closing it starts nothing.
            this.owner.startCollageTimer(this.owner.new WhiteBalanceEffect((byte) 0));
        }

        // The strip scrolls once; focusLocked then stays set until resetShootingModes clears it.
        if (!this.owner.focusLocked)
            this.owner.horizontalScrollView.smoothScrollBy(this.owner.whiteBalanceLayout.getWidth(), 0);
        this.owner.focusLocked = true;
    }
}
