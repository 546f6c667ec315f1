/*
 * Opens and closes the scene panel. A click on the selected tab resets it and hides the hint and
 * the content line, then returns. Otherwise the tab is selected, the scene list is shown and the
 * hint gets the saved scene's label. The other five panels are reset so only scene stays open, and
 * then the scene timer starts.
 */
package com.camera.mi9.function.main.ui;

import android.content.SharedPreferences;
import android.view.View;

import com.camera.mi9.R;
import com.camera.mi9.function.main.util.CameraPermissionChecker;

final class SceneTabClickListener implements View.OnClickListener {
    final MainMixActivity owner;
    final SharedPreferences preferences;

    SceneTabClickListener(MainMixActivity main, SharedPreferences preferences) {
        this.preferences = preferences;
        this.owner = main;
    }

    @Override
    public final void onClick(View view) {
        // The selection state of sceneLayout decides whether this click closes the panel or opens
        // it.
        if (this.owner.sceneLayout.isSelected()) {
            this.owner.resetSceneControls();
            this.owner.hintText2.setVisibility(View.INVISIBLE);
            this.owner.proModeContentLine.setVisibility(View.INVISIBLE);
            return;
        }

        this.owner.sceneLayout.setSelected(true);
        this.owner.sceneButton.setImageResource(R.drawable.ic_scene_slt);
        this.owner.locationIcon.setVisibility(View.GONE);
        this.owner.sceneList.setVisibility(View.VISIBLE);
        this.owner.proModeContentLine.setVisibility(View.VISIBLE);
        this.owner.sceneLabel.setTextColor(this.owner.getResources().getColor(R.color.primary_color_blue));
        this.owner.hintText2.setVisibility(View.INVISIBLE);
        // When no scene is saved, the hint shows the label for "auto".
        String scene = this.preferences.getString("preference_scene", "auto");
        scene = CameraPermissionChecker.getLabel(scene);
        this.owner.hintText2.setText(scene);
        // Scene is not reset here; the other five panels are reset, so opening one tab closes any
        // other.
        this.owner.resetIsoControls();
        this.owner.resetColorControls();
        this.owner.resetWhiteBalanceControls();
        this.owner.resetExposureControls();
        this.owner.resetFocusControls();

        this.owner.startCollageTimer(this.owner.new SceneEffect((byte) 0));
    }
}
