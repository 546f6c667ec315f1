/*
 * Reports a finished photo capture: on success it passes the saved file's path to the render's
 * activity, or, with no activity attached, sends a local show_review_picture broadcast instead.
 */
package com.camera.mi9.function.main.glessential;

import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.camera.mi9.function.main.camera.ResultCallback;
import com.camera.mi9.function.main.ui.CameraApplication;

/**
 * GLRenderPhotoCallback
 * 
 * Result callback that shows the review picture on success.
 */
final class GLRenderPhotoCallback implements ResultCallback {
    final GLRender render;

    GLRenderPhotoCallback(GLRender glRender) {
        render = glRender;
    }

    @Override
    public void onResult(Exception exception) {
        // A non-null exception means the capture failed, and then nothing is reported.
        if (exception == null) {
            if (render.activity != null) {
                render.activity.onPhotoSaved(render.photoFile.getAbsolutePath());
            } else
                LocalBroadcastManager.getInstance(CameraApplication.a())
                        .sendBroadcast(new Intent("show_review_picture"));
        }
    }

}
