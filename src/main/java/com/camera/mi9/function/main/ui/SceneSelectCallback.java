/*
 * Applies a scene chosen in the scene picker. It stores the scene name through the editor given at
 * construction, logs the choice, shows the scene's label in two text views, restarts the
 * activity's timer and tells the camera controller to apply the scene.
 */
package com.camera.mi9.function.main.ui;

import com.camera.mi9.function.main.ui.adapter.ScenePicker.SceneSelectListener;
import com.camera.mi9.function.main.util.ActivePopupHelper;
import com.camera.mi9.function.main.util.CameraPermissionChecker;

final class SceneSelectCallback implements SceneSelectListener {

    final android.content.SharedPreferences.Editor editor;
    final MainMixActivity mainActivity;

    SceneSelectCallback(MainMixActivity mainmixactivity, android.content.SharedPreferences.Editor editor1)
    {
        mainActivity = mainmixactivity;
        editor = editor1;
    }

    public final void onSceneSelected(int i)
    {
        String s = (String)mainActivity.sceneItems.get(i);
        editor.putString("preference_scene", s);
        // apply() updates the in-memory preferences immediately, so anything that reads
        // preference_scene during applyScene already sees the new value.
        editor.apply();
        ActivePopupHelper.logEvent(mainActivity, "pro_click_scn_para", s);
        String s1 = CameraPermissionChecker.getSceneLabel(s);
        mainActivity.sceneLabel.setText(s1);
        mainActivity.hintText2.setText(s1);
        mainActivity.startCollageTimer(mainActivity. new SceneEffect((byte) 0));
        // glController and its cameraController are used here without a null check.
        mainActivity.glController.cameraController.applyScene();
    }
}
