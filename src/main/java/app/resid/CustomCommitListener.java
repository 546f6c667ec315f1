/*
 * Closes the custom gradient editor, selects gradient item 0 and applies it: the shape and anti
 * controls hide and the loading view runs while an ApplyModeRunnable works on a new thread.
 */
package app.resid;

import android.view.View;

import com.bramerel.solidcolorart.ApplyModeRunnable;
import com.bramerel.solidcolorart.CycleModeClickListener;
import com.bramerel.solidcolorart.CameraMi14UltraSolidColorArtActivity;

/**
 * Applies the custom two-colour gradient (gradient item 0) and closes its editor.
 */
public class CustomCommitListener implements View.OnClickListener {
    public final CameraMi14UltraSolidColorArtActivity activity;

    public CustomCommitListener(CameraMi14UltraSolidColorArtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.customGradientLayout.setVisibility(View.GONE);
        activity.isGradientLocked = false;
        activity.isShapeLocked = false;
        activity.selectedGradientIndex = 0;
        // The adapter is told of the new index so the list redraws its selection on item 0.
        activity.gradientAdapter.notifyDataSetChanged();
        activity.shapeView.setVisibility(View.GONE);
        activity.antiButton.setVisibility(View.GONE);
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.loadingView.startLoading();
        // The work runs on its own thread so the UI thread stays free to show the loading
        // animation meanwhile.
        new Thread(new ApplyModeRunnable(new CycleModeClickListener(activity.gradientAdapter, 0))).start();
    }
}
