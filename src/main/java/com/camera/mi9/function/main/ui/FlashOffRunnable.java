/*
 * Turns the camera flash off through the GL controller's camera controller, but only when the GL
 * controller exists and reports "flash_off" as a supported mode.
 */
package com.camera.mi9.function.main.ui;

import com.camera.mi9.function.main.camera.CameraController;

final class FlashOffRunnable implements Runnable {

    final MainMixActivity mainActivity;

    FlashOffRunnable(MainMixActivity mainmixactivity)
    {
        mainActivity = mainmixactivity;
    }

    public final void run()
    {
        if(mainActivity.glController != null && mainActivity.glController.isFlashModeSupported("flash_off"))
        {
            CameraController cameracontroller = mainActivity.glController.cameraController;
            // The camera controller can be null even when glController is not, so it is checked
            // separately.
            if(cameracontroller != null)
            {
                cameracontroller.setFlashMode("flash_off");
            }
        }
    }
}
