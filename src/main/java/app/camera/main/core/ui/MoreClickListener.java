/*
 * The more button's selected state marks the panel as open, and a click on a selected button hides
 * it. Otherwise other panels are closed, rl_more is shown and the button is selected.
 */
package app.camera.main.core.ui;

import android.view.View;

import com.camera.mi9.R;
import com.camera.mi9.main.ui.MainCameraMi14UltraActivity;

/** The more button opens the settings panel, or closes it when it is open. */
public class MoreClickListener implements View.OnClickListener {
    final MainCameraMi14UltraActivity activity;

    public MoreClickListener(MainCameraMi14UltraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.moreButton.isSelected()) {
            activity.hideMorePanel();
            return;
        }
        activity.closeOtherPanels();
        activity.findViewById(R.id.rl_more).setVisibility(View.VISIBLE);
        activity.moreButton.setSelected(true);
        // The adapter is told to rebind each time the panel opens, so its cells are redrawn from
        // the data it holds at that moment.
        activity.moreAdapter.notifyDataSetChanged();
    }
}
