/*
 * Puts the capture screen into its base state and fills the pro-mode option lists from what the
 * camera supports. It hides the effect and sticker buttons, disables flash on the front camera and
 * shows display names for five saved preferences. It fills the ISO, scene, white balance, colour
 * and focus lists only when each is empty, so repeated runs add no duplicates. A section is hidden
 * when the camera reports no values for it. It ends on tab 0 with autoFocusReady set, and
 * dismisses any sticker that is shown.
 */
package com.camera.mi9.function.main.ui;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.camera.mi9.R;
import com.camera.mi9.function.main.util.CameraPermissionChecker;

import java.util.List;

final class UiSetupTask implements Runnable {

    final MainMixActivity activity;

    UiSetupTask(MainMixActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        activity.clearEffects();
        activity.bottomLayout.setVisibility(View.GONE);
        activity.overlayController.resetOverlay();
        activity.filterCloseButton.setVisibility(View.INVISIBLE);
        activity.beautyButton.setVisibility(View.INVISIBLE);
        activity.filterButton.setVisibility(View.GONE);
        activity.stickerButton.setVisibility(View.INVISIBLE);

        // On the front camera a selected flash button first switches to exposure mode, then the
        // button is made unclickable and drawn with the unavailable icon.
        if (activity.glRender != null && activity.glRender.isFrontCamera) {
            if (activity.flashButton2.isSelected()) {
                activity.showExposureMode();
            }
            activity.flashButton2.setClickable(false);
            activity.flashButton2.setImageResource(R.drawable.ic_flash_useless);
        }

        // Each preference falls back to a default when unset. The scene, white balance and ISO
        // defaults are "auto", and colour defaults to "none".
        String sceneMode = prefs.getString("preference_scene", "auto");
        String whiteBalanceMode = prefs.getString("preference_white_balance", "auto");
        String colorEffect = prefs.getString("preference_color", "none");
        String isoValue = prefs.getString("preference_iso", "auto");
        // The focus value is cut by substring(11) when shown, so a stored value shorter than 11
        // characters throws StringIndexOutOfBoundsException.
        String focusMode = prefs.getString("preference_focus_mode", "focus_mode_auto");

        activity.sceneLabel.setText(CameraPermissionChecker.getDisplayName(sceneMode));
        activity.whiteBalanceLabel.setText(CameraPermissionChecker.getDisplayName(whiteBalanceMode));
        // "none" changes only the label, to "standard". The stored preference keeps "none".
        if (colorEffect.equals("none"))
            colorEffect = "standard";
        activity.colorLabel.setText(CameraPermissionChecker.getDisplayName(colorEffect));
        activity.isoLabel.setText(CameraPermissionChecker.getDisplayName(isoValue));
        // The exposure label resets to "0", matching the zero text ZoomProgressListener shows.
        activity.exposureLabel.setText("0");

        // strip the "focus_mode_" prefix
        activity.focusLabel.setText(CameraPermissionChecker.getDisplayName(focusMode.substring(11, focusMode.length())));

        // Any exception while reading ISO values hides the ISO section. A null controller skips
        // ISO entirely, and unlike the other lists, ISO values are copied without checking the
        // adapter's availableItems.
        try {
            if (activity.glController != null) {
                List<String> isoValues = activity.glController.camera.isoValues;
                if (isoValues != null) {
                    // Filled only when empty, so running this task again neither duplicates nor
                    // refreshes existing entries.
                    if (activity.isoItems.size() == 0) {
                        for (String isoValue1 : isoValues) {
                            activity.isoItems.add(isoValue1);
                        }
                        activity.isoAdapter.notifyDataSetChanged();
                    }
                } else {
                    activity.isoLayout.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            activity.isoLayout.setVisibility(View.GONE);
        }

        // A scene value is kept only if it is a key in the adapter's availableItems, so modes the
        // adapter cannot show are dropped. A null list hides the scene section.
        List<String> sceneValues = activity.glController.camera.sceneValues;
        if (sceneValues != null) {
            if (activity.sceneItems.size() == 0) {
                for (String sceneValue : sceneValues) {
                    if (activity.sceneAdapter.availableItems.containsKey(sceneValue)) {
                        activity.sceneItems.add(sceneValue);
                    }
                }
                activity.sceneAdapter.notifyDataSetChanged();
            }
        } else {
            activity.sceneLayout.setVisibility(View.GONE);
        }

        // White balance uses the same rule: only values the adapter knows are kept, and a null
        // list hides the section.
        List<String> whiteBalanceValues = activity.glController.camera.whiteBalanceValues;
        if (whiteBalanceValues != null) {
            if (activity.whiteBalanceItems.size() == 0) {
                for (String whiteBalanceValue : whiteBalanceValues) {
                    if (activity.whiteBalanceAdapter.availableItems.containsKey(whiteBalanceValue)) {
                        activity.whiteBalanceItems.add(whiteBalanceValue);
                    }
                }
                activity.whiteBalanceAdapter.notifyDataSetChanged();
            }
        } else {
            activity.whiteBalanceLayout.setVisibility(View.GONE);
        }

        // Colour effects are filtered through colorAdapter2's availableItems. A null list hides
        // the colour section.
        List<String> colorValues = activity.glController.camera.colorValues;
        if (colorValues != null) {
            if (activity.colorItems.size() == 0) {
                for (String colorValue : colorValues) {
                    if (activity.colorAdapter2.availableItems.containsKey(colorValue)) {
                        activity.colorItems.add(colorValue);
                    }
                }
                activity.colorAdapter2.notifyDataSetChanged();
            }
        } else {
            activity.colorLayout.setVisibility(View.GONE);
        }

        // Focus options are hidden for the front camera and shown for the back camera. With no
        // renderer the layout is left as it is.
        if (activity.glRender != null) {
            if (activity.glRender.isFrontCamera) {
                activity.focusLayout.setVisibility(View.GONE);
            } else {
                activity.focusLayout.setVisibility(View.VISIBLE);
            }
        }

        // The exposure bar takes the sections of the current camera.
        MainMixActivity.setupExposureBar(activity);

        // A null focus list leaves the focus section as set above, because this list has no branch
        // that hides it.
        List<String> focusValues = activity.glController.camera.focusValues;
        if (focusValues != null) {
            if (activity.focusItems.size() == 0) {
                for (String focusValue : focusValues) {
                    if (activity.focusAdapter.availableItems.containsKey(focusValue)) {
                        activity.focusItems.add(focusValue);
                    }
                }
                activity.focusAdapter.notifyDataSetChanged();
            }
        }
        // Tab 0 is selected only after every list has been filled. autoFocusReady is set after
        // that.
        activity.selectTab(0);
        activity.autoFocusReady = true;
        if (activity.isStickerShown()) {
            activity.stickerView.dismiss();
        }
    }
}
