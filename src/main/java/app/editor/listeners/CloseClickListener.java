/*
 * Closes the web background detail screen on click, with the activity_out exit animation and no
 * enter animation.
 */
package app.editor.listeners;

import android.view.View;

import com.funnyBg.CameraMi14UltraBgWebDetailActivity;

import app.R;

public class CloseClickListener implements View.OnClickListener {
    private final CameraMi14UltraBgWebDetailActivity activity;

    public CloseClickListener(CameraMi14UltraBgWebDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        // Called right after finish() so it overrides the transition of this exit.
        activity.overridePendingTransition(0, R.anim.activity_out);
    }
}
