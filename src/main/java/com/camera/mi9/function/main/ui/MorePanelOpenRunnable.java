/*
 * Opens the "more" panel. Before showing rl_more, it hides the collage indicator when the collage
 * is visible and restores the main controls in burst mode. It also hides the bottom layout when
 * night mode is on.
 */
package com.camera.mi9.function.main.ui;

import android.view.View;
import android.widget.FrameLayout;

import com.camera.mi9.R;

final class MorePanelOpenRunnable implements Runnable {
    final MainMixActivity activity;

    MorePanelOpenRunnable(MainMixActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (this.activity.collageVisible) {
            this.activity.collageIndicator.setVisibility(View.GONE);
        }
        if (this.activity.burstMode) {
            this.activity.restoreMainControls();
        }
        // Entry 12 of settingStates is cast to String and compared with "night_on"; any other
        // value leaves the bottom layout as it is.
        if (((String) this.activity.settingStates.get(12)).equals("night_on")) {
            this.activity.bottomLayout.setVisibility(View.GONE);
        }
        ((FrameLayout) this.activity.findViewById(R.id.rl_more)).setVisibility(View.VISIBLE);
        // Marks the more button selected, which records that the panel is open.
        this.activity.moreButton.setSelected(true);
        this.activity.moreButton.setImageResource(R.drawable.ic_more);
    }
}
