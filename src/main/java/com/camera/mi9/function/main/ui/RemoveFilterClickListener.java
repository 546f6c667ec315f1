/*
 * Removes the current filter on a tap that ClickUtil does not treat as a fast click, hiding the
 * filter container and close button. The close button comes back if an effect or beauty is still
 * active. A filter left by a random pick also refreshes list item 6 and selects item 0.
 */
package com.camera.mi9.function.main.ui;

import android.view.View;

import com.camera.mi9.function.main.util.ClickUtil;

final class RemoveFilterClickListener implements View.OnClickListener {
    final MainMixActivity activity;

    RemoveFilterClickListener(MainMixActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (!ClickUtil.isFastClick(CameraApplication.appContext)) {
            this.activity.clearFilter();
            this.activity.filterContainer.setVisibility(View.INVISIBLE);
            this.activity.filterCloseButton.setVisibility(View.INVISIBLE);
            // Hidden first, then shown again, so the close button's final state depends only on
            // effectApplied and beautyActive.
            if (this.activity.effectApplied || this.activity.beautyActive) {
                this.activity.filterCloseButton.setVisibility(View.VISIBLE);
            }
            // The flag is cleared here, so the list reset runs once for each random pick.
            if (this.activity.randomFilterPending) {
                this.activity.randomFilterPending = false;
                this.activity.filterList.refreshItem(6);
                this.activity.filterList.selectItem(0);
            }
        }
    }
}
