package com.camera.mi9.function.main.util;

import android.content.DialogInterface;

import com.blankj.utilcode.util.PermissionUtils;

/**
 * OK on the note that the microphone permission was denied for good: opens the app's
 * settings, where it can be granted.
 */
public class MicrophoneOkListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        PermissionUtils.launchAppDetailsSettings();
    }
}
