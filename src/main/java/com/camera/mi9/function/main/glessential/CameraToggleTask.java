/*
 * Switches the GLRender between front and back camera: it flips the facing flag, clears the
 * texture id and frame counters, restarts the controller's camera on the new facing, then resets
 * the rotation flags.
 */
package com.camera.mi9.function.main.glessential;

import com.camera.mi9.function.main.camera.CameraController;

/**
 * CameraToggleTask
 * 
 * Task to toggle active camera.
 */
public final class CameraToggleTask implements Runnable {
    final GLRender render;

    public CameraToggleTask(GLRender glRender) {
        render = glRender;
    }

    @Override
    public void run() {
        render.isFrontCamera = !render.isFrontCamera;
        render.textureId = 0;
        CameraController controller = render.cameraController;
        // Read after the flip, so openCamera receives the new facing.
        boolean front = render.isFrontCamera;
        // isSwitching stays TRUE from before stopPreview until startPreview returns.
        controller.isSwitching = Boolean.TRUE;
        controller.frameCount = 0;
        controller.frameTime = 0.0;
        // Preview stops before release, and the new camera opens before its preview starts.
        controller.stopPreview();
        controller.releaseCamera();
        controller.openCamera(front);
        controller.startPreview();
        controller.isSwitching = Boolean.FALSE;
        // Both branches differ only in the third argument, which is true just for the back camera.
        if (!render.isFrontCamera)
            render.setRotationFlags(render.cameraController.rotation, render.isFrontCamera,
                    true);
        else
            render.setRotationFlags(render.cameraController.rotation, render.isFrontCamera,
                    false);
    }
}
