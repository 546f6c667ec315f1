/*
 * Save callback that stores the chosen save option on the screen and starts the crop-and-save
 * step; an error shows a short toast.
 */
package app.resid;

import android.widget.Toast;

import com.display.toolkit.toast.ToastHelper;

import lib.editor.common.save.SaveCallback;
import lib.editor.common.save.SaveOption;
import com.bramerel.solidcolorart.CameraMi14UltraSolidColorArtActivity;

/**
 * Answer of the save dialog opened without showing it: saves with the stored choice.
 */
public class SaveResultListener implements SaveCallback {
    public final CameraMi14UltraSolidColorArtActivity activity;

    public SaveResultListener(CameraMi14UltraSolidColorArtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError() {
        try {
            // Any exception thrown while showing the toast is swallowed, so reporting the error
            // cannot itself end the screen.
            ToastHelper.makeText(activity, StringRes.error, Toast.LENGTH_SHORT).show();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onSave(SaveOption saveOption, boolean showAgain) {
        activity.saveOption = saveOption;
        // saveOption is stored on the activity before cropAndSave is called, so that call can read
        // it; showAgain is not used here.
        activity.cropAndSave();
    }
}
