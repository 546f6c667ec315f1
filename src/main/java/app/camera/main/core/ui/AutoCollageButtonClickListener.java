/*
 * Each click moves the activity's frameCount one step along 0 → 1 → 2 → 3 → 0 and sets the collage
 * button's icon to match. Any other frameCount value leaves both the count and the icon unchanged.
 */
package app.camera.main.core.ui;

import android.view.View;

import com.camera.mi9.R;
import com.camera.mi9.main.ui.MainCameraMi14UltraActivity;

/**
 * Steps the collage's shot timing (frameCount): 2 s (3), by hand (0), 125 ms (1), 500 ms (2), and
 * shows it on the button.
 */
public class AutoCollageButtonClickListener implements View.OnClickListener {
    final MainCameraMi14UltraActivity activity;

    public AutoCollageButtonClickListener(MainCameraMi14UltraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only one branch runs per click. For example, a frameCount of 3 becomes 0 with the manual
        // icon and stops there. Separate ifs would let it go on to 1 in the same click.
        if (activity.frameCount == 2) {
            activity.frameCount = 3;
            activity.autoCollageButton.setImageResource(R.drawable.ic_auto_collage_2s);
        } else if (activity.frameCount == 3) {
            activity.frameCount = 0;
            activity.autoCollageButton.setImageResource(R.drawable.ic_auto_collage_manual);
        } else if (activity.frameCount == 0) {
            activity.frameCount = 1;
            activity.autoCollageButton.setImageResource(R.drawable.ic_auto_collage_125ms);
        } else if (activity.frameCount == 1) {
            activity.frameCount = 2;
            activity.autoCollageButton.setImageResource(R.drawable.ic_auto_collage_500ms);
        }
    }
}
