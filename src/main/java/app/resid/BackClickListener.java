package app.resid;

import android.view.View;

import lib.editor.common.util.EditorUtils;
import com.bramerel.solidcolorart.CameraMi14UltraSolidColorArtActivity;

/**
 * Back in the top bar: leaves at once after a save, otherwise asks first.
 */
public class BackClickListener implements View.OnClickListener {
    public final CameraMi14UltraSolidColorArtActivity activity;

    public BackClickListener(CameraMi14UltraSolidColorArtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (EditorUtils.isSaved) {
            activity.finish();
            activity.overridePendingTransition(0, AnimationResIds.solidcolorart_out);
        } else {
            activity.showExitDialog();
        }
    }
}
