package com.camera.mi9.function.main.ui;

final class MainMixActivity$135 implements FloatingCameraButton.OnFloatingClickListener {
    final MainMixActivity activity;

    MainMixActivity$135(MainMixActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFloatingButtonClick() {
        // Forwards the floating button tap to the same capture path.
        this.activity.startCapture();
    }
}
