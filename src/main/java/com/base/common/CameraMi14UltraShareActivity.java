/*
 * Shows a picture that was just saved and lets the user pass it to other apps. onCreate reads the
 * file path from the intent, decodes it into the image view and wires the back and send buttons.
 * share turns the path into a content URI through the app's FileProvider and offers it in a system
 * chooser. saveAndShow is the entry point for other screens: it writes the bitmap through
 * AppUtils.saveBitmap, then starts this screen with the saved path in extra_output.
 */
package com.base.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.camera.mi9.R;
import com.display.toolkit.toast.ToastHelper;

import java.io.File;

import core.util.AppUtils;

/**
 * Shows a picture an editor has just saved and shares it through the system share sheet. The
 * path comes in extra_output (or art_photo_save_path); enter_from_camera tells that the camera
 * screen opened it.
 */
public class CameraMi14UltraShareActivity extends AppCompatActivity {
    public String savePath;
    public boolean enterFromCamera;
    public ImageView imageView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_share);
        // If both extras are present, extra_output wins; art_photo_save_path is read only when
        // extra_output is absent.
        savePath = getIntent().getStringExtra("extra_output");
        if (savePath == null) {
            savePath = getIntent().getStringExtra("art_photo_save_path");
        }
        enterFromCamera = getIntent().getBooleanExtra("enter_from_camera", false);
        imageView = findViewById(R.id.share_image);
        // With no path the image view stays empty, and share later returns without doing anything.
        if (savePath != null) {
            imageView.setImageBitmap(BitmapFactory.decodeFile(savePath));
        }
        findViewById(R.id.share_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.share_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
    }

    public void share() {
        // A path whose file no longer exists also ends here silently, with no toast.
        if (savePath == null || !new File(savePath).exists()) {
            return;
        }
        // The authority is the package name plus .fileprovider, so it has to match the provider
        // the app declares, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(savePath));
        Intent intent = new Intent(Intent.ACTION_SEND);
        // Only the extension decides the type: .png gives image/png, and anything else, .jpg
        // included, is sent as image/jpeg.
        intent.setType(savePath.endsWith(".png") ? "image/png" : "image/jpeg");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Without the read grant, the app that receives the content URI could not open it.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, getString(R.string.share_send)));
    }

    /** Saves an editor's picture into the camera folder and opens this screen on it, or shows the error toast. */
    public static void saveAndShow(Activity activity, Bitmap picture) {
        // A null picture skips the save and falls into the same error toast as a failed save.
        String path = picture == null ? null : AppUtils.saveBitmap(activity, picture);
        if (path == null) {
            ToastHelper.makeText(activity, R.string.error, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(activity, CameraMi14UltraShareActivity.class);
        intent.putExtra("enter_from_camera", false);
        intent.putExtra("extra_output", path);
        activity.startActivity(intent);
        // Only the incoming screen is animated; 0 gives the outgoing screen no animation of its
        // own.
        activity.overridePendingTransition(R.anim.activity_in, 0);
    }
}
