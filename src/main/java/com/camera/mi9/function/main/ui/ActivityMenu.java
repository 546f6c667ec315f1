package com.camera.mi9.function.main.ui;

import android.preference.PreferenceManager;
import android.view.View;

import com.camera.mi9.R;

/**
 * Follows how the device is held on the camera screen: the orientation listener snaps it to 0,
 * 90, 180 or 270; the screen's buttons turn to stay upright, a photo taken now is turned by
 * rotation, and the level reads the roll less angleOffset. It also shows and hides the black
 * cover over the preview (mask_view) while the camera changes over.
 */
public class ActivityMenu {
    final MainMixActivity activity;
    public int orientation;
    public int rotation;
    public double angleOffset;

    public ActivityMenu(MainMixActivity activity) {
        this.activity = activity;
        this.orientation = PreferenceManager.getDefaultSharedPreferences(activity).getInt("camera_orientation", 0);
        this.rotation = this.orientation;
        this.angleOffset = this.orientation;
    }

    View[] buttons() {
        return new View[]{activity.switchCameraButton, activity.flashButton, activity.ratioButton,
                activity.moreButton, activity.galleryThumb, activity.beautyButton,
                activity.filterButton, activity.stickerButton};
    }

    /** Takes the new orientation and turns the buttons to it. */
    public void updateOrientation() {
        this.rotation = this.orientation;
        this.angleOffset = this.orientation;
        for (View button : buttons()) {
            if (button != null) {
                button.animate().rotation(-this.rotation).setDuration(250L).start();
            }
        }
    }

    /** Sets the buttons' turn at once, as after they were rebuilt or shown again. */
    public void refresh() {
        for (View button : buttons()) {
            if (button != null) {
                button.setRotation(-this.rotation);
            }
        }
    }

    public void relayout() {
        refresh();
    }

    /** Back to the screen held upright. */
    public void reset() {
        this.orientation = 0;
        this.rotation = 0;
        this.angleOffset = 0;
        refresh();
    }

    public void show() {
        View cover = activity.findViewById(R.id.mask_view);
        cover.setAlpha(1.0f);
        cover.setVisibility(View.VISIBLE);
    }

    public void hideOverlay() {
        activity.findViewById(R.id.mask_view).animate().alpha(0.0f).setDuration(100L).start();
    }

    public void resetOverlay() {
        View cover = activity.findViewById(R.id.mask_view);
        cover.animate().cancel();
        cover.setAlpha(0.0f);
    }
}
