/*
 * Handles the pro-mode button through early exits in order. Any recording is stopped first. Then
 * an active capture is cancelled, or an enabled night scene in settings slot 12 is toggled, and
 * either of these ends the tap. Food mode is turned off only when isFeatureEnabled holds. Only at
 * indicator index 1 are the beauty, filter and sticker buttons hidden and the pro layout shown.
 */
package com.camera.mi9.function.main.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.RelativeLayout;

import com.camera.mi9.R;
import com.camera.mi9.function.main.indicator.IndicatorState;

final class ProModeClickListener implements View.OnClickListener {

    private final MainMixActivity mainActivity;

    ProModeClickListener(MainMixActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onClick(View v) {
        mainActivity.stopRecording();
        if (mainActivity.isCaptureActive()) {
            mainActivity.cancelCapture();
            return;
        }
        if (mainActivity.settingStates.get(12).equals("night_on")) {
            MainMixActivity.toggleNightScene(mainActivity);
            return;
        }
        if (MainMixActivity.isFeatureEnabled()) {
            mainActivity.disableFoodMode();

            if (IndicatorState.getIndex() == 1) {
                mainActivity.beautyButton.setVisibility(View.INVISIBLE);
                mainActivity.filterButton.setVisibility(View.GONE);
                mainActivity.stickerButton.setVisibility(View.INVISIBLE);
                MainMixActivity.setProModeLayout(mainActivity);
                ((RelativeLayout) mainActivity.findViewById(R.id.pro_mode)).setVisibility(View.VISIBLE);

                // The height is read before the animation starts, so a layout that has not been
                // measured yet gives 0 and no visible slide.
                float height = mainActivity.horizontalScrollLayout.getHeight();
                // With locationVisible false, the panel slides up from its height to 0 over 600 ms
                // and the location icon hides at once. Otherwise the controls bar fades in over
                // 400 ms and the icon shows when the fade ends. locationVisible itself is read
                // here but never changed.
                if (!mainActivity.locationVisible) {
                    ObjectAnimator translateAnim = ObjectAnimator.ofFloat(
                            mainActivity.horizontalScrollLayout, "translationY", height, 0);
                    translateAnim.setDuration(600);
                    translateAnim.start();
                    mainActivity.locationIcon.setVisibility(View.GONE);
                } else {
                    ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(
                            mainActivity.controlsBar, "alpha", 0, 1);
                    fadeAnim.setDuration(400);
                    fadeAnim.start();
                    fadeAnim.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            mainActivity.locationIcon.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        }
    }
}
