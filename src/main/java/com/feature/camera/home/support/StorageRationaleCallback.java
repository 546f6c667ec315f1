/*
 * When the permission library asks for a rationale after an earlier refusal, this callback shows
 * nothing of its own and tells the library to request the storage permission again.
 */
package com.feature.camera.home.support;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.camera.mi9.main.ui.CameraMi14UltraHomePageActivity;

/**
 * The storage permission was refused once before: asks for it again.
 */
public class StorageRationaleCallback implements PermissionUtils.OnRationaleListener {
    public final CameraMi14UltraHomePageActivity activity;

    public StorageRationaleCallback(CameraMi14UltraHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void rationale(UtilsTransActivity transActivity, ShouldRequest shouldRequest) {
        shouldRequest.again(true);
    }
}
