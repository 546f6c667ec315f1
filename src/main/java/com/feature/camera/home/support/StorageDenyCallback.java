/*
 * Answers a refused storage permission request with a short toast that points the user to the
 * settings screen where the permission can be turned on.
 */
package com.feature.camera.home.support;

import android.widget.Toast;

import com.camera.mi9.main.ui.CameraMi14UltraHomePageActivity;
import com.common.code.util.PermissionUtils;
import com.display.toolkit.toast.ToastHelper;

import java.util.List;

/**
 * The storage permission was refused: tells the user where to allow it.
 */
public class StorageDenyCallback implements PermissionUtils.DenyCallback {
    public final CameraMi14UltraHomePageActivity activity;

    public StorageDenyCallback(CameraMi14UltraHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDenied(List<String> deniedForever, List<String> denied) {
        // The same toast is shown whether the permission was refused once or for good, and neither
        // list is read.
        ToastHelper.makeToast(activity, "Go to Settings>Apps>Camera>Permissions to allow storage permission", Toast.LENGTH_SHORT).show();
    }
}
