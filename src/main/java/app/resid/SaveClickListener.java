package app.resid;

import android.graphics.RectF;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;

import java.io.File;
import java.util.Date;

import app.display.metrics.util.DensityUtils;
import core.util.AppUtils;
import lib.editor.common.util.EditorUtils;
import lib.image.base.util.bitmap.BitmapUtils;
import com.bramerel.solidcolorart.CameraMi14UltraSolidColorArtActivity;

/**
 * Save in the top bar: fixes the area to keep and the file path, then asks for size and format, or uses the stored ones once the user chose not to be asked again.
 */
public class SaveClickListener implements View.OnClickListener {
    public final CameraMi14UltraSolidColorArtActivity activity;

    public SaveClickListener(CameraMi14UltraSolidColorArtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Pick mode ends first: the capture shows the art, not the photo with the picker's ring.
        if (activity.pickColorView.getVisibility() == View.VISIBLE) {
            activity.pickColorCancel.performClick();
        }
        // The picture's rect on screen is what gets cut from the capture, so the work space's zoom
        // and pan go back to none first. Without a rect, the whole work area is kept (crop mode).
        activity.gestureLayout.getController().resetState();
        RectF bitmapRect = activity.mainImage.getBitmapRect();
        if (bitmapRect == null) {
            activity.cropMode = true;
            activity.cropRect = new RectF(0, 0, BitmapUtils.getScreenWidth(), BitmapUtils.getScreenHeight() - DensityUtils.dpToPx(195));
        } else {
            activity.cropMode = false;
            activity.cropRect = new RectF(bitmapRect);
        }
        String folder = Environment.DIRECTORY_DCIM + File.separator + "Camera";
        if (!EditorUtils.isSaveToCameraFolder() && !AppUtils.isMainPackage(activity.getPackageName())) {
            folder = Environment.DIRECTORY_PICTURES;
        }
        File dir = Environment.getExternalStoragePublicDirectory(folder);
        dir.mkdirs();
        activity.savePath = new File(dir, "IMG_" + activity.dateFormat.format(new Date()) + ".jpg").getPath();
        if (PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).getBoolean("solidcolorart_save_dialog_need_show", true)) {
            activity.showSaveDialog();
        } else {
            CameraMi14UltraSolidColorArtActivity.saveWithoutDialog(activity);
        }
    }
}
