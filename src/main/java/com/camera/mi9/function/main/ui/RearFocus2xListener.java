/*
 * Selects the 2x button of the rear camera's three-button focus control. It sets all three
 * buttons' images and backgrounds so only 2x shows as chosen, then sets focus level 15 on the
 * camera controller.
 */
package com.camera.mi9.function.main.ui;

import android.view.View;

import com.camera.mi9.R;
import com.camera.mi9.function.main.camera.CameraController;

final class RearFocus2xListener implements android.view.View.OnClickListener {

    final MainMixActivity mainActivity;

    RearFocus2xListener(MainMixActivity mainmixactivity)
    {
        mainActivity = mainmixactivity;
    }

    public final void onClick(View view)
    {
        // While the static captureEnabled flag is false, the click changes neither the buttons nor
        // the camera.
        if(!MainMixActivity.captureEnabled)
        {
            return;
        }
        mainActivity.rearFocus1x.setImageResource(R.drawable.ic_rear_camera_faous_1x);
        mainActivity.rearFocus1x.setBackgroundResource(0);
        mainActivity.rearFocus2x.setImageResource(R.drawable.ic_rear_camera_faous_2x_select);
        mainActivity.rearFocus2x.setBackgroundResource(R.drawable.ic_camera_focus_btn_bg);
        mainActivity.rearFocus3x.setImageResource(R.drawable.ic_rear_camera_faous_3x);
        mainActivity.rearFocus3x.setBackgroundResource(0);
        // glController must already be set when this button is clicked; only its cameraController
        // is checked for null.
        CameraController cameracontroller = mainActivity.glController.cameraController;
        if(cameracontroller != null)
        {
            cameracontroller.setFocusLevel(15);
        }
    }
}
