package com.camera.mi9.function.main.camera;

import android.hardware.Camera;

import com.camera.mi9.function.main.camera.config.CameraFeatures;

import java.util.List;

/** The open camera as the screen's panels see it: flash, the current exposure and its range. */
public class CameraProxy {
    public final Camera camera;

    public static class Settings {
        public int exposureCompensation;
    }

    public CameraProxy(Camera camera) {
        this.camera = camera;
    }

    /** flash_off, flash_on, flash_auto or flash_torch, where the camera has it. */
    public void setFlashMode(String mode) {
        Camera.Parameters parameters = this.camera.getParameters();
        List<String> supported = parameters.getSupportedFlashModes();
        String value = mode.substring("flash_".length());
        if (supported != null && supported.contains(value)) {
            parameters.setFlashMode(value);
            this.camera.setParameters(parameters);
        }
    }

    public Settings getSettings() {
        Settings settings = new Settings();
        settings.exposureCompensation = this.camera.getParameters().getExposureCompensation();
        return settings;
    }

    public CameraFeatures getFeatures() {
        Camera.Parameters parameters = this.camera.getParameters();
        return new CameraFeatures(parameters.getMinExposureCompensation(), parameters.getMaxExposureCompensation());
    }
}
