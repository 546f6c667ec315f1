/*
 * Handles the remove-sticker click by clearing the activity's effects and hiding the collage
 * container and the compare button.
 */
package com.camera.mi9.function.main.ui;

import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.camera.mi9.function.main.util.ClickUtil;

final class RemoveStickerClickListener implements View.OnClickListener {
    /**
     * The activity whose effects, flags and views each click reads and changes.
     */
    final MainMixActivity activity;

    RemoveStickerClickListener(MainMixActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Rapid repeat clicks are ignored.
        if (!ClickUtil.isFastClick(AppUtils.getAppPackageName())) {
            this.activity.clearEffects();
            this.activity.collageContainer.setVisibility(View.INVISIBLE);
            // The button is hidden first so that, after the check below, it ends visible only when
            // filterActive or beautyActive is true.
            this.activity.filterCloseButton.setVisibility(View.INVISIBLE);
            // The compare button stays visible while a filter or beauty is still active.
            if (this.activity.filterActive || this.activity.beautyActive) {
                this.activity.filterCloseButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
