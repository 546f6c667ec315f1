package com.common.code.util;

import android.Manifest;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for permission groups through the served PermissionUtils, with one callback for the grant
 * (c_4), one for the denial (f) and one for the rationale (g). f() sends the request; d(permission)
 * tells whether a permission is granted. "STORAGE_13" is the images group of Android 13 and up.
 */
public class PermissionUtils {
    public interface GrantCallback {
        void onGranted(List<String> granted);
    }

    public interface DenyCallback {
        void onDenied(List<String> deniedForever, List<String> denied);
    }

    public final String[] groups;
    public GrantCallback c_4;
    public DenyCallback f;
    public com.blankj.utilcode.util.PermissionUtils.OnRationaleListener g;

    public PermissionUtils(String[] groups) {
        this.groups = groups;
    }

    public static boolean d(String permission) {
        return com.blankj.utilcode.util.PermissionUtils.isGranted(permission);
    }

    public void f() {
        List<String> names = new ArrayList<>();
        for (String group : groups) {
            names.add("STORAGE_13".equals(group) ? Manifest.permission.READ_MEDIA_IMAGES : group);
        }
        com.blankj.utilcode.util.PermissionUtils.permission(names.toArray(new String[0]))
                .rationale(g)
                .callback(new com.blankj.utilcode.util.PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> granted) {
                        if (c_4 != null) {
                            c_4.onGranted(granted);
                        }
                    }

                    @Override
                    public void onDenied(List<String> deniedForever, List<String> denied) {
                        if (f != null) {
                            f.onDenied(deniedForever, denied);
                        }
                    }
                })
                .request();
    }
}
