package lib.camera.kit.core.util;

import android.content.DialogInterface;

import com.blankj.utilcode.util.PermissionUtils;

/** The microphone-denied notice's OK: opens the app's settings, where the permission can be given. */
public class MicPermissionPositive implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        PermissionUtils.launchAppDetailsSettings();
    }
}
