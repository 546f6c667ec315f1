/*
 * Selects the 1x button of the front camera's two-button focus control. It swaps the images and
 * backgrounds of both buttons to mark 1x as chosen, then sets focus level 0 on the camera
 * controller.
 */
package com.camera.mi9.function.main.ui;

import android.view.View;

import com.camera.mi9.R;
import com.camera.mi9.function.main.camera.CameraController;

final class FrontFocus1xListener implements android.view.View.OnClickListener {

    final MainMixActivity mainActivity;

    FrontFocus1xListener(MainMixActivity mainmixactivity)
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
        mainActivity.frontFocus1x.setImageResource(R.drawable.ic_front_camera_faous_1x_select);
        mainActivity.frontFocus1x.setBackgroundResource(R.drawable.ic_camera_focus_btn_bg);
        mainActivity.frontFocus2x.setImageResource(R.drawable.ic_front_camera_faous_2x);
        mainActivity.frontFocus2x.setBackgroundResource(0);
        // glController must already be set when this button is clicked; only its cameraController
        // is checked for null.
        CameraController cameracontroller = mainActivity.glController.cameraController;
        if(cameracontroller != null)
        {
            cameracontroller.setFocusLevel(0);
        }
    }
}
