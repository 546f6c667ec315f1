/*
 * Saves the edited clipboard image and closes the editor. If locked content or style is still
 * selected after the preference check, the cropped panel capture goes to AppUtils.saveBitmap on
 * the UI thread. Otherwise a worker thread renders the result, writes it as PNG to clipboard.png
 * in the app's files directory and records the path in preferences. It then posts back to hide the
 * loading view and either finish or show an error toast. The activity fields bitmapRect, skipCrop
 * and resultBitmap carry state between these steps.
 */
package app.clipboard.listeners;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.base.common.helpers.StaticHelpers;
import app.clipboard.sticker.Sticker;
import app.clipboard.sticker.StickerView2;
import app.display.metrics.util.DensityUtils;
import lib.image.base.util.bitmap.BitmapUtils;
import com.display.toolkit.toast.ToastHelper;

import com.bramerel.clipboard.CameraMi14UltraClipboardActivity;

import java.io.File;
import java.io.FileOutputStream;

public class ClipboardSaveAndFinishListener implements View.OnClickListener {


    public final CameraMi14UltraClipboardActivity activity;

    public ClipboardSaveAndFinishListener(CameraMi14UltraClipboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // In the photo editor flavor the locked flags are cleared only when one of the three
        // preferences is true, and watch_ad_success is reset so one watched ad unlocks one save.
        // Every other flavor clears both flags, so the locked branch below is reachable only in
        // this flavor.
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

        if (activity.lockedContentSelected || activity.lockedStyleSelected) {
            activity.bitmapRect = activity.backgroundImageView.getBitmapRect();
            // Fallback used when the image view gives no rect: full screen width by screen height
            // minus 155 dp. For example, on a 1080 by 2400 screen where dpToPx(155f) is 465, the
            // rect is 0,0,1080,1935.
            if (activity.bitmapRect == null) {
                activity.bitmapRect = new RectF(0, 0, BitmapUtils.getScreenWidth(), BitmapUtils.getScreenHeight() - DensityUtils.dpToPx(155f));
            }

            // Border and icons are turned off before the capture so they are not drawn into the
            // saved bitmap.
            activity.stickerView.setShowBorder(false);
            activity.stickerView.setShowIcons(false);

            Bitmap saveBitmap = BitmapUtils.getBitmapFromView(activity.beautyPanel);
            Bitmap newBmp = BitmapUtils.cropBitmap(saveBitmap, Math.round(activity.bitmapRect.left), Math.round(activity.bitmapRect.top), Math.round(activity.bitmapRect.width()), Math.round(activity.bitmapRect.height()), true);
            core.util.AppUtils.saveBitmap(activity, newBmp);

        } else {
            activity.bitmapRect = activity.backgroundImageView.getBitmapRect();
            if (activity.bitmapRect == null) {
                // skipCrop tells the worker below to keep the whole capture instead of cropping it
                // to the fallback rect.
                activity.skipCrop = true;
                activity.bitmapRect = new RectF(0, 0, BitmapUtils.getScreenWidth(), BitmapUtils.getScreenHeight() - DensityUtils.dpToPx(155f));
            } else {
                activity.skipCrop = false;
            }

            activity.loadingView.setVisibility(View.VISIBLE);
            activity.loadingView.startLoading();

            activity.stickerView.setShowBorder(false);
            activity.stickerView.setShowIcons(false);

            // Rendering and file I/O run off the UI thread while the loading view shows; all view
            // changes after them are posted back through runOnUiThread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    boolean isSelect = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("is_select_transparent_bg", false);
                    try {
                        // Transparent background: render only the current sticker's drawable
                        if (isSelect) {
                            Sticker s = activity.stickerView.getCurrentSticker();
                            if (s != null) {
                                StickerView2 drawableSticker = (StickerView2) s;
                                StickerDrawable stickerDrawable = (StickerDrawable) drawableSticker.drawable;
                                // The bitmap takes the drawable's intrinsic size. If there is no
                                // current sticker, or a size is not positive so createBitmap
                                // throws, resultBitmap keeps whatever value it had before this
                                // click.
                                Bitmap bitmap = Bitmap.createBitmap(stickerDrawable.getIntrinsicWidth(), stickerDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                                Canvas canvas = new Canvas(bitmap);
                                stickerDrawable.draw(canvas);

                                activity.resultBitmap = bitmap;
                            }
                        } else {
                            Bitmap background = BitmapUtils.getBitmapFromView(activity.beautyPanel);
                            if (!activity.skipCrop) {
                                background = BitmapUtils.cropBitmap(background, Math.round(activity.bitmapRect.left), Math.round(activity.bitmapRect.top), Math.round(activity.bitmapRect.width()), Math.round(activity.bitmapRect.height()), true);
                            }
                            activity.resultBitmap = background;
                        }
                    } catch (Exception e) {
                    }

                    // A one-element array is used because a reassigned boolean local could not be
                    // captured by the Runnable below. saved[0] becomes true only when compress
                    // returns true and flush does not throw.
                    final boolean[] saved = {false};
                    try {
                        File file = new File(activity.getFilesDir(), "clipboard.png");
                        FileOutputStream fileOutputStream = new FileOutputStream(file);
                        try {
                            boolean written = activity.resultBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                            // The path is stored as soon as compress returns, whether it returned
                            // true or false.
                            PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("clipboard_result_file_path", file.getAbsolutePath()).apply();
                            fileOutputStream.flush();
                            saved[0] = written;
                        } finally {
                            fileOutputStream.close();
                        }
                    } catch (Exception e) {
                    }

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            activity.loadingView.setVisibility(View.GONE);
                            activity.loadingView.stopLoading();
                            // Success is judged by whether the result file was written.
                            if (saved[0]) {
                                // On success it broadcasts finish_clipboard_view locally, then
                                // finishes with no enter animation and clipboard_scale_out as the
                                // exit animation.
                                StaticHelpers.sendBroadcastAction("finish_clipboard_view", LocalBroadcastManager.getInstance(activity));
                                activity.finish();
                                activity.overridePendingTransition(0, AnimationResIds.clipboard_scale_out);
                            } else {
                                ToastHelper.makeText(activity, StringRes.error, Toast.LENGTH_SHORT);
                            }
                        }
                    });

                }
            }).start();

            // Runs on the UI thread right after the worker starts, so the flag is set before the
            // save finishes and whether or not it succeeds.
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("from_homepage_edit", true).apply();
        }
    }
}
