/*
 * Refreshes the filter list, hides the compare mask view and moves the filter auxiliary layout up
 * at once, by a distance chosen from the activity's static aspect ratio. It touches views, so it
 * has to run on the UI thread.
 */
package com.camera.mi9.function.main.ui;

import android.view.View;

import com.camera.mi9.R;
import app.display.metrics.util.DensityUtils;

final class FilterLayoutTask implements Runnable {

    final MainMixActivity activity;

    FilterLayoutTask(MainMixActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.filterAdapter.notifyDataSetChanged();
        // Above a ratio of 1.9 (the first two branches) the layout rises by 2.7 times the
        // take-photo button height. A 100 px button gives -270 px, and a button not yet laid out
        // reports 0, which gives no shift. At 1.9 or below the lift is a fixed 180 dp converted to
        // pixels.
        if (MainMixActivity.aspectRatio > 2.05) {
            activity.findViewById(R.id.compare_mask_view).setVisibility(View.GONE);
            // A zero duration makes the ViewPropertyAnimator jump straight to the target
            // translation.
            activity.findViewById(R.id.filter_auxiliary_layout).animate()
                    .translationY((float) -Math.round(activity.takePhotoButton.getHeight() * 2.7F)).setDuration(0L)
                    .start();

        } else if (MainMixActivity.aspectRatio > 1.9 && MainMixActivity.aspectRatio <= 2.05) {
            activity.findViewById(R.id.compare_mask_view).setVisibility(View.GONE);
            activity.findViewById(R.id.filter_auxiliary_layout).animate()
                    .translationY((float) -Math.round(activity.takePhotoButton.getHeight() * 2.7F)).setDuration(0L)
                    .start();

        } else {
            activity.findViewById(R.id.compare_mask_view).setVisibility(View.GONE);
            activity.findViewById(R.id.filter_auxiliary_layout).animate()
                    .translationY(-DensityUtils.dp2px(activity, 180F)).setDuration(0L).start();
        }
    }
}
