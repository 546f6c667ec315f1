/*
 * Opens and closes the exposure panel. Closing resets it and hides the hint and the content line.
 * Opening shows the exposure bar and its layout, puts the bar's current value in the hint, and
 * resets the other panels before the exposure timer starts. On either path the strip also scrolls
 * right by the tab's width, but only the first time.
 */
package com.camera.mi9.function.main.ui;

import android.view.View;

import com.camera.mi9.R;

final class ExposureTabClickListener implements View.OnClickListener {
    final MainMixActivity owner;

    ExposureTabClickListener(MainMixActivity main) {
        this.owner = main;
    }

    @Override
    public final void onClick(View view) {
        // No early return: the scroll and the exposureLocked mark below run both when closing and when
        // opening.
        if (this.owner.exposureLayout.isSelected()) {
            this.owner.resetExposureControls();
            this.owner.hintText2.setVisibility(View.INVISIBLE);
            this.owner.proModeContentLine.setVisibility(View.INVISIBLE);
        } else {
            this.owner.exposureLayout.setSelected(true);
            this.owner.exposureButton.setImageResource(R.drawable.ic_exposure_btn_slt);
            this.owner.locationIcon.setVisibility(View.GONE);
            this.owner.bsbExposureBar.setVisibility(View.VISIBLE);
            this.owner.proModeContentLine.setVisibility(View.VISIBLE);
            this.owner.bsbExposureLayout.setVisibility(View.VISIBLE);
            this.owner.exposureLabel.setTextColor(this.owner.getResources().getColor(R.color.primary_color_blue));
            this.owner.hintText2.setVisibility(View.INVISIBLE);
            // getProgressFloat returns a float, so zero prints as "0.0". It is shortened to "0",
            // while a value such as 1.5 stays "1.5".
            String exposure = String.valueOf(this.owner.bsbExposureBar.getProgressFloat());
            if (exposure.equals("0.0")) exposure = "0";
            this.owner.hintText2.setText(exposure);
            // All five other panels are reset, which leaves exposure as the only open one.
            this.owner.resetIsoControls();
            this.owner.resetSceneControls();
            this.owner.resetColorControls();
            this.owner.resetWhiteBalanceControls();
            this.owner.resetFocusControls();

            // The timer starts only when the panel opens; closing it starts nothing.
            this.owner.startCollageTimer(this.owner.new ExposureEffect((byte) 0));
        }

        // The strip scrolls once; exposureLocked then stays set until resetShootingModes clears it.
        if (!this.owner.exposureLocked)
            this.owner.horizontalScrollView.smoothScrollBy(this.owner.exposureLayout.getWidth(), 0);
        this.owner.exposureLocked = true;
    }
}
