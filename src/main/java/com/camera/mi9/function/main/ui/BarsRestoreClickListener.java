/*
 * Slides the mode strip and the controls bar back into view when the location icon is showing.
 * Both move up by the strip's current height and fade in over 200 ms, and then the icon is hidden.
 */
package com.camera.mi9.function.main.ui;

import android.view.View;

final class BarsRestoreClickListener implements View.OnClickListener {
    final MainMixActivity owner;

    BarsRestoreClickListener(MainMixActivity main) {
        this.owner = main;
    }

    @Override
    public final void onClick(View view) {
        float translateY = this.owner.horizontalScrollLayout.getHeight();
        if (this.owner.locationVisible) {
            this.owner.horizontalScrollLayout.animate()
                    .translationYBy(-translateY).alpha(1.0F).setDuration(200L).start();
            this.owner.controlsBar.animate()
                    .translationYBy(-translateY).alpha(1.0F).setDuration(200L).start();
            this.owner.locationIcon.setVisibility(View.GONE);
            // Clearing the flag makes any later click do nothing until something sets
            // locationVisible again.
            this.owner.locationVisible = false;
        }
    }
}
