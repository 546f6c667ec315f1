package com.camera.mi9.function.main.util;

import android.content.DialogInterface;

/**
 * Cancel on the note that the microphone permission was denied for good: closes the
 * note; the camera goes on without it.
 */
public class MicrophoneCancelListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
