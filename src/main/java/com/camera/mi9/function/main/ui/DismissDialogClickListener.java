/*
 * Requests camera permissions through the activity and then dismisses the dialog it was built
 * with.
 */
package com.camera.mi9.function.main.ui;

import android.app.Dialog;
import android.view.View;

final class DismissDialogClickListener implements View.OnClickListener {
    private final MainMixActivity mainActivity;
    private final Dialog dialog;

    DismissDialogClickListener(MainMixActivity activity, Dialog dialog) {
        this.mainActivity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        mainActivity.requestCameraPermissions();
        dialog.dismiss();
    }
}
