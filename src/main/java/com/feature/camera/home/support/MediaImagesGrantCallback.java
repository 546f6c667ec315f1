package com.feature.camera.home.support;

import android.util.Log;

import com.camera.mi9.main.ui.CameraMi14UltraHomePageActivity;
import com.common.code.util.PermissionUtils;

import java.util.List;

/**
 * The storage permission was granted: the home page's tile opens on the user's next tap.
 */
public class MediaImagesGrantCallback implements PermissionUtils.GrantCallback {
    public final CameraMi14UltraHomePageActivity activity;

    public MediaImagesGrantCallback(CameraMi14UltraHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted(List<String> granted) {
        Log.d("HomePage", "granted " + granted);
    }
}
