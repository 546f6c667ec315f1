/*
 * Stores "slower" under preference_video_speed with apply, which writes in the background, then
 * updates the selected state of all three speed texts from the view that was tapped.
 */
package app.camera.main.core.ui;

import android.preference.PreferenceManager;
import android.view.View;

import com.camera.mi9.main.ui.MainCameraMi14UltraActivity;

/** Chooses the slower video speed ("preference_video_speed") and marks it among the three. */
public class SpeedSlowerClickListener implements View.OnClickListener {
    final MainCameraMi14UltraActivity activity;

    public SpeedSlowerClickListener(MainCameraMi14UltraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("preference_video_speed", "slower").apply();
        // Each text is selected only if it is the tapped view, so when this listener is on
        // speedSlowerText that text alone ends up marked.
        activity.speedFasterText.setSelected(v == activity.speedFasterText);
        activity.speedNormalText.setSelected(v == activity.speedNormalText);
        activity.speedSlowerText.setSelected(v == activity.speedSlowerText);
    }
}
