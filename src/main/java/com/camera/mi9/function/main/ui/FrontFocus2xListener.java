/*
 * Selects the 2x button of the front camera's two-button focus control. It swaps the images and
 * backgrounds of both buttons to mark 2x as chosen, then sets focus level 15 on the camera
 * controller.
 */
package com.camera.mi9.function.main.ui;

import android.view.View;

import com.camera.mi9.R;
import com.camera.mi9.function.main.camera.CameraController;

final class FrontFocus2xListener implements android.view.View.OnClickListener {

    final MainMixActivity mainActivity;

    FrontFocus2xListener(MainMixActivity mainmixactivity)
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
        mainActivity.frontFocus1x.setImageResource(R.drawable.ic_front_camera_faous_1x);
        mainActivity.frontFocus1x.setBackgroundResource(0);
        mainActivity.frontFocus2x.setImageResource(R.drawable.ic_front_camera_faous_2x_select);
        mainActivity.frontFocus2x.setBackgroundResource(R.drawable.ic_camera_focus_btn_bg);
        // glController must already be set when this button is clicked; only its cameraController
        // is checked for null.
        CameraController cameracontroller = mainActivity.glController.cameraController;
        if(cameracontroller != null)
        {
            cameracontroller.setFocusLevel(15);
        }
    }
}
