/*
 * Handles the save button of the clipboard editor. The same preference check as in
 * ClipboardSaveAndFinishListener decides whether locked content blocks a normal save; if it does,
 * the panel is captured, cropped and passed to AppUtils.saveBitmap at once. Otherwise the click
 * computes the crop rect and skipCrop and picks a public DCIM path for the app flavor, storing it
 * in activity.savePath. It then either calls the activity's static saveImage directly or opens its
 * save dialog, depending on a preference. On that path nothing is rendered or written in this
 * class.
 */
package app.clipboard.listeners;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import app.base.common.helpers.StaticHelpers;
import app.display.metrics.util.DensityUtils;
import lib.image.base.util.bitmap.BitmapUtils;
import lib.editor.common.util.EditorUtils;

import com.bramerel.clipboard.CameraMi14UltraClipboardActivity;

import java.io.File;

public class SaveClipboardClickListener implements View.OnClickListener{

    public final CameraMi14UltraClipboardActivity activity;

    public SaveClipboardClickListener(CameraMi14UltraClipboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // watch_ad_success is reset after use, so one watched ad unlocks a single save; in other
        // flavors both flags are always cleared and the locked branch cannot run.
        if (core.util.AppUtils.isPhotoEditor(activity.getPackageName())) {
            if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("is_remove_ad", false) || PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("is_prime_month", false) || PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("watch_ad_success", false)) {
                activity.lockedContentSelected = false;
                activity.lockedStyleSelected = false;
                PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("watch_ad_success", false).apply();
            }
        } else {
            activity.lockedContentSelected = false;
            activity.lockedStyleSelected = false;
        }

        // This branch runs wholly on the UI thread with no loading view and never chooses a save
        // path.
        if (activity.lockedContentSelected || activity.lockedStyleSelected) {
            activity.bitmapRect = activity.backgroundImageView.getBitmapRect();
            if (activity.bitmapRect == null) {
                // Same fallback rect as in ClipboardSaveAndFinishListener: screen width by screen
                // height minus 155 dp.
                activity.bitmapRect = new RectF(0, 0, BitmapUtils.getScreenWidth(), BitmapUtils.getScreenHeight() - DensityUtils.dpToPx(155f));
            }
            activity.stickerView.setShowBorder(false);
            activity.stickerView.setShowIcons(false);
            // Border and icons are hidden on the lines before, so they stay out of this capture.
            Bitmap saveBitmap = BitmapUtils.getBitmapFromView(activity.beautyPanel);
            // The float rect is rounded to whole pixels for left, top, width and height; for
            // example, a left of 0.4 becomes 0 and a width of 1079.6 becomes 1080.
            Bitmap newBmp = BitmapUtils.cropBitmap(saveBitmap, Math.round(activity.bitmapRect.left), Math.round(activity.bitmapRect.top), Math.round(activity.bitmapRect.width()), Math.round(activity.bitmapRect.height()), true);
            core.util.AppUtils.saveBitmap(activity, newBmp);
        } else {
            // getBitmapRect is read again on every click, so a rect from an earlier click is
            // replaced each time.
            activity.bitmapRect = activity.backgroundImageView.getBitmapRect();
            if (activity.bitmapRect == null) {
                // With no rect from the image view, skipCrop is set and the full-screen fallback
                // rect is stored anyway.
                activity.skipCrop = true;
                activity.bitmapRect = new RectF(0, 0, BitmapUtils.getScreenWidth(), BitmapUtils.getScreenHeight() - DensityUtils.dpToPx(155f));
            } else {
                // Cleared when a rect exists, so a true value from an earlier click does not carry
                // over.
                activity.skipCrop = false;
            }

            // Pick the DCIM sub folder for the current app flavor
            String storeFilePath;
            // The first matching check wins, so isSaveToCameraFolder overrides every flavor check. Each
            // branch passes the prefix "DCIM/<folder>/IMG_" and the suffix ".jpg" to
            // buildPublicStoragePath; for "Camera" the prefix is "DCIM/Camera/IMG_". If no check
            // matches, savePath keeps whatever value it already had.
            if (EditorUtils.isSaveToCameraFolder()) {
                // The four array entries fill the four %s placeholders in order. The result
                // reaches buildPublicStoragePath as a StringBuilder, not a String, together with
                // activity.context.
                Object[] objArr = new Object[4];
                objArr[0] = Environment.DIRECTORY_DCIM;
                objArr[1] = File.separator;
                objArr[2] = "Camera";
                objArr[3] = File.separator;
                storeFilePath = StaticHelpers.buildPublicStoragePath(activity.context, new StringBuilder(String.format("%s%s%s%s", objArr)).append("IMG_"), ".jpg");
                activity.savePath = storeFilePath;
            } else if (core.util.AppUtils.isOneS24Camera(activity.getPackageName())) {
                Object[] objArr = new Object[4];
                objArr[0] = Environment.DIRECTORY_DCIM;
                objArr[1] = File.separator;
                objArr[2] = "one s24 camera";
                objArr[3] = File.separator;
                storeFilePath = StaticHelpers.buildPublicStoragePath(activity.context, new StringBuilder(String.format("%s%s%s%s", objArr)).append("IMG_"), ".jpg");
                activity.savePath = storeFilePath;
            } else if (core.util.AppUtils.isOs16Camera(activity.getPackageName())) {
                Object[] objArr = new Object[4];
                objArr[0] = Environment.DIRECTORY_DCIM;
                objArr[1] = File.separator;
                objArr[2] = "os16 camera";
                objArr[3] = File.separator;
                storeFilePath = StaticHelpers.buildPublicStoragePath(activity.context, new StringBuilder(String.format("%s%s%s%s", objArr)).append("IMG_"), ".jpg");
                activity.savePath = storeFilePath;
            } else if (core.util.AppUtils.isCoolMiCamera(activity.getPackageName())) {
                Object[] objArr = new Object[4];
                objArr[0] = Environment.DIRECTORY_DCIM;
                objArr[1] = File.separator;
                objArr[2] = "cool mi camera";
                objArr[3] = File.separator;
                storeFilePath = StaticHelpers.buildPublicStoragePath(activity.context, new StringBuilder(String.format("%s%s%s%s", objArr)).append("IMG_"), ".jpg");
                activity.savePath = storeFilePath;
            } else if (core.util.AppUtils.isMainPackage(activity.getPackageName())) {
                Object[] objArr = new Object[4];
                objArr[0] = Environment.DIRECTORY_DCIM;
                objArr[1] = File.separator;
                objArr[2] = "Camera";
                objArr[3] = File.separator;
                storeFilePath = StaticHelpers.buildPublicStoragePath(activity.context, new StringBuilder(String.format("%s%s%s%s", objArr)).append("IMG_"), ".jpg");
                activity.savePath = storeFilePath;
            } else if(core.util.AppUtils.isS24Camera(activity.getPackageName())) {
                Object[] objArr = new Object[4];
                objArr[0] = Environment.DIRECTORY_DCIM;
                objArr[1] = File.separator;
                objArr[2] = "s24 camera";
                objArr[3] = File.separator;
                storeFilePath = StaticHelpers.buildPublicStoragePath(activity.context, new StringBuilder(String.format("%s%s%s%s", objArr)).append("IMG_"), ".jpg");
                activity.savePath = storeFilePath;
            } else if(core.util.AppUtils.isSCamera2(activity.getPackageName())) {
                Object[] objArr = new Object[4];
                objArr[0] = Environment.DIRECTORY_DCIM;
                objArr[1] = File.separator;
                objArr[2] = "s camera 2";
                objArr[3] = File.separator;
                storeFilePath = StaticHelpers.buildPublicStoragePath(activity.context, new StringBuilder(String.format("%s%s%s%s", objArr)).append("IMG_"), ".jpg");
                activity.savePath = storeFilePath;
            } else if (core.util.AppUtils.isOsCamera(activity.getPackageName())) {
                Object[] objArr = new Object[4];
                objArr[0] = Environment.DIRECTORY_DCIM;
                objArr[1] = File.separator;
                objArr[2] = "os camera";
                objArr[3] = File.separator;
                storeFilePath = StaticHelpers.buildPublicStoragePath(activity.context, new StringBuilder(String.format("%s%s%s%s", objArr)).append("IMG_"), ".jpg");
                activity.savePath = storeFilePath;
            } else if (core.util.AppUtils.isOneHwCamera(activity.getPackageName())) {
                Object[] objArr = new Object[4];
                objArr[0] = Environment.DIRECTORY_DCIM;
                objArr[1] = File.separator;
                objArr[2] = "one hw camera";
                objArr[3] = File.separator;
                storeFilePath = StaticHelpers.buildPublicStoragePath(activity.context, new StringBuilder(String.format("%s%s%s%s", objArr)).append("IMG_"), ".jpg");
                activity.savePath = storeFilePath;
            } else if (core.util.AppUtils.isPhotoEditor(activity.getPackageName())) {
                Object[] objArr = new Object[4];
                objArr[0] = Environment.DIRECTORY_DCIM;
                objArr[1] = File.separator;
                objArr[2] = "photo editor";
                objArr[3] = File.separator;
                storeFilePath = StaticHelpers.buildPublicStoragePath(activity.context, new StringBuilder(String.format("%s%s%s%s", objArr)).append("IMG_"), ".jpg");
                activity.savePath = storeFilePath;
            } else if (core.util.AppUtils.isS9Camera(activity.getPackageName())) {
                Object[] objArr = new Object[4];
                objArr[0] = Environment.DIRECTORY_DCIM;
                objArr[1] = File.separator;
                objArr[2] = "s9 camera";
                objArr[3] = File.separator;
                storeFilePath = StaticHelpers.buildPublicStoragePath(activity.context, new StringBuilder(String.format("%s%s%s%s", objArr)).append("IMG_"), ".jpg");
                activity.savePath = storeFilePath;
            } else if (core.util.AppUtils.isOs14Camera(activity.getPackageName())) {
                Object[] objArr = new Object[4];
                objArr[0] = Environment.DIRECTORY_DCIM;
                objArr[1] = File.separator;
                objArr[2] = "os14 camera";
                objArr[3] = File.separator;
                storeFilePath = StaticHelpers.buildPublicStoragePath(activity.context, new StringBuilder(String.format("%s%s%s%s", objArr)).append("IMG_"), ".jpg");
                activity.savePath = storeFilePath;
            }

            // The dialog is the default; saving straight away happens only once
            // clipboard_save_dialog_need_show has been stored as false.
            boolean needShow = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).getBoolean("clipboard_save_dialog_need_show", true);
            try {
                if (!needShow) {
                    CameraMi14UltraClipboardActivity.saveImage(activity);
                } else {
                    activity.showSaveDialog();
                }
            } catch (Exception | OutOfMemoryError e) {
                // Only exceptions and out-of-memory errors thrown synchronously by saveImage or
                // showSaveDialog reach this handler, which logs them and shows a fixed English
                // toast.
                e.printStackTrace();
                Toast.makeText(activity, "Failed to save image", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
