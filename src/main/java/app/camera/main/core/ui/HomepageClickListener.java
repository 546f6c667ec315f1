/*
 * Starts the home page activity with its own enter animation, then finishes this camera activity.
 */
package app.camera.main.core.ui;

import android.content.Intent;
import android.view.View;

import com.camera.mi9.R;
import com.camera.mi9.main.ui.CameraMi14UltraHomePageActivity;
import com.camera.mi9.main.ui.MainCameraMi14UltraActivity;

/** The home button goes back to the home page. */
public class HomepageClickListener implements View.OnClickListener {
    final MainCameraMi14UltraActivity activity;

    public HomepageClickListener(MainCameraMi14UltraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, CameraMi14UltraHomePageActivity.class));
        // overridePendingTransition comes right after startActivity so that it applies to this
        // transition. The 0 gives the camera screen no exit animation.
        activity.overridePendingTransition(R.anim.activity_homepage_in, 0);
        activity.finish();
    }
}
