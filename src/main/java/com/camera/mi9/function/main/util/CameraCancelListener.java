package com.camera.mi9.function.main.util;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Cancel on the note that the camera permission was denied for good: the camera cannot work, so
 * the screen closes.
 */
public class CameraCancelListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    public CameraCancelListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
