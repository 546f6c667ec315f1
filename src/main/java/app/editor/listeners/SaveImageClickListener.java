/*
 * Saves the activity's current bitmap to the gallery as a JPEG named web_ plus the current
 * milliseconds. From API 29 it hands the bitmap to AppUtils.saveToMediaStore with a folder name;
 * below that it writes the file itself under the public DCIM directory and passes the path to
 * AppUtils.scanFile. The folder is Camera when EditorUtils asks for the camera folder, otherwise a
 * name chosen from the running package by the same chain in both branches. Both branches show the
 * same success toast.
 */
package app.editor.listeners;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.funnyBg.CameraMi14UltraBgWebDetailActivity;

import java.io.File;
import java.io.FileOutputStream;

import lib.editor.common.util.EditorUtils;
import com.display.toolkit.toast.ToastHelper;
import core.util.AppUtils;

public class SaveImageClickListener implements View.OnClickListener {
    private final CameraMi14UltraBgWebDetailActivity activity;

    public SaveImageClickListener(CameraMi14UltraBgWebDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Any failure shows an error toast instead of the success toast.
        try {
            // API 29 is Android 10, where apps write to shared storage through MediaStore rather
            // than to public paths directly.
            if (Build.VERSION.SDK_INT >= 29) {
                if (EditorUtils.isSaveToCameraFolder()) {
                    String fileName = "web_" + System.currentTimeMillis() + ".jpg";
                    // With the camera folder set, the folder is always "Camera", whatever the app
                    // variant.
                    AppUtils.saveToMediaStore(activity, activity.bitmap, fileName, "Camera");
                } else {
                    // The chain is tried in order and the first matching package check wins; if
                    // none matches, the folder is an empty string.
                    String fileName = "web_" + System.currentTimeMillis() + ".jpg";
                    // Gallery folder depends on which app variant is running
                    String folder = AppUtils.isOneS24Camera(activity.getPackageName()) ? "one s24 camera" :
                            (AppUtils.isOs16Camera(activity.getPackageName()) ? "os16 camera" :
                            (AppUtils.isCoolMiCamera(activity.getPackageName()) ? "cool mi camera" :
                            (AppUtils.isMainPackage(activity.getPackageName()) ? "Camera" :
                            (AppUtils.isS24Camera(activity.getPackageName()) ? "s24 camera" :
                            (AppUtils.isSCamera2(activity.getPackageName()) ? "s camera 2" :
                            (AppUtils.isOsCamera(activity.getPackageName()) ? "os camera" :
                            (AppUtils.isOneHwCamera(activity.getPackageName()) ? "one hw camera" :
                            (AppUtils.isPhotoEditor(activity.getPackageName()) ? "photo editor" :
                            (AppUtils.isS9Camera(activity.getPackageName()) ? "s9 camera" :
                            (AppUtils.isOs14Camera(activity.getPackageName()) ? "os14 camera" :
                            (AppUtils.isArtistCamEditor(activity.getPackageName()) ? "Artist Cam Editor" :
                            (AppUtils.isCujiCam(activity.getPackageName()) ? "cuji cam" : ""))))))))))));
                    AppUtils.saveToMediaStore(activity, activity.bitmap, fileName, folder);
                }
                ToastHelper.makeToast(activity, "Image Saved in Gallery", Toast.LENGTH_SHORT).show();
            } else {
                if (EditorUtils.isSaveToCameraFolder()) {
                    // Builds DCIM/Camera/web_<millis>.jpg, making the folder when it is missing.
                    String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator + "web_" + System.currentTimeMillis() + ".jpg").getPath();
                    // If the folder still cannot be created, opening the stream throws and the
                    // failure toast is shown.
                    new File(path).getParentFile().mkdirs();
                    FileOutputStream out = new FileOutputStream(new File(path));
                    try {
                        // Quality 100 is the highest JPEG quality setting, so the image is
                        // compressed as little as JPEG allows.
                        activity.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.flush();
                    } finally {
                        // Closed in finally so the stream is released even when compress throws;
                        // the exception still reaches the outer catch.
                        out.close();
                    }
                    // The path goes to scanFile only after the stream is closed, so the whole file
                    // is on disk when it is scanned.
                    AppUtils.scanFile(activity.getApplicationContext(), path);
                } else {
                    // Same chain as the API 29 branch, so both save paths use the same folder name
                    // for a given package.
                    String folder = AppUtils.isOneS24Camera(activity.getPackageName()) ? "one s24 camera" :
                            (AppUtils.isOs16Camera(activity.getPackageName()) ? "os16 camera" :
                            (AppUtils.isCoolMiCamera(activity.getPackageName()) ? "cool mi camera" :
                            (AppUtils.isMainPackage(activity.getPackageName()) ? "Camera" :
                            (AppUtils.isS24Camera(activity.getPackageName()) ? "s24 camera" :
                            (AppUtils.isSCamera2(activity.getPackageName()) ? "s camera 2" :
                            (AppUtils.isOsCamera(activity.getPackageName()) ? "os camera" :
                            (AppUtils.isOneHwCamera(activity.getPackageName()) ? "one hw camera" :
                            (AppUtils.isPhotoEditor(activity.getPackageName()) ? "photo editor" :
                            (AppUtils.isS9Camera(activity.getPackageName()) ? "s9 camera" :
                            (AppUtils.isOs14Camera(activity.getPackageName()) ? "os14 camera" :
                            (AppUtils.isArtistCamEditor(activity.getPackageName()) ? "Artist Cam Editor" :
                            (AppUtils.isCujiCam(activity.getPackageName()) ? "cuji cam" : ""))))))))))));
                    // With an empty folder name the path has a doubled separator,
                    // DCIM//web_<millis>.jpg, which File collapses to a file directly in DCIM.
                    String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + folder + File.separator + "web_" + System.currentTimeMillis() + ".jpg").getPath();
                    new File(path).getParentFile().mkdirs();
                    FileOutputStream out = new FileOutputStream(new File(path));
                    try {
                        activity.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.flush();
                    } finally {
                        out.close();
                    }
                    AppUtils.scanFile(activity.getApplicationContext(), path);
                }
                ToastHelper.makeToast(activity, "Image Saved in Gallery", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Only Exception is caught, so this toast covers I/O failures and a null bitmap
            // reaching compress on the direct-write branches.
            ToastHelper.makeToast(activity, "Failed to save image", Toast.LENGTH_SHORT).show();
        }
    }
}
